/*
 * Robolectric tests of the home tab inside CoreActivity: its two promotion pagers, the shortcut
 * cards, the home search box and the filter button, most of which hand off to the Buscar page
 * (index 3) or the Favoritos page. home() reaches CoreActivity through the launcher with a
 * session, a location and a paid flag, and keeps the signed-in email in a field so tests can read
 * that account back from backend.BackendServer. newList() waits until the Buscar list gets an
 * adapter different from the one it was given; this is how a test tells that a new result arrived.
 * Row counts and names are asserted against the backend's data.
 */
package com.elrilin.barpassclub.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.elrilin.barpassclub.AppHost;
import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.BarDetailActivity;
import com.elrilin.barpassclub.activities.CoreActivity;
import com.elrilin.barpassclub.activities.FilterActivity;
import com.elrilin.barpassclub.adapters.MyViewPageAdapter;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: its paid promotions, the shortcut cards, the search box and the filter. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * Set by home() or directly by a test, then used to look up the account's recorded promotion
     * clicks.
     */
    private String email;

    /** From the launcher, with a stored session and the location allowed, to the home tab. */
    private Activity home(boolean paid) throws Exception {
        email = AppHost.signIn();
        // The paid flag is stored before the launch so the activity reads it from its first
        // request.
        backend.BackendServer.setPaid(email, paid);
        AppHost.startProviders();
        AppHost.at(-23.5535, -46.6900);
        // follow opens the activity the launcher started; the queue is cleared afterwards so later
        // peeks see only intents caused by the test's own taps.
        Activity core = AppHost.follow(AppHost.launch(AppHost.launcherIntent()));
        shadowOf(core).clearNextStartedActivities();
        return core;
    }

    private static ViewPager pager(Activity core, int id) {
        return core.findViewById(id);
    }

    /** The Buscar tab's rows once a new list has arrived there. */
    private static RecyclerView.Adapter<?> newList(Activity core, final RecyclerView.Adapter<?> old) throws Exception {
        final RecyclerView lista = core.findViewById(R.id.lista);
        assertTrue(AppHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // lista may not be inflated yet, so it is null-checked; comparing with old by
                // identity rejects the previous result, and when old is null any adapter counts.
                return lista != null && lista.getAdapter() != null && lista.getAdapter() != old;
            }
        }, 10000));
        AppHost.settle(null, 300);
        // Also checks that the new result landed on the Buscar page, not on another tab.
        assertEquals(3, pager(core, R.id.view_pager).getCurrentItem());
        return lista.getAdapter();
    }

    @Test
    public void paidPromotionsShowAndATapRegistersItAndOpensTheBar() throws Exception {
        final Activity core = home(false);
        final ViewPager top = pager(core, R.id.viewPagerHome), lower = pager(core, R.id.recyclerPromocoes);
        // Both promotion pagers are filled asynchronously, so the test waits until each has an
        // adapter before counting two pages in each.
        assertTrue(AppHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return top.getAdapter() != null && lower.getAdapter() != null;
            }
        }, 10000));
        assertEquals(2, top.getAdapter().getCount());
        assertEquals(2, lower.getAdapter().getCount());
        String screen = AppHost.screenText();
        assertTrue(screen.contains("Sexta de drinks: 30% no Empório Aspicuelta"));
        assertTrue(screen.contains("Cantina Harmonia: massas frescas no almoço"));
        assertTrue(screen.contains("Happy hour no Boteco da Vila"));
        assertTrue(screen.contains("Burger Pinheiros aberto 24 horas no fim de semana"));

        ((MyViewPageAdapter) lower.getAdapter()).getItem(0).getView().findViewById(R.id.iv_Promotion).performClick();
        // The tap on the first lower promotion records click p3 on the backend and only then opens
        // BarDetailActivity with idBar 1; peek waits for that intent without consuming it, so
        // follow can open it.
        assertTrue(AppHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(core).peekNextStartedActivity() != null;
            }
        }, 10000));
        Intent detail = shadowOf(core).peekNextStartedActivity();
        assertEquals(BarDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("idBar"));
        // Exactly one click is stored, so a single tap is not recorded twice.
        JsonArray clicks = backend.BackendServer.account(email).getAsJsonArray("promotionClicks");
        assertEquals(1, clicks.size());
        assertEquals("p3", clicks.get(0).getAsJsonObject().get("paidPromotionId").getAsString());

        // Following opens the detail screen, which then shows the bar's name.
        AppHost.follow(core);
        assertTrue(AppHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppHost.screenText().contains("Boteco da Vila");
            }
        }, 10000));
    }

    @Test
    public void promotionAnsweredAfterTheScreenWasRebuiltOpensNothing() throws Exception {
        email = AppHost.signIn();
        AppHost.startProviders();
        AppHost.at(-23.5535, -46.6900);
        // Built directly rather than from the launcher so the controller can recreate the activity
        // while the click request is still pending.
        ActivityController<CoreActivity> controller = Robolectric.buildActivity(CoreActivity.class).setup();
        Activity core = controller.get();
        final ViewPager lower = pager(core, R.id.recyclerPromocoes);
        assertTrue(AppHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return lower.getAdapter() != null;
            }
        }, 10000));
        shadowOf(core).clearNextStartedActivities();
        ((MyViewPageAdapter) lower.getAdapter()).getItem(0).getView().findViewById(R.id.iv_Promotion).performClick();
        // The phone turns before the server answers: the tapped page is gone with the old screen.
        controller.recreate();
        // The server still records the one click, but the old activity starts nothing once the
        // answer arrives after the screen was rebuilt.
        AppHost.settle(controller.get(), 1500);
        assertEquals(1, backend.BackendServer.account(email).getAsJsonArray("promotionClicks").size());
        assertNull(shadowOf(core).getNextStartedActivity());
    }

    @Test
    public void eachShortcutCardOpensItsListOnBuscarOrTheFavoritosTab() throws Exception {
        Activity core = home(true);
        // cards and rows run in parallel: card i must produce a list of rows[i] items.
        int[] cards = {R.id.cardNaSuaRegiao, R.id.cardMelhoresAvaliados, R.id.cardView5, R.id.cardviewRecomendados,
                R.id.cardViewMaioresDescontos, R.id.cardview22, R.id.cardview23};
        int[] rows = {4, 5, 5, 3, 5, 5, 1};
        RecyclerView.Adapter<?> list = null;
        for (int i = 0; i < cards.length; i++) {
            // Each card moves the pager to Buscar, so the loop returns to the home tab before
            // tapping the next card.
            core.findViewById(R.id.navHome).performClick();
            AppHost.settle(null, 300);
            core.findViewById(cards[i]).performClick();
            // Passing the previous adapter makes newList wait for this card's result instead of
            // accepting the last one.
            list = newList(core, list);
            // The card's resource entry name is the failure message, so a wrong count names the
            // card that caused it.
            assertEquals(core.getResources().getResourceEntryName(cards[i]), rows[i], list.getItemCount());
        }
        // After the loop, the list shows the last card's single row.
        assertTrue(AppHost.texts(core.findViewById(R.id.lista)).contains("Galeria da Vila"));

        core.findViewById(R.id.navHome).performClick();
        AppHost.settle(null, 300);
        // The Favoritos card switches the pager to page 1 without starting an activity.
        core.findViewById(R.id.cardFavoritos).performClick();
        AppHost.settle(null, 300);
        assertEquals(1, pager(core, R.id.view_pager).getCurrentItem());
        assertNull(shadowOf(core).getNextStartedActivity());
    }

    @Test
    public void searchBoxAndFilterFromHomeApplyOnBuscar() throws Exception {
        Activity core = home(false);
        EditText search = core.findViewById(R.id.edtBuscarHome);
        search.setText("boteco");
        // The done action submits the query; Buscar then shows one row, and its own search box
        // carries the same text.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        RecyclerView.Adapter<?> list = newList(core, null);
        assertEquals(1, list.getItemCount());
        assertTrue(AppHost.texts(core.findViewById(R.id.lista)).contains("Boteco da Vila"));
        assertEquals("boteco", ((EditText) core.findViewById(R.id.edtBuscar)).getText().toString());

        core.findViewById(R.id.navHome).performClick();
        AppHost.settle(null, 300);
        core.findViewById(R.id.btnFiltroHome).performClick();
        // The requested intent is taken before follow consumes it, because receiveResult needs it
        // to route the filter's answer back to the home screen.
        Intent asked = shadowOf(core).peekNextStartedActivityForResult().intent;
        Activity filter = AppHost.follow(core);
        assertTrue(filter instanceof FilterActivity);
        ViewGroup restrictions = filter.findViewById(R.id.filterCapsule);
        // Only the capsule whose label matches is clicked; the other restrictions stay as they
        // were.
        for (int i = 0; i < restrictions.getChildCount(); i++) {
            View capsule = restrictions.getChildAt(i);
            if (((TextView) capsule.findViewById(R.id.txtFilterCapsule)).getText().toString().equals("Vegano")) {
                capsule.performClick();
            }
        }
        filter.findViewById(R.id.btnAplicarFiltro).performClick();
        assertTrue(filter.isFinishing());
        // The filter's result is not delivered on its own here, so its code and intent are handed
        // back to the activity, which then shows two matching rows.
        shadowOf(core).receiveResult(asked, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        list = newList(core, list);
        String rows = AppHost.texts(core.findViewById(R.id.lista));
        assertEquals(2, list.getItemCount());
        assertTrue(rows.contains("Empório Aspicuelta") && rows.contains("Galeria da Vila"));
    }
}
