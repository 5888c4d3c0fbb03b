/*
 * Subscription management screen: it shows the signed-in user's plan and member-since date from
 * the stored session, fetches the saved credit cards and the next billing from the server, and
 * lets the user cancel the plan. The view fields are filled by the matching _ViewBinding class
 * through ButterKnife.bind, so they can be used only after onCreate reaches that call. Cancelling
 * runs a question dialog, then cancelSignature, then getInfo, which rewrites the session and
 * restarts the screen so initActions reads the new plan. Both fetches run in onCreate and again in
 * onResume, and onResume follows onCreate, so on first launch each request is sent twice.
 */
package com.elrilin.barpassclub.activities.menu;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.BaseActivity;
import com.elrilin.barpassclub.adapters.CartaoCreditoAdapter;
import com.elrilin.barpassclub.model.CreditCardModel;
import com.elrilin.barpassclub.services.RequestService;
import com.elrilin.barpassclub.services.request.RequestComponent;
import com.elrilin.barpassclub.session.Auth;
import com.elrilin.barpassclub.utils.Core;

import java.util.ArrayList;
import java.util.List;

import static com.elrilin.barpassclub.utils.BarpassConstantUtils.CONVENIADO;
import static com.elrilin.barpassclub.utils.BarpassConstantUtils.FREE;
import static com.elrilin.barpassclub.utils.BarpassConstantUtils.FREE_RESTRICTION;
import static com.elrilin.barpassclub.utils.BarpassConstantUtils.PREMIUM;
import static com.elrilin.barpassclub.utils.BarpassConstantUtils.id;
import static com.elrilin.barpassclub.utils.Core.convertTimeStampToDate;
import static com.elrilin.barpassclub.utils.Core.doubleToPrice;
import static com.elrilin.barpassclub.utils.Core.getDialog;
import static com.elrilin.barpassclub.utils.Core.getDialogConfirm;
import static com.elrilin.barpassclub.utils.Core.getDialogQuestion;

public class GerenciarAssinatura extends BaseActivity {

