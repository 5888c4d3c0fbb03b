/*
 * Collects a user's CPF, phone, nickname, gender and birth date, checks the phone and CPF, writes
 * the values into the session's Auth and sends them to the server. onCreate attaches input masks,
 * requests fresh profile data, sets up the spinner and the button handler, then fills the form
 * from the stored Auth. After a successful update the server's message is shown; confirming it
 * reloads the profile into the session and closes the screen. The auth field is shared state:
 * fillForm loads it, updateInfo changes it, and both request callbacks read it.
 */
package com.elrilin.barpassclub.activities;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.services.RequestService;
import com.elrilin.barpassclub.services.request.RequestComponent;
import com.elrilin.barpassclub.session.Auth;
import com.elrilin.barpassclub.utils.Core;
import com.elrilin.barpassclub.utils.MaskUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class InformacoesAdd extends BaseActivity {
    Toolbar myToolbar;
    Button btnConcluir;
    AppCompatSpinner spnSexo;
    EditText edtTelefone;
    EditText edtCpf;
    EditText edtBirthday;
    EditText edtApelido;
    TextInputLayout inputCPF;
    TextInputLayout inputTelefone;

    /**
     * Holds the chosen birth date; it sets the picker's starting day and supplies the millis saved
     * in updateInfo.
     */
    final Calendar myCalendar = Calendar.getInstance();
    private Auth auth;
    /**
     * Only updateBirthday sets this, so a date reaches Auth only after the user picks one or a
     * stored date above zero is loaded.
     */
    private boolean birthdaySet = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        setContentView(R.layout.activity_informacoes_add);
        ButterKnife.bind(this);

        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.edtTelefone.addTextChangedListener(MaskUtil.insertMaskPhone(this.edtTelefone));
        // Each # takes one digit, so a full CPF is 11 digits plus two dots and a dash, which makes
        // 14 characters and matches the length check in updateInfo.
        this.edtCpf.addTextChangedListener(MaskUtil.insert("###.###.###-##", this.edtCpf));
        getInfo(false);
        // setupActions runs before fillForm so the spinner already has its adapter when fillForm
        // selects a gender position.
        setupActions();
        fillForm();
    }

    private void updateBirthday() {
        String myFormat = "dd/MM/yyyy";
        // For example, 5 March 1990 is shown as "05/03/1990".
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, new Locale("pt", "BR"));
        birthdaySet = true;
        edtBirthday.setText(sdf.format(myCalendar.getTime()));
    }

    public void onClickBirthday() {
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // DatePicker months and Calendar.MONTH both count from zero, so monthOfYear is
                // stored unchanged.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateBirthday();
            }

        };

        DatePickerDialog datePickerDialog = new DatePickerDialog( this, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));

        // Capping the picker at the current time means a future birth date cannot be chosen.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());

        datePickerDialog.show();

    }

    private void fillForm() {
        auth = sessionManager.getAuth();

        if (auth.getmCpf() != null && !auth.getmCpf().isEmpty()) {
            edtCpf.setText(auth.getmCpf());
        }

        if (auth.getmPhone() != null && !auth.getmPhone().isEmpty()) {
            edtTelefone.setText(auth.getmPhone());
        }

        if (auth.getmNickName() != null && !auth.getmNickName().isEmpty()) {
            edtApelido.setText(auth.getmNickName());
        }


        if (auth.getmNickName() != null && !auth.getmNickName().isEmpty()) {
            edtApelido.setText(auth.getmNickName());
        }


        // Zero or negative millis mean there is no stored birth date, so the field stays empty and
        // birthdaySet stays false.
        if (auth.getDateOfBirth() > 0) {
            myCalendar.setTimeInMillis(auth.getDateOfBirth());
            updateBirthday();
        }


        if (auth.getmGender() != null && !auth.getmGender().isEmpty()) {
            // These strings match the spinner items at positions 1 and 2; any other stored value
            // leaves position 0 selected.
            if (auth.getmGender().equals("Masculino"))  spnSexo.setSelection(1);
            if (auth.getmGender().equals("Feminino"))  spnSexo.setSelection(2);
        }
    }

    private void setupActions() {
        // Index 0 is a placeholder; if left selected, the stored gender is kept.
        String[] items = new String[]{"Sexo", "Masculino", "Feminino"};

        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                getBaseContext(),
                android.R.layout.simple_list_item_1,
                items
        );

        spnSexo.setAdapter(adapter);

        btnConcluir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateInfo();
            }
        });
    }

    private void updateInfo() {

        // A phone shorter than 15 characters counts as incomplete. The phone is checked first, so
        // when both fields are wrong only the phone error is shown.
        final boolean telefoneInvalido = edtTelefone.getText().toString().isEmpty() ||
                edtTelefone.getText().length() < 15;

        final boolean cpfInvalido = edtCpf.getText().toString().isEmpty() ||
                edtCpf.getText().toString().length()< 14;

        if (telefoneInvalido) {
            inputTelefone.setErrorEnabled(true);
            inputTelefone.setError("Preencha corretamente!");
            Core.getDialog(this, "Telefone inválido").show();
            return;
        }

        if (cpfInvalido) {
            inputCPF.setErrorEnabled(true);
            inputCPF.setError("Preencha corretamente!");
            Core.getDialog(this, "Cpf inválido").show();
            return;
        }

        // This is reached only when both checks pass, and it clears errors left over from an
        // earlier failed attempt.
        inputCPF.setErrorEnabled(false);
        inputTelefone.setErrorEnabled(false);

        auth.setmCpf(edtCpf.getText().toString());
        auth.setmPhone(edtTelefone.getText().toString());
        auth.setmNickName(edtApelido.getText().toString());
        // Position 0 is the placeholder, so gender is written only for a real choice.
        if (spnSexo.getSelectedItemPosition() > 0) auth.setmGender(spnSexo.getSelectedItem().toString());


        if (birthdaySet){
            auth.setDateOfBirth(myCalendar.getTimeInMillis());
        }

        sendRequestToUpdate();

    }

    private void sendRequestToUpdate() {
        // Both callbacks read the server's "message" member and show it to the user.
        RequestService.updateUser(this, auth, new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject result) {
                loading.dismiss();
                Core.getDialogConfirm(
                        InformacoesAdd.this,
                        result.get("message").getAsString(),
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // Reloads the profile with finish set, so the activity closes only
                                // after the session has been refreshed.
                                getInfo(true);
                            }
                        }
                ).show();
            }

            @Override
            public void onError(JsonObject result) {
                loading.dismiss();
                Core.getDialog(InformacoesAdd.this, result.get("message").getAsString()).show();
            }
        });
    }

    private void getInfo(final boolean finish) {
        RequestService.getInfo(this, new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject result) {

                JsonObject jsonObject = result.get("data").getAsJsonObject();

                // Gson builds a new Auth from the "data" object. The token and refresh token are
                // then copied from the current auth so the session saved below keeps them.
                Auth auth = new Gson().fromJson(String.valueOf(jsonObject),Auth.class);
                auth.setToken(InformacoesAdd.this.auth.getToken());
                auth.setRefreshToken(InformacoesAdd.this.auth.getRefreshToken());

                sessionManager.createLoginSession(auth);

                loading.dismiss();
                if (finish) InformacoesAdd.this.finish();
            }

            @Override
            public void onError(JsonObject result) {
                // On failure the session is left as it was, and the activity stays open even when
                // finish was requested.
                loading.dismiss();
            }
        });
    }
}
