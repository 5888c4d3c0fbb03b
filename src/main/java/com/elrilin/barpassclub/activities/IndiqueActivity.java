/*
 * Lets a signed-in user recommend an establishment by entering its name, a contact name, a phone
 * number and an address. onCreate registers a non-blank rule for all four fields and attaches a
 * phone mask. On submit, the fields must pass validation and a minimum phone length before an
 * EstablishmentIndicate is built, stamped with the current user's id and name from sessionManager,
 * and sent. The server's message is shown afterwards, and on success, confirming it closes the
 * screen.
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
import com.elrilin.barpassclub.model.EstablishmentIndicate;
import com.elrilin.barpassclub.services.RequestService;
import com.elrilin.barpassclub.services.request.RequestComponent;
import com.elrilin.barpassclub.utils.Core;
import com.elrilin.barpassclub.utils.MaskUtil;
import com.scwang.wave.MultiWaveHeader;

public class IndiqueActivity extends BaseActivity {
    @BindView(R.id.waveHeader)
    MultiWaveHeader waveHeader;
    @BindView(R.id.my_toolbar)
    Toolbar myToolbar;
    @BindView(R.id.edtBar)
    EditText edtBar;
    @BindView(R.id.bar_text_input_layout)
    TextInputLayout barTextInputLayout;
    @BindView(R.id.edtNome)
    EditText edtNome;
    @BindView(R.id.nome_text_input_layout)
    TextInputLayout nomeTextInputLayout;
    @BindView(R.id.edtTelefone)
    EditText edtTelefone;
    @BindView(R.id.telefone_text_input_layout)
    TextInputLayout telefoneTextInputLayout;
    @BindView(R.id.edtEndereco)
    EditText edtEndereco;
    @BindView(R.id.endereco_text_input_layout)
    TextInputLayout enderecoTextInputLayout;
    @BindView(R.id.btnConcluir)
    Button btnConcluir;

    private AwesomeValidation mAwesomeValidation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        setContentView(R.layout.activity_indique);
        ButterKnife.bind(this);
        setSupportActionBar(myToolbar);   //Adicionando a Custom Toolbar na Activity
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mAwesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        // All four fields get the same rule: the multiline pattern needs at least one
        // non-whitespace character, so empty or blank input makes validate() fail.
        mAwesomeValidation.addValidation(edtBar, "(?m)^\\s*\\S+[\\s\\S]*$", getString(R.string.campo_required));
        mAwesomeValidation.addValidation(edtNome, "(?m)^\\s*\\S+[\\s\\S]*$", getString(R.string.campo_required));
        mAwesomeValidation.addValidation(edtTelefone, "(?m)^\\s*\\S+[\\s\\S]*$", getString(R.string.campo_required));
        mAwesomeValidation.addValidation(edtEndereco, "(?m)^\\s*\\S+[\\s\\S]*$", getString(R.string.campo_required));

        // The watcher from MaskUtil rewrites the phone text as the user types, so the text read
        // later includes any characters the mask inserts.
        edtTelefone.addTextChangedListener(MaskUtil.insertMaskPhone(edtTelefone));

    }

    @OnClick(R.id.btnConcluir)
    public void onViewClicked() {

        if (mAwesomeValidation.validate()) {

            // The length test runs on the masked text, mask characters included, and only after
            // the non-blank check. Anything under 12 characters gets an error dialog and no
            // request is sent.
            if (edtTelefone.getText().length() < 12)
                Core.getDialog(IndiqueActivity.this, "Número inválido").show();
            else {

                loading.show();

                // The field text is copied as typed, without trimming, and the phone keeps its
                // mask.
                EstablishmentIndicate establishmentIndicate = new EstablishmentIndicate();
                establishmentIndicate.setEstablishmentName(edtBar.getText().toString());
                establishmentIndicate.setContactName(edtNome.getText().toString());
                establishmentIndicate.setPhone(edtTelefone.getText().toString());
                establishmentIndicate.setFullAddress(edtEndereco.getText().toString());

                // Identifies the person making the recommendation. This relies on sessionManager
                // holding an auth object, that is, a signed-in user.
                establishmentIndicate.setIndicatorId(sessionManager.getAuth().getmId());
                establishmentIndicate.setIndicatorName(sessionManager.getAuth().getmFullName());

                // The loading dialog is shown before the request is built and dismissed first in
                // both callbacks. On error only a dialog appears, and the form stays filled for
                // another try.
                RequestService.indiqueEstabelecimento(this, establishmentIndicate, new RequestComponent.CallbackError() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        loading.dismiss();
                        // The screen closes only from this dialog's button, after the server's
                        // message has been shown.
                        Core.getDialogConfirm(IndiqueActivity.this, result.get("message").getAsString(), new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                finish();
                            }
                        }).show();
                    }

                    @Override
                    public void onError(JsonObject error) {
                        loading.dismiss();
                        Core.getDialog(IndiqueActivity.this, error.get("message").getAsString()).show();
                    }
                });
            }

        }

    }
}
