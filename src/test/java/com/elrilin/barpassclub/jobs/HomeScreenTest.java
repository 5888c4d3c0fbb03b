/*
 * Robolectric tests that drive CoreActivity from the launcher with a stored session and check how
 * it reacts to location permission answers, the GPS provider state and whether the account is
 * unpaid, paid or expired. Each test prepares state through AppHost and backend.BackendServer,
 * builds the activity with core(), then feeds permission results with answer() and taps the bottom
 * bar with tap(). Outcomes are read from the pager index with page(), from visible text polled by
 * shows(), and from the backend account record. The tests share no mutable fields, so any state
 * between them lives in AppHost and the backend.
 */
package com.elrilin.barpassclub.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.elrilin.barpassclub.AppHost;
import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.BannerAssinatura;
import com.elrilin.barpassclub.activities.CoreActivity;
import com.elrilin.barpassclub.activities.ProfileMenuActivity;
import com.elrilin.barpassclub.activities.menu.AssinaturaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.elrilin.barpassclub.AppHost.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen (CoreActivity): location, its tabs, the device id and the paywall banners. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * The one permission that is both granted on the shadow application and passed back to
     * onRequestPermissionsResult, so the result array and the shadow's permission state describe
     * the same request.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION};

    /** The launcher, with the stored session, opens CoreActivity; built here to answer its prompts. */
    private static ActivityController<CoreActivity> core() throws Exception {
        // Providers are started before the launcher runs, and the test asserts that the launcher's
        // next started activity is CoreActivity.
        AppHost.startProviders();
        Activity login = AppHost.launch(AppHost.launcherIntent());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(CoreActivity.class.getName(), next.getComponent().getClassName());
        // CoreActivity is built from the intent the launcher actually started, so whatever the
        // launcher put in it reaches the activity; setup() runs it through to resumed.
        return Robolectric.buildActivity(CoreActivity.class, next).setup();
    }

    private static void gps(boolean on) {
        // Switches the GPS provider on the shadow LocationManager, which is the state the
        // gpsOffLeadsToTheSettingsPrompt test relies on to trigger its prompt.
        LocationManager manager = (LocationManager) AppHost.app().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    private static void answer(Activity core, int result) {
        // The permission is granted on the shadow only for a granted answer, so after a denial a
        // later permission check still reports it as missing.
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(AppHost.app()).grantPermissions(LOCATION);
        }
        core.onRequestPermissionsResult(CoreActivity.MY_PERMISSIONS_REQUEST_LOCATION, LOCATION, new int[]{result});
        // Idling the main looper runs any work the activity posted while handling the result
        // before the test asserts on it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }


    /**
     * Index of the main pager's page; in these tests 1 is reached by Favoritos, 2 by BarPass and 3
     * by Buscar.
     */
    private static int page(Activity core) {
        return ((ViewPager) core.findViewById(R.id.view_pager)).getCurrentItem();
    }

    /** Taps a bottom bar item; returns the screen it started, if any. */
    private static Intent tap(Activity core, int item) throws Exception {
        // Clearing first makes a null return mean this tap started nothing and switched a page in
        // place, rather than returning an older queued intent.
        shadowOf(core).clearNextStartedActivities();
        core.findViewById(item).performClick();
        AppHost.settle(null, 300);
        return shadowOf(core).getNextStartedActivity();
    }

    private static boolean shows(final String text) throws Exception {
        // Polls AppHost.screenText() until it contains the text, giving up at the 10000 limit
        // passed to waitFor and returning false.
        return AppHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppHost.screenText().contains(text);
            }
        }, 10000);
    }

    @Test
    public void allowedLocationFillsTabsRegistersDeviceAndPerfilOpensMenu() throws Exception {
        final String email = AppHost.signIn();
        gps(true);
        CoreActivity core = core().get();
        ViewPager pager = core.findViewById(R.id.view_pager);
        // The pager has no adapter until location is granted, so the tabs are filled only by the
        // permission answer.
        assertNull(pager.getAdapter());

        answer(core, PackageManager.PERMISSION_GRANTED);
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(shows("Melhores avaliados"));
        // Device registration finishes asynchronously, so the account is polled until exactly one
        // id is stored; a second registration would make the count 2 and fail.
        assertTrue(AppHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.BackendServer.account(email).getAsJsonArray("deviceIds").size() == 1;
            }
        }, 10000));

        // Buscar switches in place to page 3, while Perfil starts ProfileMenuActivity and leaves
        // the pager where it was.
        assertNull(tap(core, R.id.navBuscar));
        assertEquals(3, page(core));
        assertTrue(shows("PESQUISAR"));
        assertEquals(ProfileMenuActivity.class.getName(), tap(core, R.id.navPerfil).getComponent().getClassName());
        assertEquals(3, page(core));
    }

    @Test
    public void refusedLocationAsksAgainOrClosesAsItsDialogSays() throws Exception {
        AppHost.signIn();
        gps(true);
        CoreActivity core = core().get();
        // A denial shows an explanation dialog; its positive button requests again with the same
        // request code and keeps the activity open.
        answer(core, PackageManager.PERMISSION_DENIED);
        assertTrue(shows("Necessário permissão para acesso a sua localização"));

        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(CoreActivity.MY_PERMISSIONS_REQUEST_LOCATION, shadowOf(core).getLastRequestedPermission().requestCode);
        assertFalse(core.isFinishing());

        // After a second denial the negative button finishes the activity, and the pager is still
        // empty.
        answer(core, PackageManager.PERMISSION_DENIED);
        dialog().getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(core.isFinishing());
        assertNull(((ViewPager) core.findViewById(R.id.view_pager)).getAdapter());
    }

    @Test
    public void locationAllowedAtTheRequestMadeOnResumeFillsTheTabs() throws Exception {
        AppHost.signIn();
        gps(true);
        ActivityController<CoreActivity> controller = core();
        CoreActivity core = controller.get();
        answer(core, PackageManager.PERMISSION_DENIED);
        // Resuming after a denial requests the permission again under a different request code;
        // granting under that code must still fill the four tabs.
        controller.pause().resume();
        int onResume = shadowOf(core).getLastRequestedPermission().requestCode;
        assertNotEquals(CoreActivity.MY_PERMISSIONS_REQUEST_LOCATION, onResume);
        shadowOf(AppHost.app()).grantPermissions(LOCATION);
        core.onRequestPermissionsResult(onResume, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED});
        ViewPager pager = core.findViewById(R.id.view_pager);
        assertNotNull(pager.getAdapter());
        assertEquals(4, pager.getAdapter().getCount());
    }

    @Test
    public void gpsOffLeadsToTheSettingsPrompt() throws Exception {
        AppHost.signIn();
        // A position is set but the GPS provider is off, so the GPS-off dialog appears; its
        // positive button opens the location source settings.
        AppHost.at(-23.5535, -46.6900);
        gps(false);
        ActivityController<CoreActivity> controller = core();
        CoreActivity core = controller.get();
        assertTrue(shows("GPS Desativado"));
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(core).getNextStartedActivity().getAction());

        // Returning from settings with GPS still off shows the dialog again; its negative button
        // shows a toast and starts nothing.
        controller.pause().resume();
        assertTrue(dialog().isShowing());
        dialog().getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals("Por favor ative o GPS para que seja possível listar estabelecimentos", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(core).getNextStartedActivity());
    }

    @Test
    public void unpaidUserGetsThePremiumBannerThatLeadsToThePlans() throws Exception {
        AppHost.signIn();
        AppHost.at(-23.5535, -46.6900);
        CoreActivity core = core().get();
        // Waiting lets the account status arrive before the taps; an unpaid user gets
        // BannerAssinatura from Favoritos and BarPass while the pager stays on 0.
        AppHost.settle(null, 1000);
        assertEquals(BannerAssinatura.class.getName(), tap(core, R.id.navFavoritos).getComponent().getClassName());
        assertEquals(0, page(core));
        Intent banner = tap(core, R.id.navBarPass);
        assertEquals(BannerAssinatura.class.getName(), banner.getComponent().getClassName());
        assertEquals(0, page(core));
        // EXPIRED false marks this as the premium banner, not the expired-trial variant.
        assertFalse(banner.getBooleanExtra("EXPIRED", false));

        Activity premium = AppHost.launch(banner);
        assertTrue(shows("Seja um membro Premium"));
        premium.findViewById(R.id.btnAbrirAssinatura).performClick();
        // The banner's button leads to AssinaturaActivity, which shows the premium plan.
        Activity plans = AppHost.follow(premium);
        assertTrue(plans instanceof AssinaturaActivity);
        assertTrue(shows("Plano Premium"));
    }

    @Test
    public void paidUserReachesFavoritosAndBarPass() throws Exception {
        String email = AppHost.signIn();
        backend.BackendServer.setPaid(email, true);
        AppHost.at(-23.5535, -46.6900);
        CoreActivity core = core().get();
        AppHost.settle(null, 1000);
        // A paid user switches in place to pages 1 and 2, and the BarPass icon is visible.
        assertNull(tap(core, R.id.navFavoritos));
        assertEquals(1, page(core));
        assertTrue(shows("Você ainda não tem bares favoritos"));
        assertNull(tap(core, R.id.navBarPass));
        assertEquals(2, page(core));
        assertTrue(shows("Calcular conta"));
        assertEquals(View.VISIBLE, core.findViewById(R.id.iconBarpass).getVisibility());
    }

    @Test
    public void expiredSubscriptionBannerShowsOnce() throws Exception {
        String email = AppHost.signIn();
        backend.BackendServer.setExpired(email);
        AppHost.at(-23.5535, -46.6900);
        CoreActivity core = core().get();
        AppHost.settle(null, 1500);
        // With an expired account, CoreActivity starts the banner on its own with EXPIRED true,
        // and the null that follows shows it started only one.
        Intent banner = shadowOf(core).getNextStartedActivity();
        assertTrue(banner.getBooleanExtra("EXPIRED", false));
        assertNull(shadowOf(core).getNextStartedActivity());
        AppHost.launch(banner);
        assertTrue(shows("Olá, seu período gratuito expirou."));

        // A second CoreActivity starts no banner, so the record that it was already shown outlives
        // the first activity instance.
        CoreActivity again = core().get();
        AppHost.settle(null, 1500);
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
