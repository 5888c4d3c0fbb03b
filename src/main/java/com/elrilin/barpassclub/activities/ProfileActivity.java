/*
 * Shows the signed-in user's profile from the stored session and refreshes it from the server
 * whenever the screen resumes. Each save goes through update, which sends the session's Auth with
 * the changed values. On success it reloads through getInfo, which rewrites the session and
 * redraws the screen through fill. On failure the switches are redrawn from the session. Name and
 * e-mail edits live only in the text views until the Salvar bar or btnEditar sends them. The
 * password change is a separate request built from two chained input dialogs.
 */
package com.elrilin.barpassclub.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.menu.AssinaturaActivity;
import com.elrilin.barpassclub.services.RequestService;
import com.elrilin.barpassclub.services.request.RequestComponent;
import com.elrilin.barpassclub.session.Auth;
import com.elrilin.barpassclub.utils.BarpassConstantUtils;
import com.elrilin.barpassclub.utils.Core;
import com.scwang.wave.MultiWaveHeader;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The user's profile from the session, refreshed by GetInfo. Name and e-mail are edited in dialogs
 * and saved with "Salvar"; the SMS, e-mail and notification switches save at once; the password is
 * changed after the current one.
 */
public class ProfileActivity extends BaseActivity {

    @BindView(R.id.waveHeader)
    MultiWaveHeader waveHeader;
    @BindView(R.id.my_toolbar)
    Toolbar myToolbar;
    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.txtEmail)
    TextView txtEmail;
    @BindView(R.id.txtCodigo)
    TextView txtCodigo;
    @BindView(R.id.swSms)
    Switch swSms;
    @BindView(R.id.swEmail)
    Switch swEmail;
    @BindView(R.id.swNotifications)
    Switch swNotifications;
    @BindView(R.id.txtSenha)
    TextView txtSenha;
    @BindView(R.id.txtInformacoesAdicionais)
    TextView txtInfoAdicionais;
    @BindView(R.id.containerName)
    LinearLayout containerName;
    @BindView(R.id.containerEmail)
    LinearLayout containerEmail;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.containerShadowEditar)
    LinearLayout containerShadowEditar;
    @BindView(R.id.btnEditar)
    Button btnEditar;
    @BindView(R.id.cardAssinaturaPremium)
    CardView cardAssinatura;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        // The toolbar becomes the action bar so the Up arrow shows; BaseActivity's
        // onSupportNavigateUp turns that arrow into Back.
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Click, not check-change, listeners: filling the switches from the session saves nothing.
        View.OnClickListener salvarPreferencias = v -> savePreferences();
        swSms.setOnClickListener(salvarPreferencias);
        swEmail.setOnClickListener(salvarPreferencias);
        swNotifications.setOnClickListener(salvarPreferencias);
        cardAssinatura.setOnClickListener(v -> startActivity(new Intent(this, AssinaturaActivity.class)));
        // Draws the stored session at once, so the cached profile shows while onResume asks
        // getInfo for fresher data.
        fill();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first open and on every return from another screen, so the profile is read
        // again each time.
        getInfo();
    }

    @OnClick({R.id.profile_image, R.id.txtSenha, R.id.txtInformacoesAdicionais, R.id.containerName,
            R.id.containerEmail, R.id.containerShadowEditar, R.id.btnEditar})
    public void onViewClicked(View view) {
        // profile_image only shows the photo; it is changed on the profile menu.
        switch (view.getId()) {
            case R.id.txtSenha:
                // The first dialog's callback opens the second, and only the second's OK sends
                // both values; cancelling either dialog sends nothing. Passing false for empty
                // input keeps OK from accepting a blank entry.
                ask("Senha atual", "", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                        (d, atual) -> ask("Nova senha", "", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                                (d2, nova) -> changePassword(atual.toString(), nova.toString())));
                break;
            case R.id.txtInformacoesAdicionais:
                startActivity(new Intent(this, InformacoesAdd.class));
                break;
            case R.id.containerName:
                edit("Nome completo", txtName, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                break;
            case R.id.containerEmail:
                edit("E-mail", txtEmail, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case R.id.containerShadowEditar:
            case R.id.btnEditar:
                // The e-mail is checked only when saving, not in the edit dialog, so an invalid
                // value can sit in the row until Salvar is pressed.
                if (!Core.isValidEmail(txtEmail.getText().toString())) {
                    Core.getDialog(this, "E-mail inválido").show();
                } else {
                    // Starts from the session's Auth, so the values this screen does not edit,
                    // such as the preferences, are sent along with the name and e-mail.
                    Auth auth = sessionManager.getAuth();
                    auth.setmFullName(txtName.getText().toString());
                    auth.setmEmail(txtEmail.getText().toString().toLowerCase());
                    update(auth);
                }
                break;
        }
    }

    private void ask(String title, CharSequence prefill, int inputType, MaterialDialog.InputCallback callback) {
        // The title doubles as the input hint, prefill is the starting text, and the callback runs
        // only when OK is pressed.
        new MaterialDialog.Builder(this)
                .title(title)
                .inputType(inputType)
                .input(title, prefill, false, callback)
                .positiveText("OK")
                .negativeText("Cancelar")
                .show();
    }

    /**
     * Puts the new value in the row; it is saved with the others by "Salvar".
     */
    private void edit(String title, final TextView field, int inputType) {
        ask(title, field.getText(), inputType, (dialog, input) -> {
            // Trimmed, so spaces typed before or after the value are dropped.
            field.setText(input.toString().trim());
            // Shows the Salvar bar as the sign that there are unsaved edits.
            containerShadowEditar.setVisibility(View.VISIBLE);
        });
    }

    private void savePreferences() {
        // All three switches are read together, so tapping one also sends the current state of the
        // other two.
        Auth auth = sessionManager.getAuth();
        auth.setmSendSMS(swSms.isChecked());
        auth.setmSendEmail(swEmail.isChecked());
        auth.setmNotification(swNotifications.isChecked());
        update(auth);
    }

    private void update(Auth auth) {
        loading.show();
        RequestService.updateUser(this, auth, new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject result) {
                loading.dismiss();
                // Reloads the profile instead of keeping the sent Auth, so the screen shows what
                // the server returns.
                getInfo();
            }

            @Override
            public void onError(JsonObject error) {
                loading.dismiss();
                // The tapped switch has already flipped; redrawing from getAuth puts all three
                // switches back to the session's values.
                fillPreferences(sessionManager.getAuth());
                Core.getDialog(ProfileActivity.this, error.get("message").getAsString()).show();
            }
        });
    }

    private void changePassword(String atual, String nova) {
        JsonObject body = new JsonObject();
        // The server gets the current password together with the new one; both are sent as typed,
        // without trimming.
        body.addProperty("password", atual);
        body.addProperty("newPassword", nova);
        loading.show();
        RequestService.changePassword(this, body, new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject result) {
                loading.dismiss();
                // On success the server's own message is shown, and the session is left as it is.
                Core.getDialog(ProfileActivity.this, result.get("message").getAsString()).show();
            }

            @Override
            public void onError(JsonObject error) {
                loading.dismiss();
                Core.getDialog(ProfileActivity.this, error.get("message").getAsString()).show();
            }
        });
    }

    /**
     * Stores the refreshed profile as the session, keeping the tokens, and shows it.
     */
    private void getInfo() {
        // Uses the inline progress bar rather than the loading dialog, so the screen stays usable
        // while it refreshes.
        progress.setVisibility(View.VISIBLE);
        RequestService.getInfo(this, new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject result) {
                // The mapped Auth has no tokens, so they are copied from the current session
                // before it is replaced.
                Auth auth = new Gson().fromJson(String.valueOf(result.get("data").getAsJsonObject()), Auth.class);
                auth.setToken(sessionManager.getAuth().getToken());
                auth.setRefreshToken(sessionManager.getAuth().getRefreshToken());
                sessionManager.createLoginSession(auth);
                progress.setVisibility(View.GONE);
                fill();
            }

            @Override
            public void onError(JsonObject error) {
                // On failure the cached profile stays on screen, and no message is shown.
                progress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows the session's profile; edits not yet saved are dropped.
     */
    private void fill() {
        Auth auth = sessionManager.getAuth();
        txtName.setText(auth.getmFullName());
        txtEmail.setText(auth.getmEmail());
        // Without a code, the row keeps whatever text it already had.
        if (auth.getmCodId() != null) {
            txtCodigo.setText("Código ID: " + auth.getmCodId());
        }
        // A missing or empty photo leaves the current image as it is.
        if (auth.getmPhoto() != null && !auth.getmPhoto().isEmpty()) {
            Glide.with(this).load(auth.getmPhoto()).into(profileImage);
        }
        containerShadowEditar.setVisibility(View.GONE);
        fillPreferences(auth);
        // As on the profile menu, the card is offered to those without a subscriber's access.
        Integer tipo = auth.getTypeSignature();
        // tipo is checked for null first, so a missing type counts as no subscription and shows
        // the card.
        boolean assinante = tipo != null && (tipo == BarpassConstantUtils.PREMIUM
                || tipo == BarpassConstantUtils.CONVENIADO || tipo == BarpassConstantUtils.FREE);
        cardAssinatura.setVisibility(assinante ? View.GONE : View.VISIBLE);
    }

    private void fillPreferences(Auth auth) {
        // Boolean.TRUE.equals turns a null preference into unchecked instead of throwing while
        // unboxing.
        swSms.setChecked(Boolean.TRUE.equals(auth.getmSendSMS()));
        swEmail.setChecked(Boolean.TRUE.equals(auth.getmSendEmail()));
        swNotifications.setChecked(Boolean.TRUE.equals(auth.getmNotification()));
    }
}
