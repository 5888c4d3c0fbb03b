/*
 * Screen where the user enters a credit card, can validate a coupon, and registers the card with
 * the server. On submit, local length checks run first. Then the CPF and phone flags set by
 * checkAdditionalInfo gate the request, and if either is missing the user is sent to
 * InformacoesAdd for a result. After a successful registration, a user who is not premium gets a
 * yes/no dialog. Its yes path fetches the card list, updates the signature with the last card and
 * any coupon, reloads the user into the session and restarts CoreActivity in a cleared task. The
 * auth field is re-read from sessionManager at several points, and its tokens are reused when the
 * session is rebuilt.
 */
package com.elrilin.barpassclub.activities.menu;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.BaseActivity;
import com.elrilin.barpassclub.activities.CoreActivity;
import com.elrilin.barpassclub.activities.InformacoesAdd;
import com.elrilin.barpassclub.model.CreditCardModel;
import com.elrilin.barpassclub.services.RequestService;
import com.elrilin.barpassclub.services.request.RequestComponent;
import com.elrilin.barpassclub.session.Auth;
import com.elrilin.barpassclub.utils.BarpassConstantUtils;
import com.elrilin.barpassclub.utils.Core;
import com.elrilin.barpassclub.utils.MaskUtil;

import java.util.List;

public class FormasPagamento extends BaseActivity {

    @BindView(R.id.my_toolbar) Toolbar myToolbar;
    @BindView(R.id.tvAddCupom) TextView tvAddCupom;
    @BindView(R.id.edtCPFConsumidor) EditText edtCpf;
    @BindView(R.id.labelCpf) TextView labelCpf;
    @BindView(R.id.edtNumeroCartao) EditText edtNumeroCartao;
    @BindView(R.id.edtValidDates) EditText edtValidDates;
    @BindView(R.id.edtNomeConsumidor) EditText edtNome;
    @BindView(R.id.edtNomeImpressoNoCartao) EditText edtNomeImpresso;
    @BindView(R.id.edtCVV) EditText edtCVV;
    @BindView(R.id.btnConcluirEdicaoFormaPagamento) Button btnAddFormaPagamento;

