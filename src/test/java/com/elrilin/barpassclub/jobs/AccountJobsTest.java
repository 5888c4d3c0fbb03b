/*
 * Drives log-in, account creation, completion of a social sign-up and password recovery through
 * the real activities under Robolectric, against backend.BackendServer. Each test types into
 * fields with type, presses views with AppHost.click, and then checks one of four things: a
 * field's error, the text of the next dialog as read by dialog(), the activity reached through
 * AppHost.next or AppHost.follow, or the account as the backend holds it. account() gives the
 * log-in tests a fresh account with no stored session. Every dialog check waits up to ten seconds,
 * because the answer shows some time after the click.
 */
package com.elrilin.barpassclub.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elrilin.barpassclub.AppHost;
import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.AdditionalInformationActivity;
import com.elrilin.barpassclub.activities.CoreActivity;
import com.elrilin.barpassclub.activities.ForgotPasswordActivity;
import com.elrilin.barpassclub.activities.LoginActivity;
import com.elrilin.barpassclub.activities.RegisterActivity;
import com.elrilin.barpassclub.activities.TermsActivity;
import com.elrilin.barpassclub.activities.TutorialActivity;
import com.elrilin.barpassclub.model.User;
import com.elrilin.barpassclub.session.Auth;
import com.elrilin.barpassclub.session.SessionManager;
import com.elrilin.barpassclub.utils.Core;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static com.elrilin.barpassclub.AppHost.click;
import static com.elrilin.barpassclub.AppHost.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, create an account and recover the password, from the launcher as a new user does. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Error text the forms put on an empty required field; tests compare it with
     * EditText.getError().
     */
    private static final String REQUIRED = "Campo obrigatório";

    /**
     * Runs before every test, so each test can send requests from its very first screen.
     */
    @Before
    public void setUp() throws Exception {
        backend.BackendServer.start();
        AppHost.startProviders();
        AppHost.at(-23.5535, -46.6900);
    }

    @Test
    public void logInOpensHomeWithTokensAndProfile() throws Exception {
        // A new account per test keeps tests from sharing passwords or sessions.
        String email = account();
        Activity login = AppHost.launch(AppHost.launcherIntent());
        assertTrue(login instanceof LoginActivity);
        // Typing the address in upper case checks two things, asserted below: log-in still matches
        // the account, and the session keeps the address as account() returned it.
        type(login, R.id.edtEmail, email.toUpperCase());
        type(login, R.id.edtSenha, "segredo1");
        click(login, R.id.btnEntrar);
        Activity home = next(login);

        assertTrue(home instanceof CoreActivity);
        // Log-in must land on the home tab of the bottom navigation, not merely on CoreActivity.
        assertEquals(R.id.navHome, ((BottomNavigationView) home.findViewById(R.id.bnve)).getSelectedItemId());
        Auth auth = new SessionManager(home).getAuth();
        assertEquals(email, auth.getmEmail());
        // The session's id has to be the one the backend assigned to this account.
        assertEquals(backend.BackendServer.account(email).get("id").getAsString(), auth.getmId());
        // Both tokens must be present; an empty one fails the assertion.
        assertFalse(auth.getToken().isEmpty() || auth.getRefreshToken().isEmpty());
    }

    @Test
    public void logInRefusesEmptyFieldsInvalidEmailAndWrongPassword() throws Exception {
        String email = account();
        Activity login = AppHost.launch(AppHost.launcherIntent());
        type(login, R.id.edtEmail, email);
        // Only the e-mail is filled, so the password field gets the required error.
        click(login, R.id.btnEntrar);
        assertEquals(REQUIRED, field(login, R.id.edtSenha).getError());
        // No dialog means validation stopped before any request was sent.
        assertNull(ShadowDialog.getLatestDialog());

        // An address with nothing after the @ must be refused on the device with a dialog.
        type(login, R.id.edtEmail, "cliente@");
        type(login, R.id.edtSenha, "segredo1");
        click(login, R.id.btnEntrar);
        assertTrue(dialog().contains("E-mail inválido"));

        // A well-formed address with the wrong password is refused by the backend.
        type(login, R.id.edtEmail, email);
        type(login, R.id.edtSenha, "errada99");
        click(login, R.id.btnEntrar);
        assertTrue(dialog().contains("E-mail ou senha incorretos."));
        // Refusal starts no activity and leaves no session behind.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(new SessionManager(login).checkLogin());
    }

    @Test
    public void createAccountWelcomesAndOpensHomeWithTheTutorial() throws Exception {
        // The nanoTime suffix makes an address the backend does not hold yet.
        String email = "nova" + System.nanoTime() + "@test.example";
        // The referral code of an account the backend already holds; it must come back stored as
        // codeIndicator.
        String code = backend.BackendServer.account("cliente@barpass.example").get("codId").getAsString();
        Activity login = AppHost.launch(AppHost.launcherIntent());
        click(login, R.id.txtCriarConta);
        Activity form = AppHost.follow(login);
        // The gender spinner starts on its placeholder item, which is not a valid choice (see the
        // "Sexo deve ser escolhido" check further down).
        assertEquals("Sexo *", ((Spinner) form.findViewById(R.id.spnSexo)).getSelectedItem());
        type(form, R.id.edtNomeCompleto, "Maria Silva");
        type(form, R.id.edtEamil, email);
        type(form, R.id.edtSenha, "segredo1");
        type(form, R.id.edtConfirmSenha, "segredo1");
        type(form, R.id.edtNickName, "Mari");
        type(form, R.id.edtCpf, "12345678909");
        type(form, R.id.edtTelefone, "11987654321");
        // Clicking the birthday field opens a DatePickerDialog. updateDate takes a zero-based
        // month, so (1990, 4, 15) is 15 May and shows as 15/05/1990.
        click(form, R.id.edtBirthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, 4, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((Spinner) form.findViewById(R.id.spnSexo)).setSelection(2);
        type(form, R.id.edtCodigoIndicacao, code);
        // The terms link only has its intent checked; the intent is not launched, so the form
        // stays the current screen.
        click(form, R.id.txtTermos);
        assertEquals(TermsActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        ((CheckBox) form.findViewById(R.id.checkbox)).setChecked(true);
        // Masks reformat raw digits as they are typed: 12345678909 becomes 123.456.789-09, and
        // 11987654321 becomes (11) 98765-4321.
        assertEquals("123.456.789-09", field(form, R.id.edtCpf).getText().toString());
        assertEquals("(11) 98765-4321", field(form, R.id.edtTelefone).getText().toString());
        assertEquals("15/05/1990", field(form, R.id.edtBirthday).getText().toString());
        click(form, R.id.btnEntrar);

        // DatePickerDialog is itself an AlertDialog, so the wait lasts until some other alert, the
        // welcome one, has replaced it as the latest.
        assertTrue(AppHost.waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof DatePickerDialog), 10000));
        AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(AppHost.texts(welcome.getWindow().getDecorView()).contains("Olá Maria Silva, seu cadastro foi concluído"));
        // The backend must hold every field exactly as masked on screen.
        JsonObject held = backend.BackendServer.account(email);
        String[][] sent = {{"fullName", "Maria Silva"}, {"nickName", "Mari"}, {"cpf", "123.456.789-09"},
                {"phone", "(11) 98765-4321"}, {"gender", "Feminino"}, {"codeIndicator", code}};
        for (String[] kv : sent) {
            assertEquals(kv[1], held.get(kv[0]).getAsString());
        }
        // The birth date is held as a timestamp; converting it back must give the picked day.
        assertEquals("15/05/1990", Core.convertTimeStampToDate(held.get("dateOfBirth").getAsLong()));
        // The session is already stored while the welcome dialog is still showing.
        assertEquals(email, new SessionManager(form).getAuth().getmEmail());

        // Confirming the welcome opens CoreActivity, which in turn starts TutorialActivity.
        welcome.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity home = next(form);
        assertTrue(home instanceof CoreActivity);
        assertTrue(AppHost.follow(home) instanceof TutorialActivity);
    }

    @Test
    public void createAccountRefusesEachFormFaultAndAKnownEmail() throws Exception {
        String email = "recusada" + System.nanoTime() + "@test.example";
        // Reuses the launcher intent with another class so that RegisterActivity opens directly.
        Activity form = AppHost.launch(AppHost.launcherIntent().setClass(AppHost.app(), RegisterActivity.class));
        // An empty submit marks the required fields, including the confirmation, and opens no
        // dialog.
        click(form, R.id.btnEntrar);
        assertEquals(REQUIRED, field(form, R.id.edtNomeCompleto).getError());
        assertEquals(REQUIRED, field(form, R.id.edtConfirmSenha).getError());
        assertNull(ShadowDialog.getLatestDialog());

        // These fields are filled once, so that only the e-mail, password and terms checks can
        // still fail. The birthday is typed rather than picked.
        type(form, R.id.edtNomeCompleto, "Ana");
        type(form, R.id.edtCpf, "12345678909");
        type(form, R.id.edtBirthday, "01/02/2000");
        // Each row holds e-mail, password, confirmation and the expected message. Each row clears
        // the previous fault, so each message names the next check in order: a bad address, a
        // five-character password under the minimum of six, a mismatch, then unchecked terms.
        String[][] faults = {
                {"ana@", "segredo1", "segredo1", "E-mail inválido"},
                {email, "12345", "12345", "Senha deve ter no mínimo 6 caracteres"},
                {email, "segredo1", "segredo2", "Senhas não conferem"},
                {email, "segredo1", "segredo1", "Aceite o termo de uso."}};
        for (String[] fault : faults) {
            type(form, R.id.edtEamil, fault[0]);
            type(form, R.id.edtSenha, fault[1]);
            type(form, R.id.edtConfirmSenha, fault[2]);
            click(form, R.id.btnEntrar);
            // The expected text is the failure message, so a failing row says which check it was.
            assertTrue(fault[3], dialog().contains(fault[3]));
        }
        ((CheckBox) form.findViewById(R.id.checkbox)).setChecked(true);
        click(form, R.id.btnEntrar);
        assertTrue(dialog().contains("Sexo deve ser escolhido."));
        // No account was created, so nothing reached the backend.
        assertNull(backend.BackendServer.account(email));

        ((Spinner) form.findViewById(R.id.spnSexo)).setSelection(1);
        type(form, R.id.edtEamil, "cliente@barpass.example");
        click(form, R.id.btnEntrar);
        assertTrue(dialog().contains("Esta conta já está cadastrada."));
        // The backend's refusal leaves no session and opens no screen.
        assertFalse(new SessionManager(form).checkLogin());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void additionalInformationRegistersTheSocialUserAndGoesHome() throws Exception {
        String email = "social" + System.nanoTime() + "@test.example";
        // A User carrying a Facebook id is handed over the way a social log-in would, through the
        // objRegister extra.
        User user = new User();
        user.setFullName("Joana Souza");
        user.setEmail(email);
        user.setFacebookId("fb" + System.nanoTime());
        Activity info = AppHost.launch(new Intent(AppHost.app(), AdditionalInformationActivity.class).putExtra("objRegister", user));
        type(info, R.id.edtApelido, "Jo");
        type(info, R.id.edtTelefone, "11987654321");
        type(info, R.id.edtCpf, "52998224725");
        click(info, R.id.btnConcluir);
        // The activity finishing is the sign that registration succeeded.
        assertTrue(AppHost.waitFor(info::isFinishing, 10000));

        JsonObject held = backend.BackendServer.account(email);
        // Phone and CPF are stored masked, and the Facebook id as given.
        String[][] sent = {{"fullName", "Joana Souza"}, {"nickName", "Jo"}, {"phone", "(11) 98765-4321"},
                {"cpf", "529.982.247-25"}, {"facebookId", user.getFacebookId()}};
        for (String[] kv : sent) {
            assertEquals(kv[1], held.get(kv[0]).getAsString());
        }
        // The screen itself stores the session before moving to home.
        assertTrue(new SessionManager(info).checkLogin());
        assertTrue(next(info) instanceof CoreActivity);
    }

    @Test
    public void forgotPasswordSendsANewOneAndCloses() throws Exception {
        String email = account();
        Activity login = AppHost.launch(AppHost.launcherIntent());
        click(login, R.id.txtEsqueciSenha);
        Activity forgot = AppHost.follow(login);
        assertTrue(forgot instanceof ForgotPasswordActivity);
        // The account holds the password segredo1, which recovery must replace.
        type(forgot, R.id.edtTextEmail, email);
        click(forgot, R.id.btnEnviar);
        assertTrue(dialog().contains("Enviamos uma nova senha para " + email));
        // The activity stays open while the confirmation dialog is showing.
        assertFalse(forgot.isFinishing());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(forgot.isFinishing());
        // The backend now holds a password other than the old one.
        assertFalse("segredo1".equals(backend.BackendServer.account(email).get("password").getAsString()));
    }

    @Test
    public void forgotPasswordRefusesEmptyInvalidAndUnknownEmails() throws Exception {
        Activity forgot = AppHost.launch(AppHost.launcherIntent().setClass(AppHost.app(), ForgotPasswordActivity.class));
        // An empty submit sets the required error and sends nothing.
        click(forgot, R.id.btnEnviar);
        assertEquals(REQUIRED, field(forgot, R.id.edtTextEmail).getError());
        assertNull(ShadowDialog.getLatestDialog());
        type(forgot, R.id.edtTextEmail, "ninguem@");
        click(forgot, R.id.btnEnviar);
        assertTrue(dialog().contains("E-mail inválido"));
        // The nanoTime suffix gives a well-formed address that matches no account.
        type(forgot, R.id.edtTextEmail, "ninguem" + System.nanoTime() + "@test.example");
        click(forgot, R.id.btnEnviar);
        assertTrue(dialog().contains("Não encontramos uma conta com este e-mail."));
        // After a refusal the screen stays open so the user can try again.
        assertFalse(forgot.isFinishing());
    }

    /** A fresh account with the password segredo1, and no session stored. */
    private static String account() throws Exception {
        // logoutUser removes any session, so the test starts logged out and checkLogin stays false
        // until a log-in succeeds.
        String email = AppHost.signIn();
        new SessionManager(AppHost.app()).logoutUser();
        return email;
    }

    /**
     * Throws ClassCastException if the id is not an EditText on this screen.
     */
    private static EditText field(Activity activity, int id) {
        return (EditText) activity.findViewById(id);
    }

    /**
     * setText fires the field's text watchers, which is how the masks asserted in the tests get
     * applied.
     */
    private static void type(Activity activity, int id, String text) {
        field(activity, id).setText(text);
    }



    /** What the latest dialog shows once it is not the loading one. */
    private static String dialog() throws Exception {
        // Waits for a dialog that is showing and is not the "Carregando" loading one. It is
        // dismissed after being read, so the next call waits for a new dialog instead of reading
        // this one again.
        assertTrue(AppHost.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && !AppHost.texts(d.getWindow().getDecorView()).contains("Carregando");
        }, 10000));
        String text = AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        ShadowDialog.getLatestDialog().dismiss();
        return text;
    }
}