    CardView cardCobranca;
    RecyclerView listaCartoesUsuario;
    Toolbar myToolbar;
    TextView tvAssinatura, tvCadastrarNovoCartao, tvStatusCobranca, tvTitleCobranca, tvCancelarAssinatura;
    TextView tvCardToShow, tvMemberSince;
    /**
     * Created only when a fetch returns at least one card; it stays null otherwise.
     */
    private CartaoCreditoAdapter adapter;
    /**
     * Session snapshot, reloaded by initActions and checkSignatureFree; getInfo later reads its
     * refresh token.
     */
    private Auth auth;
    private List<CreditCardModel> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        setContentView(R.layout.activity_gerenciar_assinatura);
        ButterKnife.bind(this);

        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // initActions fills the plan labels from the stored session at once, while the two fetches
        // fill the rest later through their callbacks.
        initActions();
        fetchCreditCardList();
        fetchSignature();

    }

    private void initActions() {

        tvCadastrarNovoCartao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callFormasDePagamento();
            }
        });

        auth = sessionManager.getAuth();

        // Each of PREMIUM, CONVENIADO and FREE_RESTRICTION maps to its own label; any other
        // non-null value, FREE included, shows as Premium, and a null type leaves the layout's
        // text in place.
        if (auth.getTypeSignature() != null) {
            if (auth.getTypeSignature() == PREMIUM) {
                tvAssinatura.setText("Premium");
            } else if (auth.getTypeSignature() == CONVENIADO) {
                tvAssinatura.setText("Conveniado");
            } else if (auth.getTypeSignature() == FREE_RESTRICTION) {
                tvAssinatura.setText("Free");
            } else {
                tvAssinatura.setText("Premium");
            }
        }
        // Member-since is shown only when the session carries a creation timestamp.
        if (auth.getCreated() != null) {
            tvMemberSince.setText(convertTimeStampToDate(auth.getCreated()));
        }


        // The cancel link is hidden only when checkSignatureFree returns true; INVISIBLE keeps its
        // space in the layout.
        if (checkSignatureFree()) {
            tvCancelarAssinatura.setVisibility(View.INVISIBLE);
        } else {
            tvCancelarAssinatura.setVisibility(View.VISIBLE);
        }

        tvCancelarAssinatura.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sim runs cancelSignature; Não only closes the dialog, so no request is sent.
                MaterialDialog materialDialog = getDialogQuestion(
                        GerenciarAssinatura.this,
                        "Deseja cancelar a assinatura?",
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                cancelSignature();
                            }
                        },
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        }
                        , "Sim", "Não");
                materialDialog.show();
            }
        });

    }

    /**
     * Returns true, meaning no cancel option, for FREE_RESTRICTION, for a null type and for any
     * value outside the four constants; PREMIUM, CONVENIADO and FREE give false. It also reloads
     * the auth field and, when the session id is non-empty, writes it into the shared static id
     * from BarpassConstantUtils, which any other code reading that field will see.
     */
    private boolean checkSignatureFree() {
        auth = sessionManager.getAuth();

        if (auth.getmId() != null && !auth.getmId().isEmpty())
            id = auth.getmId();


        if (auth.getTypeSignature() != null) {
            if (auth.getTypeSignature() == PREMIUM) {
                return false;
            } else if (auth.getTypeSignature() == CONVENIADO) {
                return false;
            } else if (auth.getTypeSignature() == FREE_RESTRICTION) {
                return true;
            } else if (auth.getTypeSignature() == FREE) {
                return false;
            }
        }

        return true;
    }

    /**
     * The loading dialog stays up until one of the callbacks closes it; on success the server's
     * message is shown, and confirming it calls getInfo to reload the account.
     */
    private void cancelSignature() {
        // show loading and call service
        loading.show();

        RequestService.cancelSignature(this, new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject response) {
                // dismiss the loading and show dialog info
                loading.dismiss();

                // Both callbacks expect a string "message" field; without it get returns null and
                // getAsString throws.
                MaterialDialog materialDialog = getDialogConfirm(
                        GerenciarAssinatura.this,
                        response.get("message").getAsString(),
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                getInfo();
                            }
                        });
                materialDialog.show();

            }

            @Override
            public void onError(JsonObject error) {
                // dismiss the loading and show dialog error
                loading.dismiss();

                MaterialDialog materialDialog =
                        getDialog(GerenciarAssinatura.this, error.get("message").getAsString());
                materialDialog.show();

            }
        });

    }

    /**
     * Reloads the account after a cancellation: the response's data object is parsed into a new
     * Auth, the access and refresh tokens are copied into it from the current session, and it is
     * saved as the new login session before the screen restarts.
     */
    private void getInfo() {
        RequestService.getInfo(this, new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject response) {
                Auth authAux = new Gson().fromJson(String.valueOf(response.get("data").getAsJsonObject()), Auth.class);
                authAux.setToken(sessionManager.getAuth().getToken());
                // The refresh token comes from the auth field set by initActions, while the access
                // token above comes from a fresh session read.
                authAux.setRefreshToken(auth.getRefreshToken());
                sessionManager.createLoginSession(authAux);
                loading.dismiss();

                restartActivity();
            }

            @Override
            public void onError(JsonObject error) {
                loading.dismiss();
            }
        });
    }

    /**
     * Finishing first and then starting the same intent replaces this screen with a new instance,
     * so onCreate runs again with the updated session.
     */
    private void restartActivity() {
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    private void fetchCreditCardList() {
        // The session is read once here and captured by the callback, so the callback judges the
        // plan as it was when the request was sent.
        final Auth auth = sessionManager.getAuth();

        RequestService.getCreditCardList(this, new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject response) {
                List<CreditCardModel> creditCardList =
                        new Core().fromJsonList(response.getAsJsonArray("data"), CreditCardModel.class);

                // add credit card list to the adapter
                if (creditCardList.size() > 0) {
                    tvCardToShow.setVisibility(View.GONE);

                    adapter = new CartaoCreditoAdapter(GerenciarAssinatura.this, creditCardList);
                    listaCartoesUsuario.setHasFixedSize(true);
                    adapter.setUserId(auth.getmId());
                    listaCartoesUsuario.setAdapter(adapter);
                }

                // Example: a PREMIUM user with zero cards loses the link to add a card; with one
                // card, or with any other plan, the link keeps its visibility.
                if (auth.getTypeSignature() == PREMIUM && creditCardList.isEmpty()) {
                    tvCadastrarNovoCartao.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(JsonObject error) {
                MaterialDialog materialDialog =
                        getDialog(GerenciarAssinatura.this, "Erro: " + error.get("message"));
                materialDialog.show();
            }
        });
    }

    /**
     * Fills the billing card. nextPayment and typeSignature are read before any branch, so the
     * data object must carry both even when no charge is shown; a missing field makes the Gson
     * getter throw.
     */
    private void fetchSignature() {
        RequestService.getSignature(this, new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject response) {
                Long nextPayment = response.getAsJsonObject("data").get("nextPayment").getAsLong();

                int typeSignature = response.getAsJsonObject("data").get("typeSignature").getAsInt();

                // Type 2 skips every other field: no charge text and no payment-error check.
                if (typeSignature == 2) {
                    tvStatusCobranca.setText("Não há cobranças futuras");
                } else {
                    if (response.get("data").toString().length() <= 0) {
                        // add text "sem informações"
                        tvStatusCobranca.setText("Não há dados para serem exibidos.");
                    }

                    // A zero or negative timestamp means no future charge. Otherwise the text
                    // joins the converted date with doubleToPrice of valuePayment; for example,
                    // nextPayment above 0 and valuePayment 29.9 give " Em <date>, você receberá a
                    // cobrança de <price> ...".
                    if (nextPayment <= 0) {
                        // não há cobranças futuras
                        tvStatusCobranca.setText("Não há cobranças futuras");
                    } else {
                        String value = doubleToPrice(response.getAsJsonObject("data").get("valuePayment").getAsDouble());

                        tvStatusCobranca.setText(" Em " + convertTimeStampToDate(nextPayment) +
                                ", você receberá a cobrança de " + value + " para outro período do Barpass.");
                    }

                    if (response.getAsJsonObject("data").get("hasErrorPayment").getAsBoolean()) {
                        getDialog(GerenciarAssinatura.this.getBaseContext(), response.getAsJsonObject("data").get("reasonRejectPayment").toString());
                    }
                }
            }

            @Override
            public void onError(JsonObject error) {
                // add text "sem informações"
                tvTitleCobranca.setVisibility(View.GONE);
                // On error the title and card are hidden, and the server's message is still
                // written to the status text.
                cardCobranca.setVisibility(View.GONE);
                tvStatusCobranca.setText(error.get("message").getAsString());
            }
        });
    }

    /**
     * Opens the payment methods screen; on return, onResume fetches the cards again, so a newly
     * added card appears.
     */
    private void callFormasDePagamento() {
        Intent it = new Intent(this, FormasPagamento.class);
        startActivity(it);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fetchCreditCardList();
        fetchSignature();
    }
}