    /**
     * Coupon code sent with updateSignature. It is null until the coupon dialog is submitted, and
     * reset to an empty string when the server rejects the code.
     */
    private String cupon;
    /**
     * Last code submitted for validation, valid or not, used to prefill the coupon dialog; null
     * until the first validation reply arrives.
     */
    private String previusCupon;
    private boolean flag;
    /**
     * True when the session lacks a CPF or a non-empty phone, respectively. Both are recomputed by
     * checkAdditionalInfo and checked before a card is registered.
     */
    private boolean pendentCPFInfo, pendentPhoneInfo;
    /**
     * Cached session data, refreshed from sessionManager in several methods; its tokens are copied
     * into the rebuilt session in updateUserSession.
     */
    Auth auth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        setContentView(R.layout.activity_formas_pagamento);
        // Binding must follow setContentView so the annotated views exist in the inflated layout;
        // initActions uses them right after.
        ButterKnife.bind(this);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initActions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the session each time the screen comes back to the front, so the CPF field and
        // pending flags follow the latest stored data.
        checkAdditionalInfo();
    }

    private void initActions() {
        auth = sessionManager.getAuth();
        // A complete number under this mask is 16 digits plus 3 spaces, 19 characters, which is
        // the length the card checks below compare against.
        edtNumeroCartao.addTextChangedListener(MaskUtil.insert("#### #### #### ####", edtNumeroCartao));
        // A full expiry under this mask, MM/YYYY, is 7 characters, the minimum the submit check
        // accepts.
        edtValidDates.addTextChangedListener(MaskUtil.insert("##/####", edtValidDates));
        edtNome.setText(auth.getmFullName());
        edtNomeImpresso.setText(auth.getmFullName());
        checkAdditionalInfo();
        tvAddCupom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomDialog();
            }
        });
        if (getIntent().hasExtra("flagAssinatura")) {
            flag = getIntent().getBooleanExtra("flagAssinatura", false);
        }
        edtNumeroCartao.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // Only marks the field; returning false lets the default next action still run
                    // and move focus.
                    if (edtNumeroCartao.getText().length() < 19) {
                        edtNumeroCartao.setError("Preencha o cartão de crédito corretamente");
                    }
                }
                return false;
            }
        });
        btnAddFormaPagamento.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order and only the first failing field gets an error, so one
                // problem is shown per tap.
                if (edtNomeImpresso.getText().toString().isEmpty()) {
                    edtNomeImpresso.setError("Por favor preencha o nome.");
                } else if (edtNumeroCartao.getText().length() < 19) {
                    edtNumeroCartao.setError("Preencha o cartão de crédito corretamente");
                } else if (edtValidDates.getText().length() < 7) {
                    edtValidDates.setError("Data inválida");
                } else if(edtCVV.getText().length() < 3) {
                    edtCVV.setError("CVV Inválido");
                } else  if (pendentCPFInfo || pendentPhoneInfo) {
                    Core.getDialogQuestion(FormasPagamento.this, "Para finalizar está ação é obrigatório preencher o campo CPF e Telefone.", "Atenção", new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Intent intent = new Intent(FormasPagamento.this, InformacoesAdd.class);
                            intent.putExtra("signature", true);
                            startActivityForResult(intent, BarpassConstantUtils.RQ_ADD_INFO);
                        }
                    }, new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    },"Ok", "Cancelar").show();
                } else {
                    // Month and year come from splitting the masked expiry text; registerCard
                    // parses both with Integer.parseInt, so they must be numeric strings.
                    registerCard(edtNomeImpresso.getText().toString(),
                            edtNumeroCartao.getText().toString(),
                            MaskUtil.splitMonth(edtValidDates.getText().toString()), MaskUtil.splitYear(edtValidDates.getText().toString()),
                            edtCVV.getText().toString());
                }
            }
        });
    }

    /**
     * Sets the pending flags from the latest session and shows the CPF field and label only when a
     * CPF exists.
     */
    private void checkAdditionalInfo() {
        auth = sessionManager.getAuth();
        // A null CPF hides the field and label. An empty but non-null CPF is still shown and
        // counts as present, while the phone must also be non-empty.
        if (auth.getmCpf() != null) {
            edtCpf.setText(auth.getmCpf());
            edtCpf.setVisibility(View.VISIBLE);
            labelCpf.setVisibility(View.VISIBLE);
            pendentCPFInfo = false;
        } else {
            edtCpf.setVisibility(View.GONE);
            labelCpf.setVisibility(View.GONE);
            pendentCPFInfo = true;
        }
        if (auth.getmPhone() != null && !auth.getmPhone().isEmpty()) {
            pendentPhoneInfo = false;
        } else {
            pendentPhoneInfo = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the extra-info screen triggers a re-check; cancelling leaves the
        // pending flags unchanged.
        if (requestCode == BarpassConstantUtils.RQ_ADD_INFO && resultCode == RESULT_OK) {
            checkAdditionalInfo();
        }
    }

    private void registerCard(String nomeImpresso, String numeroCartao, String dateMonth, String dateYear, String cvv) {
        // The loading indicator is dismissed in both callbacks; on success it is hidden before the
        // confirm dialog appears.
        this.loading.show();
        RequestService.registerCreditCard(this, nomeImpresso, numeroCartao, Integer.parseInt(dateMonth), Integer.parseInt(dateYear), cvv, new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject response) {
                FormasPagamento.this.loading.dismiss();
                Core.getDialogConfirm(FormasPagamento.this, response.get("message").getAsString(), new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Premium users just close this screen; everyone else is asked whether to
                        // subscribe with this card.
                        if (!isUserAlreadyPremium()) {
                            callUpdateSignatureDialog();
                        } else {
                            FormasPagamento.this.finish();
                        }
                    }
                }).show();
            }

            @Override
            public void onError(JsonObject response) {
                FormasPagamento.this.loading.dismiss();
                Core.getDialog(FormasPagamento.this, response.get("message").getAsString()).show();
            }
        });
    }

    /**
     * Returns true only when the signature type equals PREMIUM; a null type and every other value
     * give false. As a side effect it copies a non-empty user id into BarpassConstantUtils.id.
     */
    private boolean isUserAlreadyPremium() {
        auth = sessionManager.getAuth();

        if (auth.getmId() != null && !auth.getmId().isEmpty()) {
            BarpassConstantUtils.id = auth.getmId();
        }
        if (auth.getTypeSignature() != null) {
            if (auth.getTypeSignature() == BarpassConstantUtils.PREMIUM) {
                return true;
            } else if (auth.getTypeSignature() == BarpassConstantUtils.CONVENIADO) {
                return false;
            } else if (auth.getTypeSignature() == BarpassConstantUtils.FREE_RESTRICTION) {
                return false;
            } else if (auth.getTypeSignature() == BarpassConstantUtils.FREE) {
                return false;
            }
        }
        return false;
    }

    /**
     * Yes starts the subscription chain through fetchCreditCardList; No goes straight to
     * CoreActivity.
     */
    private void callUpdateSignatureDialog() {
        Core.getDialogQuestion(this, "Deseja assinar com esta forma de pagamento?", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                fetchCreditCardList();
            }
        }, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                finishFormasPagamento();
            }
        }, "Sim", "Não").show();
    }

    private void fetchCreditCardList() {
        RequestService.getCreditCardList(getBaseContext(), new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject response) {
                List<CreditCardModel> mCreditCardsList;
                Core core = new Core();
                mCreditCardsList = core.fromJsonList(response.getAsJsonArray("data"), CreditCardModel.class);
                // Uses the last card in the returned data array for the signature; an empty array
                // makes get(size - 1) throw.
                updateSignature(mCreditCardsList.get(mCreditCardsList.size() - 1).getId());
            }

            @Override
            public void onError(JsonObject response) {
                Core.getDialog(FormasPagamento.this, "Erro: " + response.get("message").toString()).show();
            }
        });
    }

    private void updateSignature(String creditCardID) {
        // cupon is null when no coupon was submitted and empty after a rejected one; either value
        // is passed on unchanged.
        RequestService.updateSignature(getBaseContext(), creditCardID, cupon, new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject response) {
                // On success the text is read from the data member rather than from message as in
                // the other callbacks.
                String message = response.get("data").getAsString();
                Core.getDialogConfirm(FormasPagamento.this, message, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        updateUserSession();
                    }
                }).show();
            }

            @Override
            public void onError(JsonObject response) {
                String message = response.get("message").getAsString();
                Core.getDialogConfirm(FormasPagamento.this, message, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finishFormasPagamento();
                    }
                }).show();
            }
        });
    }

    /**
     * Last step of the subscription chain: reloads the user from the server so the stored session
     * reflects the updated signature.
     */
    private void updateUserSession() {
        RequestService.getInfo(this, new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject response) {
                Gson gson = new Gson();
                // Tokens are then set from the cached auth, overriding whatever the parsed data
                // holds, so the saved session keeps the current tokens.
                Auth auth = gson.fromJson(String.valueOf(response.get("data").getAsJsonObject()), Auth.class);
                auth.setToken(FormasPagamento.this.auth.getToken());
                auth.setRefreshToken(FormasPagamento.this.auth.getRefreshToken());
                FormasPagamento.this.sessionManager.createLoginSession(auth);
                loading.dismiss();
                finishFormasPagamento();
            }

            @Override
            public void onError(JsonObject response) {
                // On failure only the spinner is hidden; the screen stays open and the stored
                // session is unchanged.
                loading.dismiss();
            }
        });
    }

    private void finishFormasPagamento() {
        Intent intent = new Intent(FormasPagamento.this, CoreActivity.class);
        // NEW_TASK with CLEAR_TASK replaces the whole task with CoreActivity, which also removes
        // this activity without a call to finish.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void showCustomDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_cupom);
        // A transparent window background lets only the dialog layout's own shape show; it is
        // applied from KITKAT up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ImageView ivFecharDialogCupom = dialog.findViewById(R.id.ivFecharDialogCupom);
        Button btnAtivarCupon = dialog.findViewById(R.id.btnAtivarCupon);
        final EditText edtCupon = dialog.findViewById(R.id.editText);
        try {
            // previusCupon is null until a validation reply arrives, so on first open length()
            // throws and the catch only logs.
            if (previusCupon.length() > 0) {
                edtCupon.setText(previusCupon);
            };
        } catch (Exception error) {
            Log.e("barpass", "Não há cupons anteriores");
        }

        ivFecharDialogCupom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnAtivarCupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field only shows an error; nothing is sent and the dialog stays open.
                if (edtCupon.getText().length() > 0) {
                    cupon = edtCupon.getText().toString();
                    // The dialog closes before the server replies; the outcome is shown later in a
                    // separate dialog.
                    dialog.dismiss();
                    RequestService.isCupomValid(FormasPagamento.this, cupon, new RequestComponent.CallbackError() {
                        @Override
                        public void onSuccess(JsonObject response) {
                            Log.d("barpass", "Cupom validado" + cupon);
                            previusCupon = cupon;
                            Core.getDialogQuestion(FormasPagamento.this, "Cupom valido!", new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {

                                }
                            }, new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {

                                }
                            }, "OK", "").show();
                        }

                        @Override
                        public void onError(JsonObject response) {
                            // A rejected code still prefills the next dialog, but cupon is cleared
                            // so updateSignature never sends it.
                            previusCupon = cupon;
                            cupon = "";

                            Core.getDialogQuestion(FormasPagamento.this, "Cupom inválido! Tente novamente", new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {

                                }
                            }, new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {

                                }
                            }, "OK", "").show();
                            Log.e("barpass", "Erro ao validar o cupom" + cupon);
                        }
                    });
                } else {
                    edtCupon.setError("Por favor preencha o campo");
                }
            }
        });

        dialog.show();
    }
}
