/*
 * Final signup form. It takes nickname, masked phone and masked CPF, checks them, copies them and
 * the chosen gender onto the User received as the "objRegister" extra, and sends it with
 * RequestService.register. Both clicks arrive through onViewClicked, wired by the view binding
 * class. On success the returned tokens become the login session and the task is cleared. On error
 * only the loading dialog closes.
 */
package com.elrilin.barpassclub.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.google.gson.JsonObject;
import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.model.User;
import com.elrilin.barpassclub.services.RequestService;
import com.elrilin.barpassclub.services.request.RequestComponent;
import com.elrilin.barpassclub.session.Auth;
import com.elrilin.barpassclub.utils.Core;
import com.elrilin.barpassclub.utils.MaskUtil;
import com.scwang.wave.MultiWaveHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects nickname, phone, CPF and gender, adds them to the User passed in from the previous
 * signup step and registers that user.
 */
public class AdditionalInformationActivity extends BaseActivity {

    @BindView(R.id.waveHeader)
    MultiWaveHeader waveHeader;
    @BindView(R.id.my_toolbar)
    Toolbar myToolbar;
    @BindView(R.id.edtApelido)
    EditText edtApelido;
    @BindView(R.id.apelido_text_input_layout)
    TextInputLayout apelidoTextInputLayout;
    @BindView(R.id.edtTelefone)
    EditText edtTelefone;
    @BindView(R.id.telefone_text_input_layout)
    TextInputLayout telefoneTextInputLayout;
    @BindView(R.id.edtCpf)
    EditText edtCpf;
    @BindView(R.id.cpf_text_input_layout)
    TextInputLayout cpfTextInputLayout;
    @BindView(R.id.frameGender)
    FrameLayout frameGender;
    @BindView(R.id.txtGender)
    TextView txtGender;
    @BindView(R.id.btnConcluir)
    Button btnConcluir;

    /**
     * Built in onCreate with one required-field rule per text field; validate() in onViewClicked
     * runs them all at once.
     */
    private AwesomeValidation mAwesomeValidation;
    /**
     * Set only when the intent has "objRegister"; without that extra it stays null and the finish
     * click fails at setNickName, so callers must pass it.
     */
    private User user;
    /**
     * Labels offered by the gender dialog, filled in onCreate.
     */
    private List<String> arrGender = new ArrayList<>();
    /**
     * Sent when the dialog is never used; it also matches the third dialog choice, so the server
     * sees the same value either way.
     */
    private String gender = "Indefinido";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_additional_information);
        ButterKnife.bind(this);
        // FLAG_LAYOUT_NO_LIMITS lets the window draw past the screen decorations such as the
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        setSupportActionBar(myToolbar);
        // The action bar is non-null here because setSupportActionBar just installed the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        mAwesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        // The pattern only needs one non-whitespace character anywhere: "" and "   " fail, while "
        // a" passes.
        mAwesomeValidation.addValidation(this.edtApelido, "(?m)^\\s*\\S+[\\s\\S]*$", getString(R.string.campo_required));
        mAwesomeValidation.addValidation(this.edtTelefone, "(?m)^\\s*\\S+[\\s\\S]*$", getString(R.string.campo_required));
        mAwesomeValidation.addValidation(this.edtCpf, "(?m)^\\s*\\S+[\\s\\S]*$", getString(R.string.campo_required));

        // The masks insert punctuation while typing. A fully typed phone reads like "(11)
        // 91234-5678", which is 15 characters, and the length check in onViewClicked depends on
        // that.
        edtCpf.addTextChangedListener(MaskUtil.insert("###.###.###-##", edtCpf));
        edtTelefone.addTextChangedListener(MaskUtil.insert("(##) #####-####", edtTelefone));

        arrGender.add("Masculino");
        arrGender.add("Feminino");
        arrGender.add("Indefinido");

        if(getIntent().hasExtra("objRegister")){
            user = (User) getIntent().getSerializableExtra("objRegister");
            Log.i("user", user.getFullName());
        }

    }

    /**
     * One handler for both bound views, routed by view id.
     */
    @OnClick({R.id.btnConcluir, R.id.frameGender})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnConcluir:
                // Returns false if any field is blank, and the BASIC style shows the required
                // message on the failing fields.
                if (mAwesomeValidation.validate()) {

                    // 15 is the length of a fully filled "(##) #####-####" mask, so any partly
                    // typed number stops here.
                    if( edtTelefone.getText().toString().length() < 15){
                        Core.getDialog(this, "Telefone inválido").show();
                        return;
                    }

                    // The CPF check runs on the unmasked form, without the mask's dots and dash.
                    if(!Core.isValidCpf(MaskUtil.unmask(edtCpf.getText().toString()))){
                        Core.getDialog(this, "Cpf inválido").show();
                        return;
                    }

                    // Phone and CPF are stored with their mask punctuation, not the unmasked
                    // digits used for the check.
                    user.setNickName(edtApelido.getText().toString());
                    user.setPhone(edtTelefone.getText().toString());
                    user.setCpf(edtCpf.getText().toString());
                    user.setGender(gender);

                    // The user is registered with the collected data, and the returned tokens are
                    // stored as the session before leaving; on error the form stays.
                    loading.show();
                    RequestService.register(this, user, new RequestComponent.CallbackDefault() {
                        @Override
                        public void onSuccess(JsonObject obj) {
                            // Expects a body shaped like
                            // {"data":{"access_token":...,"refresh_token":...}}.
                            JsonObject data = obj.get("data").getAsJsonObject();
                            Auth auth = new Auth();
                            auth.setToken(data.get("access_token").getAsString());
                            auth.setRefreshToken(data.get("refresh_token").getAsString());
                            sessionManager.createLoginSession(auth);
                            loading.dismiss();

                            // These flags drop every activity in the task, so Back can't return to
                            // the signup screens.
                            Intent it = new Intent(AdditionalInformationActivity.this, LoginActivity.class);
                            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(it);
                            finish();

                            Log.i("User Register", user.toString());

                            // Starts a second activity right after LoginActivity, again clearing
                            // the task; with the session stored, both lead home.
                            goHome();
                        }

                        @Override
                        public void onError() {
                            loading.dismiss();
                        }
                    });
                }
                break;
            case R.id.frameGender:
                // Passing -1 leaves no item preselected, even if a gender was picked on an earlier
                // opening.
                new MaterialDialog.Builder(this)
                        .title("Sexo")
                        .items(arrGender)
                        .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                txtGender.setText(text);
                                // Reading back from the TextView keeps the stored gender identical
                                // to the label shown.
                                gender = txtGender.getText().toString();
                                return true;
                            }
                        })
                        .positiveText("Ok")
                        .show();
                break;
        }
    }

    /**
     * Opens CoreActivity as the only activity of a fresh task and closes this form.
     */
    private void goHome() {
        Intent it = new Intent(this, CoreActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(it);
        finish();
    }
}
