/*
 * Shows a subscription page whose price and three benefit texts come from the arguments set by
 * newInstance. onCreate reads them, and onCreateView puts them on screen. Tapping the button
 * fetches the user's saved credit cards. With none saved, it opens FormasPagamento flagged for a
 * subscription. Otherwise a list dialog lets the user pick a card, a second dialog asks for
 * confirmation, and updateSignature sends the card id. Both the server reply and any error end in
 * a dialog whose buttons return to home, and each callback first checks that the fragment is still
 * attached.
 */
package com.elrilin.barpassclub.fragments.tutorial;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.menu.FormasPagamento;
import com.elrilin.barpassclub.model.CreditCardModel;
import com.elrilin.barpassclub.services.RequestService;
import com.elrilin.barpassclub.services.request.RequestComponent;
import com.elrilin.barpassclub.session.Auth;
import com.elrilin.barpassclub.session.SessionManager;
import com.elrilin.barpassclub.utils.Core;

import java.util.List;

/**
 * A subscription page. It shows the plan price and its three benefits, and starts the payment flow
 * from its button.
 */
public class Assinatura_frag extends Fragment {


    /**
     * Set by setPage.
     */
    int page = 0;
    @BindView(R.id.tv_advantage1)
    TextView tvAdvantage1;
    @BindView(R.id.textView30)
    TextView tvValorPlano;
    @BindView(R.id.textView32)
    TextView tvAdvantage2;
    @BindView(R.id.tv_advantage3)
    TextView tvAdvantage3;
    @BindView(R.id.btnConcluirAssinatura)
    Button btnFormasPagamento;
    Unbinder unbinder;
    public SessionManager sessionManager;
    private Auth auth;
    /**
     * Assigned only through setFragContext, so getFragContext returns null until a caller sets it.
     */
    private Context context;

    public Context getFragContext() {
        return context;
    }
    public void setFragContext(Context context){
        this.context = context;
    }

    private Double valorPlano;
    private String vantagem1;
    private String vantagem2;
    private String vantagem3;

    /**
     * The keys written here must match those read in onCreate. A null valorPlano throws
     * NullPointerException when it is unboxed for putDouble.
     */
    public static Assinatura_frag newInstance(Double valorPlano, String vantagem1, String vantagem2, String vantagem3) {
        Assinatura_frag fragment = new Assinatura_frag();
        Bundle args = new Bundle();
        args.putDouble("valorPlano", valorPlano);
        args.putString("beneficio1", vantagem1);
        args.putString("beneficio2", vantagem2);
        args.putString("beneficio3", vantagem3);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, valorPlano stays null and formatting the price in onCreateView receives
        // null.
        if (getArguments() != null) {
            // Bundle.getDouble falls back to 0.0 when the key is missing, so arguments without a
            // price show a zero price rather than null.
            valorPlano = getArguments().getDouble("valorPlano");
            vantagem1 = getArguments().getString("beneficio1");
            vantagem2 = getArguments().getString("beneficio2");
            vantagem3 = getArguments().getString("beneficio3");
        }
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_assinatura, container, false);

