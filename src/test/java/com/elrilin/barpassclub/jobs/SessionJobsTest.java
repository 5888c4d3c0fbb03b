/*
 * Robolectric tests of a stored session against the local backend: opening the app straight to
 * home, renewing an expired access token, a refused refresh that sends the user to login, logging
 * out from the profile menu, and the tutorial opened from that menu. setUp starts the backend,
 * signs in through AppHost and keeps the e-mail and a SessionManager, so each test can compare the
 * stored tokens and read the backend account's deviceIds. Backend-side effects come
 * asynchronously, so tests poll them with AppHost.waitFor for up to 10 s. Because
 * BackendServer.start seeds only once per JVM, accounts, tokens and devices persist from one test
 * to the next.
 */
package com.elrilin.barpassclub.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elrilin.barpassclub.AppHost;
import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.CoreActivity;
import com.elrilin.barpassclub.activities.LoginActivity;
import com.elrilin.barpassclub.activities.ProfileMenuActivity;
import com.elrilin.barpassclub.activities.TutorialActivity;
import com.elrilin.barpassclub.adapters.MyViewPageAdapter;
import com.elrilin.barpassclub.session.Auth;
import com.elrilin.barpassclub.session.SessionManager;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.elrilin.barpassclub.AppHost.click;
import static com.elrilin.barpassclub.AppHost.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A stored session: straight home, its expiry, log out, and the tutorial from the profile menu. */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {

    /**
     * E-mail of the account setUp signs in with; devices() looks its backend account up by it.
     */
    private String email;
    private SessionManager session;

    @Before
    public void setUp() throws Exception {
        backend.BackendServer.start();
        AppHost.startProviders();
        AppHost.at(-23.5535, -46.6900);
        email = AppHost.signIn();
        // Reads the app's stored Auth, so tests can compare tokens before and after a call and
        // check whether a login is still stored.
        session = new SessionManager(AppHost.app());
    }

    @Test
    public void storedSessionGoesStraightHome() throws Exception {
        // With a stored session, the launcher's login screen finishes itself at once instead of
        // asking for credentials.
        Activity login = AppHost.launch(AppHost.launcherIntent());
        assertTrue(login.isFinishing());
        Activity home = AppHost.follow(login);
        assertTrue(home instanceof CoreActivity);
        assertEquals(R.id.navHome, ((BottomNavigationView) home.findViewById(R.id.bnve)).getSelectedItemId());
        assertTrue(AppHost.texts(home.getWindow().getDecorView()).contains("Na sua região"));
    }

    @Test
    public void expiredAccessTokenIsRenewedAndTheCallGoesThrough() throws Exception {
        // Kept so both the access and the refresh token can be shown to have been replaced.
        Auth before = session.getAuth();
        // Only this account's access tokens expire, and its refresh token stays valid, so the next
        // signed-in call gets 401 and the app can still renew through Profile/Token.
        backend.BackendServer.expireToken(email);
        Activity home = AppHost.follow(AppHost.launch(AppHost.launcherIntent()));
        // The device registration answered 401 first; after the refresh its retry is held.
        assertTrue(AppHost.waitFor(() -> devices() == 1, 10000));
        // Gives the home screen a second to show any expiry dialog or start another screen before
        // the checks below.
        AppHost.settle(home, 1000);
        assertNotEquals(before.getToken(), session.getAuth().getToken());
        // Profile/Token with a refresh token answers with a whole new pair, so the refresh token
        // changes too.
        assertNotEquals(before.getRefreshToken(), session.getAuth().getRefreshToken());
        assertFalse(AppHost.screenText().contains("Sessão expirada!"));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void refusedRefreshLeadsToTheLoginScreenWithTheSessionCleared() throws Exception {
        // A refresh token the backend never issued: Profile/Token finds no Token for it and
        // refuses the renewal.
        Auth auth = session.getAuth();
        auth.setRefreshToken("desconhecido");
        session.createLoginSession(auth);
        backend.BackendServer.expireToken(email);
        Activity home = AppHost.follow(AppHost.launch(AppHost.launcherIntent()));
        assertTrue(AppHost.waitFor(() -> dialogText().contains("Sessão expirada!"), 10000));
        // The session is still stored while the dialog shows; it is cleared only after the
        // positive button.
        assertTrue(session.checkLogin());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Activity login = next(home);
        assertTrue(login instanceof LoginActivity);
        assertFalse(session.checkLogin());
        assertTrue(AppHost.texts(login.getWindow().getDecorView()).contains("Entrar"));
    }

    @Test
    public void logOutFromTheProfileMenuClearsTheSessionAndUnregistersTheDevice() throws Exception {
        // profileMenu has already waited for the device to be registered, so exactly one id is
        // held here.
        Activity menu = profileMenu();
        assertEquals(1, devices());
        click(menu, R.id.containerSair);
        assertTrue(dialogText().contains("Tem certeza que deseja sair?"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        // Runs whatever the cancel posted before checking that no screen started and the session
        // remains.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertTrue(session.checkLogin());

        // Second attempt, this time confirming the log-out.
        click(menu, R.id.containerSair);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Activity login = next(menu);
        assertTrue(login instanceof LoginActivity);
        assertFalse(session.checkLogin());
        // Unregistering happens after the login screen appears, so the count is polled until the
        // device id has been removed.
        assertTrue(AppHost.waitFor(() -> devices() == 0, 10000));
    }

    @Test
    public void tutorialFromTheProfileMenuTurnsFourPagesBackAndSkips() throws Exception {
        Activity menu = profileMenu();
        click(menu, R.id.containerTutorial);
        Activity tutorial = next(menu);
        assertTrue(tutorial instanceof TutorialActivity);
        ViewPager pager = (ViewPager) tutorial.findViewById(R.id.tutorialViewsPager);
        // Four pages, so indexes 0 to 3 are the only valid arguments to assertPage.
        assertEquals(4, pager.getAdapter().getCount());
        assertPage(tutorial, 0, "Descubra bares perto de você", "PRÓXIMO");
        // Skip shows only on the first page; after one next it turns invisible.
        assertEquals(View.VISIBLE, tutorial.findViewById(R.id.tv_skip_tutorial).getVisibility());
        // There is no earlier page, so back is hidden on page 0.
        assertEquals(View.INVISIBLE, tutorial.findViewById(R.id.txt_back_tutorial).getVisibility());

        click(tutorial, R.id.txt_next_tutorial);
        assertPage(tutorial, 1, "Escolha e aproveite", "PRÓXIMO");
        assertEquals(View.INVISIBLE, tutorial.findViewById(R.id.tv_skip_tutorial).getVisibility());
        click(tutorial, R.id.txt_back_tutorial);
        assertPage(tutorial, 0, "Descubra bares perto de você", "PRÓXIMO");
        // Two nexts from page 0 land on page 2.
        click(tutorial, R.id.txt_next_tutorial);
        click(tutorial, R.id.txt_next_tutorial);
        assertPage(tutorial, 2, "Valide o QR Code", "PRÓXIMO");
        click(tutorial, R.id.txt_next_tutorial);
        // On the last page the next button reads COMEÇAR instead of PRÓXIMO.
        assertPage(tutorial, 3, "Economize sempre", "COMEÇAR");
        assertFalse(tutorial.isFinishing());
        // Next on the last page finishes the tutorial instead of turning a page.
        click(tutorial, R.id.txt_next_tutorial);
        assertTrue(tutorial.isFinishing());

        // A fresh tutorial from the same menu checks that skip on page 0 finishes it straight
        // away.
        click(menu, R.id.containerTutorial);
        Activity again = next(menu);
        click(again, R.id.tv_skip_tutorial);
        assertTrue(again.isFinishing());
    }

    /** Home from the launcher, with its device registered, then the Perfil tab. */
    private Activity profileMenu() throws Exception {
        Activity home = AppHost.follow(AppHost.launch(AppHost.launcherIntent()));
        // Waits for the device registration so the log-out test starts from one device id and no
        // registration call is still pending.
        assertTrue(AppHost.waitFor(() -> devices() == 1, 10000));
        ((BottomNavigationViewEx) home.findViewById(R.id.bnve)).setCurrentItem(4);
        // Selecting item 4, the fifth tab, starts the profile menu as a new activity, which next
        // returns.
        Activity menu = next(home);
        assertTrue(menu instanceof ProfileMenuActivity);
        return menu;
    }

    /**
     * Counts the device ids in a copy of the backend account; throws if the account is missing,
     * since account then returns null.
     */
    private int devices() {
        return backend.BackendServer.account(email).getAsJsonArray("deviceIds").size();
    }

    private static void assertPage(Activity tutorial, int page, String title, String next) {
        // The pager scrolls to the page over the next second of frames, each drawn as on screen.
        View root = tutorial.getWindow().getDecorView();
        // An off-screen bitmap the size of the decor view, for drawing frames without a display.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms each advance the main looper 960 ms, long enough for the page scroll
        // to end.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
        ViewPager pager = (ViewPager) tutorial.findViewById(R.id.tutorialViewsPager);
        assertEquals(page, pager.getCurrentItem());
        assertEquals(next, ((TextView) tutorial.findViewById(R.id.txt_next_tutorial)).getText().toString());
        // The adapter's item for the page is a fragment; its view's texts must begin with the page
        // title.
        View shown = ((MyViewPageAdapter) pager.getAdapter()).getItem(page).getView();
        assertTrue(AppHost.texts(shown).startsWith(title));
    }



    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Gives an empty string when no dialog exists or it is dismissed, so waitFor can poll
        // contains without a null check.
        return d == null || !d.isShowing() ? "" : AppHost.texts(d.getWindow().getDecorView());
    }
}
