/*
 * Sends a password-reset request for an entered e-mail address. On send, the field must first pass
 * the non-blank rule and then Core.isValidEmail. Only then is the loading dialog shown and the
 * lower-cased address posted through RequestService. The server's "message" is shown on either
 * outcome, and on success, confirming the dialog closes the screen.
 */
package com.elrilin.barpassclub.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.google.gson.JsonObject;
import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.services.RequestService;
import com.elrilin.barpassclub.services.request.RequestComponent;
import com.elrilin.barpassclub.utils.Core;

public class ForgotPasswordActivity extends BaseActivity {

    @BindView(R.id.my_toolbar)
    Toolbar myToolbar;
    @BindView(R.id.edtTextEmail)
    EditText edtTextEmail;
    @BindView(R.id.username_text_input_layout)
    TextInputLayout usernameTextInputLayout;
    @BindView(R.id.btnEnviar)
    Button btnEnviar;

    /**
     * Set up in onCreate. validate() marks the field and returns false when the rule fails.
     */
    private AwesomeValidation mAwesomeValidation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        setSupportActionBar(myToolbar);   //Adicionando a Custom Toolbar na Activity
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mAwesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        // In multiline mode the pattern needs a line with at least one non-whitespace character,
        // so an empty or all-whitespace field fails.
        mAwesomeValidation.addValidation(edtTextEmail, "(?m)^\\s*\\S+[\\s\\S]*$", getString(R.string.campo_required));

    }

    @OnClick(R.id.btnEnviar)
    public void onViewClicked() {

        if (mAwesomeValidation.validate()) {

            // The format check runs only once the field is known to be non-blank. A bad address
            // shows a dialog and sends nothing.
            if (!Core.isValidEmail(edtTextEmail.getText().toString()))
                Core.getDialog(ForgotPasswordActivity.this, "E-mail inválido").show();
            else {
                loading.show();

                // The address is lower-cased before sending. Both callbacks dismiss the loading
                // dialog before showing their own.
                RequestService.forgotPassword(this, edtTextEmail.getText().toString().toLowerCase(), new RequestComponent.CallbackError() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        loading.dismiss();
                        // The screen closes only from this dialog's button, after the user has
                        // seen the server's message.
                        Core.getDialogConfirm(ForgotPasswordActivity.this, result.get("message").getAsString(), new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                finish();
                            }
                        }).show();
                    }

                    @Override
                    public void onError(JsonObject error) {
                        loading.dismiss();
                        Core.getDialog(ForgotPasswordActivity.this, error.get("message").getAsString()).show();
                    }
                });
            }
        }
    }
}
