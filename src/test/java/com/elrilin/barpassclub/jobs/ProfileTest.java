/*
 * Exercises the profile area against the in-process backend: where the menu's entries lead, the
 * profile photo taken from camera or gallery, editing name, e-mail, switches and password, the
 * additional-information form, and the refusal of bad input. Each test signs in first. It then
 * reads back through two helpers: account for what the server stored and session for what
 * SessionManager keeps, so checks compare the screen, the server and the session. Dialog input
 * goes through answer, which types into the latest MaterialDialog and idles the main looper so its
 * callbacks run before the next step.
 */
package com.elrilin.barpassclub.jobs;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.elrilin.barpassclub.AppHost;
import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.BannerAssinatura;
import com.elrilin.barpassclub.activities.CoreActivity;
import com.elrilin.barpassclub.activities.InformacoesAdd;
import com.elrilin.barpassclub.activities.ProfileActivity;
import com.elrilin.barpassclub.activities.ProfileMenuActivity;
import com.elrilin.barpassclub.activities.TutorialActivity;
import com.elrilin.barpassclub.activities.menu.AmigoBanner;
import com.elrilin.barpassclub.activities.menu.AssinaturaActivity;
import com.elrilin.barpassclub.activities.menu.CentroAjuda;
import com.elrilin.barpassclub.activities.menu.EconomiaActivity;
import com.elrilin.barpassclub.activities.menu.GerenciarAssinatura;
import com.elrilin.barpassclub.activities.menu.IndiqueBanner;
import com.elrilin.barpassclub.activities.menu.NotificationList;
import com.elrilin.barpassclub.session.Auth;
import com.elrilin.barpassclub.session.SessionManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Calendar;
import java.util.concurrent.Callable;

