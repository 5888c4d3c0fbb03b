/*
 * Collects and checks sign-up data, sends it to the server, and then loads the new user's profile
 * into the session. onCreate wires up the form: binding, terms text, a sex spinner with a
 * placeholder row, required-field rules, input filters and masks, and prefill from a social login.
 * A tap on the enter button runs the required-field check and then a chain of single checks; each
 * failure shows one dialog and stops the chain. Only when every check passes is the shared user
 * object filled and registered. A successful register stores the tokens, getInfo merges them into
 * the profile response and saves it again, and goHome shows a welcome dialog before opening the
 * main screen as a fresh task.
 */
package com.elrilin.barpassclub.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.InputFilter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.model.User;
import com.elrilin.barpassclub.services.RequestService;
import com.elrilin.barpassclub.services.request.RequestComponent;
import com.elrilin.barpassclub.session.Auth;
import com.elrilin.barpassclub.session.SessionManager;
import com.elrilin.barpassclub.utils.Core;
import com.elrilin.barpassclub.utils.EmojiExcludeFilter;
import com.elrilin.barpassclub.utils.MaskUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RegisterActivity extends BaseActivity {
    /**
     * Holds the tokens from the register response. getInfo reads them back to copy onto the
     * profile it saves.
     */
    private Auth auth = new Auth();
    /**
     * Starts empty and is replaced by the social-login user when that extra is present. Any values
     * on that object that the form does not overwrite go to the server with it.
     */
    private User user = new User();

    Toolbar myToolbar;

    CheckBox checkboxMeat;

    TextView txtTermos;

    Button btnEntrar;

    EditText edtEamil;

    EditText edtSenha;

    EditText edtNomeCompleto;

    EditText edtConfirmSenha;

    EditText edtCodigoIndicacao;

    EditText edtNickName;

    EditText edtCpf;

    EditText edtBirthday;

    EditText edtTelefone;

    AppCompatSpinner spnSexo;

    private AwesomeValidation mAwesomeValidation;
    /**
     * Starts at the current date and time. The date picker writes the chosen day into it, and its
     * millisecond value becomes the birthday.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Tells whether a date was picked at all, so an untouched field sends no birthday instead of
     * the calendar's starting value.
     */
    private boolean birthdaySet=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // API 24 and later take the mode flag; older levels only have the one-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtTermos.setText(Html.fromHtml("Eu li e concordo com os <b><u>termos de uso.</u></b>",Html.FROM_HTML_MODE_COMPACT));
        } else {
            txtTermos.setText(Html.fromHtml("Eu li e concordo com os <b><u>termos de uso.</u></b>"));
        }

        // Makes the bound toolbar the action bar before turning on its up arrow.
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupActions();

        mAwesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        // Each rule needs at least one non-whitespace character, so blank or space-only input
        // fails: "   " fails and " a" passes. The nick name, phone and referral code have no rule
        // and may stay empty.
        mAwesomeValidation.addValidation(edtNomeCompleto, "(?m)^\\s*\\S+[\\s\\S]*$", getString(R.string.campo_required)); //QUALQUER COISA!
        mAwesomeValidation.addValidation(edtCpf, "(?m)^\\s*\\S+[\\s\\S]*$", getString(R.string.campo_required)); //QUALQUER COISA!
        mAwesomeValidation.addValidation(edtBirthday, "(?m)^\\s*\\S+[\\s\\S]*$", getString(R.string.campo_required)); //QUALQUER COISA!
        mAwesomeValidation.addValidation(edtEamil, "(?m)^\\s*\\S+[\\s\\S]*$", getString(R.string.campo_required)); //QUALQUER COISA!
        mAwesomeValidation.addValidation(edtSenha, "(?m)^\\s*\\S+[\\s\\S]*$", getString(R.string.campo_required)); //QUALQUER COISA!
        mAwesomeValidation.addValidation(edtConfirmSenha, "(?m)^\\s*\\S+[\\s\\S]*$", getString(R.string.campo_required)); //QUALQUER COISA!

        sessionManager = new SessionManager(this);

        // A user passed under "objSocial" replaces the empty user and prefills the name and
        // e-mail.
        if(getIntent().hasExtra("objSocial")) {
            user = (User) getIntent().getSerializableExtra("objSocial");
            fillForm(user);
        }

        // Only the name and e-mail fields get the emoji filter, and setFilters replaces any
        // filters they had before.
        edtNomeCompleto.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
        edtEamil.setFilters(new InputFilter[]{new EmojiExcludeFilter()});

        edtTelefone.addTextChangedListener(MaskUtil.insertMaskPhone(edtTelefone));
        // The CPF pattern has eleven digit slots, three groups of three and a final pair.
        edtCpf.addTextChangedListener(MaskUtil.insert("###.###.###-##", edtCpf));

    }

    private void fillForm(User user){
        edtNomeCompleto.setText(user.getFullName());
        edtEamil.setText(user.getEmail());
    }

    private void setupActions() {
        // The first item is a placeholder prompt and is also the spinner's initial selection. The
        // register check rejects it, so only the two real choices pass.
        String[] items = new String[]{"Sexo *", "Masculino", "Feminino"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_list_item_1, items);
        spnSexo.setAdapter(adapter);
    }

    private void updateBirthday() {
        // For example, 5 March 1990 is shown as 05/03/1990; the pattern is purely numeric.
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, new Locale("pt", "BR"));
        birthdaySet = true;
        edtBirthday.setText(sdf.format(myCalendar.getTime()));
    }

    public void onClickBirthday(){
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // monthOfYear is zero-based, as Calendar.MONTH is, so it is stored unchanged;
                // March arrives as 2.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateBirthday();
            }

        };

        // Opens on the date last stored in myCalendar, which is today until the user picks one.
        DatePickerDialog dialog = new DatePickerDialog(this, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        // Caps the picker at the current moment so no future birthday can be chosen.
        dialog.getDatePicker().setMaxDate(new Date().getTime());

        dialog.show();
    }

    public void onViewClicked(View view) {
        // One empty intent serves the terms case; the register case never uses it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.txtTermos:
                intent.setClass(this, TermsActivity.class);
                startActivity(intent);
                break;
            case R.id.btnEntrar:
                // The required-field rules run first and mark the empty fields. The chain below
                // runs only when all six fields have text and stops at the first failing check.
                // For example, a five-character password passes the rules but fails the length
                // check, since 5 < 6.
                if (mAwesomeValidation.validate()) {
                    if (!Core.isValidEmail(edtEamil.getText().toString()))
                        Core.getDialog(this, "E-mail inválido").show();
                    else if (edtSenha.getText().length() < 6)
                        Core.getDialog(this, "Senha deve ter no mínimo 6 caracteres").show();
                    else if (!edtSenha.getText().toString().equals(edtConfirmSenha.getText().toString()))
                        Core.getDialog(this, "Senhas não conferem").show();
                    else if (!checkboxMeat.isChecked())
                        Core.getDialog(this, "Aceite o termo de uso.").show();
                    else if ("Sexo *".equals(spnSexo.getSelectedItem().toString()))
                        Core.getDialog(this, "Sexo deve ser escolhido.").show();
                    else {
                        user.setFullName(edtNomeCompleto.getText().toString());
                        user.setEmail(edtEamil.getText().toString().toLowerCase());
                        user.setPassword(edtSenha.getText().toString());
                        user.setNickName(edtNickName.getText().toString());
                        user.setCpf(edtCpf.getText().toString());
                        user.setPhone(edtTelefone.getText().toString());
                        user.setGender("Sexo *".equals(spnSexo.getSelectedItem().toString()) ? null : spnSexo.getSelectedItem().toString());
                        // The birthday and referral code are set only when given; otherwise the
                        // user's existing values are left alone.
                        if(birthdaySet)user.setDayOfBirthday(myCalendar.getTimeInMillis());
                        if (!edtCodigoIndicacao.getText().toString().isEmpty())
                            user.setCodeIndicator(edtCodigoIndicacao.getText().toString());

                        // The loading indicator is shown before the request and dismissed in both
                        // callbacks.
                        loading.show();
                        RequestService.register(this, user, new RequestComponent.CallbackDefault() {
                            @Override
                            public void onSuccess(JsonObject obj) {
                                // The response must hold a data object with access_token and
                                // refresh_token; if any of these is missing, an exception is
                                // thrown here.
                                JsonObject data = obj.get("data").getAsJsonObject();
                                auth.setToken(data.get("access_token").getAsString());
                                auth.setRefreshToken(data.get("refresh_token").getAsString());
                                // A session holding only the tokens is saved before getInfo runs,
                                // and getInfo then saves a fuller one.
                                sessionManager.createLoginSession(auth);
                                // getInfo shows the loading again and closes it when it answers.
                                loading.dismiss();
                                getInfo();
                            }

                            @Override
                            public void onError() {
                                loading.dismiss();
                            }
                        });
                    }
                }
        }
    }

    private void getInfo() {
        loading.show();
        RequestService.getInfo(this, new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject obj) {
                JsonObject data = obj.get("data").getAsJsonObject();
                // The profile data is parsed into a new Auth. The tokens from registration then
                // overwrite whatever token fields the parse produced, and the session is saved
                // again.
                Auth mAuth = new Gson().fromJson(String.valueOf(data), Auth.class);
                mAuth.setToken(auth.getToken());
                mAuth.setRefreshToken(auth.getRefreshToken());
                sessionManager.createLoginSession(mAuth);
                // goHome only shows a dialog; the screen changes when the user taps OK.
                goHome();
                loading.dismiss();
            }

            @Override
            public void onError(JsonObject obj) {
                loading.dismiss();
            }
        });
    }

    private void goHome() {
        // The greeting uses the full name that the register step stored on user.
        String mensagem = "Olá "+user.getFullName()+", seu cadastro foi concluído com sucesso! \nVocê tem 30 dias de Barpass gratuito para aproveitar. \nApós esse periodo você precisará assinar o Barpass premium!";
        AlertDialog.Builder alerta = new AlertDialog.Builder(RegisterActivity.this);
        alerta.setTitle("Atenção");
        alerta.setMessage(mensagem);
        alerta.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // Clearing the task means back from the main screen does not return to
                // registration, and firstAccess is passed as true.
                Intent intent = new Intent(RegisterActivity.this, CoreActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("firstAccess",true);
                startActivity(intent);
                finish();
            }
        });
        alerta.show();
    }
}