        // ButterKnife fills tvAdvantage1 and tvAdvantage3 here. Both must be bound before they are
        // set below.
        unbinder = ButterKnife.bind(this, v);
        btnFormasPagamento = v.findViewById(R.id.btnConcluirAssinatura);
        tvValorPlano = v.findViewById(R.id.textView30);
        tvAdvantage2 = v.findViewById(R.id.textView32);
        // The tap only starts the card fetch, and everything after it happens in the request
        // callbacks.
        btnFormasPagamento.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchCreditCardList(view);
            }
        });

        tvValorPlano.setText(Core.doubleToPrice(valorPlano));
        tvAdvantage1.setText(vantagem1);
        tvAdvantage2.setText(vantagem2);
        tvAdvantage3.setText(vantagem3);


        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the Unbinder throws if this runs twice for one bind.
        unbinder.unbind();
    }

    public void setPage(int page){
        this.page = page;
    }

    /**
     * Needs the fragment to be attached when called, because getActivity() is dereferenced at once
     * to get the context for the request.
     */
    private void fetchCreditCardList(View view){

        RequestService.getCreditCardList(getActivity().getBaseContext(), new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject object) {
                // A reply that arrives after the user left the screen has nowhere to go.
                if (getActivity() == null) {
                    return;
                }
                // The reply's "data" array is turned into CreditCardModel objects in server order,
                // and that order later matches the rows of the picker.
                List<CreditCardModel> dados = new Core().fromJsonList(object.getAsJsonArray("data"), CreditCardModel.class);

                // For example, two saved cards lead to a picker with two rows, while an empty
                // array sends the user to FormasPagamento with flagAssinatura set to true, to add
                // a card.
                if(dados.size() > 0){
                    Core.getDialog(getActivity().getBaseContext(), "Update na assinatura");
                    showCustomDialog(dados, view);
                }else{
                    Intent i = new Intent(getContext(), FormasPagamento.class);
                    i.putExtra("flagAssinatura", true);
                    startActivity(i);
                }

            }

            @Override
            public void onError(JsonObject object) {
                if (getActivity() == null) {
                    return;
                }
                // The JSON element is concatenated as is, so a string message keeps its quotes,
                // and a missing key gives "Erro: null".
                Core.getDialog(getActivity().getBaseContext(), "Erro: " + object.get("message"));
            }
        });
    }

    /**
     * Shows a single-choice list of card numbers. The adapter is filled in the same order as
     * dados, so a tapped row's index picks the matching card id directly.
     */
    private void showCustomDialog(final List<CreditCardModel> dados, final View view){

        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());

        dialog.setTitle("Selecione uma forma de pagamento.");

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.select_dialog_singlechoice);


        for(int i=0; i<dados.size(); i++){ arrayAdapter.add(dados.get(i).getNumber()); }

        dialog.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        // A row tap opens a second dialog that shows the chosen card number and asks for
        // confirmation. That dialog has only an Ok button, so backing out of it sends nothing.
        dialog.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, final int i1) {

                String strName = arrayAdapter.getItem(i1);

                final String creditCardId = dados.get(i1).getId();

                AlertDialog.Builder builderInner = new AlertDialog.Builder(getActivity());
                builderInner.setMessage(strName);
                builderInner.setTitle("Deseja confirmar a assinatura com este Cartão?");
                builderInner.setPositiveButton(
                        "Ok",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The request is sent before the dialog closes; its outcome
                                // arrives later in updateSignature's callbacks.
                                updateSignature(creditCardId, view);
                                dialog.dismiss();

                            }
                        });

                builderInner.show();

            }
        });
        dialog.show();
    }

    /**
     * Sends the chosen card id to update the subscription. Success and failure each show the
     * server's text in a dialog whose two buttons, labelled "Sim" and empty, both lead back to
     * home.
     */
    private void updateSignature(String creditCardId, View view){
        RequestService.updateSignature(getActivity().getBaseContext(), creditCardId, new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject object) {
                // A reply that arrives after the user left the screen has nowhere to go.
                if (getActivity() == null) {
                    return;
                }
                // "data" must be a JSON primitive: a missing key makes get return null, and an
                // object or array makes getAsString throw.
                String message = object.get("data").getAsString();
                Core.getDialogQuestion(getActivity(), message, new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        Core.goBackToHome(getActivity(), getActivity().getBaseContext());
                            }
                        },
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                Core.goBackToHome(getActivity(), getActivity().getBaseContext());
                            }
                        }, "Sim", "").show();

            }

            @Override
            public void onError(JsonObject object) {
                if (getActivity() == null) {
                    return;
                }
                // Reads "message" the same way, so an error body without a string message fails
                // here instead of showing the dialog.
                String message = object.get("message").getAsString();
                Core.getDialogQuestion(getActivity(), message, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Core.goBackToHome(getActivity(), getActivity().getBaseContext());
                    }
                },
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                       Core.goBackToHome(getActivity(), getActivity().getBaseContext());
                    }
                }, "Sim", "").show();

            }
        });
    }
}