import static com.elrilin.barpassclub.AppHost.click;
import static com.elrilin.barpassclub.AppHost.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile menu, profile photo, profile and password, additional information. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void menuShowsTheSessionAndOpensEachEntry() throws Exception {
        String email = AppHost.signIn();
        ActivityController<ProfileMenuActivity> controller =
                Robolectric.buildActivity(ProfileMenuActivity.class).setup();
        Activity menu = controller.get();
        // Gives the menu time to load the session and the account details before its texts are
        // read.
        AppHost.settle(menu, 1500);
        assertEquals("Teste Usuario", text(menu, R.id.txtName));
        assertEquals("Código ID: " + account(email).get("codId").getAsString(), text(menu, R.id.txtCodigo));
        assertTrue(menu.findViewById(R.id.cardAssinaturaPremium).isShown());
        int[] ids = {R.id.containerUser, R.id.containerNotification, R.id.containerCentroDeAjuda,
                R.id.containerTutorial, R.id.containerEconomia, R.id.containerConvidarAmigos,
                R.id.containerAssinatura, R.id.containerSugerirBar, R.id.cardAssinaturaPremium};
        Class<?>[] screens = {ProfileActivity.class, NotificationList.class, CentroAjuda.class,
                TutorialActivity.class, BannerAssinatura.class, AmigoBanner.class,
                GerenciarAssinatura.class, IndiqueBanner.class, AssinaturaActivity.class};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i].getName(), opened(menu, ids[i]));
        }

        // Paid: after GetInfo brings it in and the user comes back, no card and the savings open.
        backend.BackendServer.setPaid(email, true);
        // The first resume brings in the paid state, and waitFor polls the session until its
        // signature type reads 0. Only the second resume redraws the menu from that value, which
        // is why the cycle runs twice.
        controller.pause().resume();
        waitFor(() -> Integer.valueOf(0).equals(session().getTypeSignature()));
        controller.pause().resume();
        assertFalse(menu.findViewById(R.id.cardAssinaturaPremium).isShown());
        // Once paid, the savings entry opens EconomiaActivity instead of the subscription banner
        // it opened earlier.
        assertEquals(EconomiaActivity.class.getName(), opened(menu, R.id.containerEconomia));
        assertEquals(CoreActivity.class.getName(), opened(menu, R.id.containerRecomendados));
        assertTrue(menu.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoFromCameraOrGalleryIsUploadedSetAndShown() throws Exception {
        final String email = AppHost.signIn();
        final Activity menu = launch(ProfileMenuActivity.class);

        // The camera app answers with a thumbnail in "data".
        Intent shot = new Intent().putExtra("data", image(Color.RED));
        // pick returns the URL the server stored. It must point into the upload path and, fetched
        // back, decode to red.
        String photo = pick(menu, email, DialogAction.POSITIVE, shot);
        assertTrue(photo.startsWith(com.elrilin.barpassclub.utils.Config.URL_PATH + "/content/upload/"));
        try (InputStream in = new URL(photo).openStream()) {
            assertEquals(Color.RED, dominant(BitmapFactory.decodeStream(in)));
        }
        assertEquals(Color.RED, dominant(shown(menu)));

        // The gallery answers with the Uri of a picture that MediaStore holds.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "galeria.png");
        // The DATA column of the inserted row gives the file path, and a green PNG is written
        // there so that reading the Uri finds real pixels.
        Uri picked = menu.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File file;
        try (Cursor c = menu.getContentResolver().query(picked, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            file = new File(c.getString(0));
        }
        // The parent directories may not exist yet, so they are created before writing.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            image(Color.GREEN).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A gallery pick must store a different URL from the camera pick. The session's photo must
        // then equal the server's.
        assertNotEquals(photo, pick(menu, email, DialogAction.NEGATIVE, new Intent().setData(picked)));
        assertEquals(Color.GREEN, dominant(shown(menu)));
        assertEquals(account(email).get("photo").getAsString(), session().getmPhoto());
        // A newly launched menu must also show green, so the new photo outlives the screen that
        // set it.
        Activity again = launch(ProfileMenuActivity.class);
        assertEquals(Color.GREEN, dominant(shown(again)));
    }

    @Test
    public void profileSavesNameEmailSwitchesAndPassword() throws Exception {
        String email = AppHost.signIn();
        Activity profile = launch(ProfileActivity.class);
        assertEquals(email, text(profile, R.id.txtEmail));
        final String novo = "novo" + email;
        click(profile, R.id.containerName);
        answer("Maria Souza");
        click(profile, R.id.containerEmail);
        answer(novo);
        click(profile, R.id.btnEditar);
        // Saving is asynchronous, so this waits until the account is found under the new address
        // with the new name.
        waitFor(() -> account(novo) != null && "Maria Souza".equals(account(novo).get("fullName").getAsString()));
        AppHost.settle(profile, 500);
        assertEquals("Maria Souza", text(profile, R.id.txtName));
        assertEquals(novo, session().getmEmail());
        assertFalse(profile.findViewById(R.id.containerShadowEditar).isShown());

        // The flag names are also the server's keys, and the nested conditional maps each one to
        // its switch. One tap is expected to turn each flag false.
        for (String flag : new String[]{"sendSMS", "sendEmail", "notification"}) {
            click(profile, flag.equals("sendSMS") ? R.id.swSms : flag.equals("sendEmail") ? R.id.swEmail : R.id.swNotifications);
            waitFor(() -> !account(novo).get(flag).getAsBoolean());
        }

        // The change asks twice, first for the current password and then for the new one.
        click(profile, R.id.txtSenha);
        answer("errada1");
        answer("outrasenha");
        waitFor(() -> AppHost.screenText().contains("A senha atual está incorreta."));
        // segredo1 is the signed-in account's password, and the rejected attempt must leave it
        // unchanged.
        assertEquals("segredo1", account(novo).get("password").getAsString());
        click(profile, R.id.txtSenha);
        answer("segredo1");
        answer("outrasenha");
        waitFor(() -> AppHost.screenText().contains("Senha alterada com sucesso!"));
        assertEquals("outrasenha", account(novo).get("password").getAsString());
    }

    @Test
    public void additionalInformationIsSavedAndRefreshesTheProfile() throws Exception {
        final String email = AppHost.signIn();
        Activity profile = launch(ProfileActivity.class);
        click(profile, R.id.txtInformacoesAdicionais);
        Activity info = AppHost.follow(profile);
        assertEquals(InformacoesAdd.class, info.getClass());
        type(info, R.id.edtApelido, "Mari");
        type(info, R.id.edtTelefone, "11987654321");
        type(info, R.id.edtCPF, "52998224725");
        ((Spinner) info.findViewById(R.id.spnSexo)).setSelection(1);
        click(info, R.id.edtBirthday);
        // The birthday field opens a DatePickerDialog. Setting the date, pressing OK and idling
        // the looper lets its listener write the formatted text.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, Calendar.MAY, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("17/05/1990", text(info, R.id.edtBirthday));
        click(info, R.id.btnConcluirInfo);
        waitFor(() -> AppHost.screenText().contains("Dados atualizados com sucesso!"));
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(info::isFinishing);

        JsonObject a = account(email);
        assertEquals("Mari", a.get("nickName").getAsString());
        assertEquals("(11) 98765-4321", a.get("phone").getAsString());
        assertEquals("529.982.247-25", a.get("cpf").getAsString());
        assertEquals("Masculino", a.get("gender").getAsString());
        Calendar birthday = Calendar.getInstance();
        // dateOfBirth is epoch milliseconds, so reading it through the default Calendar checks
        // day, month and year in the local zone.
        birthday.setTimeInMillis(a.get("dateOfBirth").getAsLong());
        assertEquals(17, birthday.get(Calendar.DAY_OF_MONTH));
        assertEquals(Calendar.MAY, birthday.get(Calendar.MONTH));
        assertEquals(1990, birthday.get(Calendar.YEAR));
        assertEquals("529.982.247-25", session().getmCpf());
        assertEquals("Masculino", session().getmGender());
    }

    @Test
    public void invalidProfileDataIsRefused() throws Exception {
        String email = AppHost.signIn();
        Activity profile = launch(ProfileActivity.class);
        click(profile, R.id.containerEmail);
        answer("sem-arroba");
        click(profile, R.id.btnEditar);
        // No wait here, because the format check answers before any request is made.
        assertTrue(AppHost.screenText().contains("E-mail inválido"));
        click(profile, R.id.containerEmail);
        answer("cliente@barpass.example");
        click(profile, R.id.btnEditar);
        waitFor(() -> AppHost.screenText().contains("Este e-mail já está cadastrado."));
        assertEquals(email, account(email).get("email").getAsString());

        Activity info = launch(InformacoesAdd.class);
        type(info, R.id.edtTelefone, "1198765");
        type(info, R.id.edtCPF, "52998224725");
        click(info, R.id.btnConcluirInfo);
        assertTrue(AppHost.screenText().contains("Telefone inválido"));
        assertEquals("Preencha corretamente!",
                ((TextInputLayout) info.findViewById(R.id.inputTelefone)).getError());
        type(info, R.id.edtTelefone, "11987654321");
        type(info, R.id.edtCPF, "529982");
        click(info, R.id.btnConcluirInfo);
        assertTrue(AppHost.screenText().contains("Cpf inválido"));
        // Gives any stray save time to land before checking that cpf was never stored.
        AppHost.settle(info, 300);
        assertFalse(account(email).has("cpf"));
    }

    /** Taps the photo, takes the camera or gallery option, and answers the pick with data. */
    private static String pick(final Activity menu, final String email, DialogAction option,
                               Intent data) throws Exception {
        // String.valueOf turns a missing photo field into "null" rather than throwing, so the
        // comparison works for a first photo too.
        final String before = String.valueOf(account(email).get("photo"));
        click(menu, R.id.profile_image);
        dialog().getActionButton(option).performClick();
        // The chosen option starts an activity for a result. Its request intent is returned with
        // RESULT_OK and the data, as if the camera or gallery had answered.
        ShadowActivity.IntentForResult request = shadowOf(menu).getNextStartedActivityForResult();
        shadowOf(menu).receiveResult(request.intent, Activity.RESULT_OK, data);
        // Waits until the stored photo differs from before and the image view is visible again.
        waitFor(() -> !before.equals(String.valueOf(account(email).get("photo")))
                && menu.findViewById(R.id.profile_image).isShown());
        return account(email).get("photo").getAsString();
    }

    private static Bitmap image(int colour) {
        // A small solid bitmap; at 40 by 30 its centre pixel is (20, 15).
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        return bitmap;
    }

    private static Bitmap shown(Activity menu) {
        return ((BitmapDrawable) ((ImageView) menu.findViewById(R.id.profile_image)).getDrawable()).getBitmap();
    }

    /** The pure colour nearest to the bitmap's centre pixel (JPEG shifts it a little). */
    private static int dominant(Bitmap bitmap) {
        // Each channel snaps to 255 above 128 and to 0 otherwise, so a centre pixel of (250, 6, 3)
        // reads as pure red.
        int p = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Color.rgb(Color.red(p) > 128 ? 255 : 0, Color.green(p) > 128 ? 255 : 0, Color.blue(p) > 128 ? 255 : 0);
    }

    private static Activity launch(Class<? extends Activity> type) throws Exception {
        return AppHost.launch(new Intent(AppHost.app(), type));
    }

    private static String opened(Activity from, int id) {
        click(from, id);
        // getNextStartedActivity consumes the intent, so the next call sees only what its own
        // click started.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }


    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }


    /** Types into the open input dialog and presses its OK. */
    private static void answer(String text) {
        // Both calls fetch the latest dialog. Idling the main looper afterwards runs what OK
        // posts, so a follow-up dialog, such as the second password prompt, is open before the
        // next answer.
        dialog().getInputEditText().setText(text);
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Fails the test when the condition does not hold within ten seconds.
        assertTrue(AppHost.waitFor(condition, 10000));
    }

    private static JsonObject account(String email) {
        return backend.BackendServer.account(email);
    }

    private static Auth session() {
        return new SessionManager(AppHost.app()).getAuth();
    }
}
