/*
 * Drives the Buscar tab of CoreActivity and the filter screens against the in-process backend,
 * with the device placed at a fixed position. setUp starts the backend and location providers,
 * places the device, signs in, follows the launcher to the core screen and switches to the tab.
 * buscar stores the tab fragment's view in the shared tab field that type, click, list, names and
 * shows read, so it runs again after each switch back. openFilter keeps its request intent in
 * filterRequest, so apply can hand the filter's result back to core. shows waits until the list's
 * names, each followed by ';', equal the expected string.
 */
package com.elrilin.barpassclub.jobs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.elrilin.barpassclub.AppHost;
import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.BarDetailActivity;
import com.elrilin.barpassclub.activities.CoreActivity;
import com.elrilin.barpassclub.activities.FilterActivity;
import com.elrilin.barpassclub.activities.filtro.FiltroActivity_5_0;
import com.elrilin.barpassclub.activities.filtro.FiltroActivity_5_2;
import com.elrilin.barpassclub.activities.filtro.FiltroActivity_5_4;
import com.elrilin.barpassclub.activities.filtro.Filtro_5_1;
import com.elrilin.barpassclub.activities.filtro.Filtro_Activity_5_6;
import com.elrilin.barpassclub.fragments.ProcurarFragment;
import com.elrilin.barpassclub.utils.Core;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Buscar tab: searches, the local filter, refresh, no result, and the filter screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class SearchTest {

    /**
     * Every bar the backend returns near the set position, in the order an empty search lists
     * them.
     */
    private static final String ALL = "Empório Aspicuelta;Galeria da Vila;Boteco da Vila;Cantina Harmonia;Burger Pinheiros;";

    /**
     * Capsule text colours for selected and unselected; tests compare getCurrentTextColor against
     * them.
     */
    private static final int ON = Color.parseColor("#fc8f4b"), OFF = Color.parseColor("#757575");

    /**
     * The activity hosting the tabs; the resume test replaces it with its own controller's
     * activity.
     */
    private Activity core;
    /**
     * Root view of the ProcurarFragment found by buscar; after a tab switch it still points at the
     * old view until buscar runs again.
     */
    private View tab;
    /**
     * Request intent from the last openFilter, which apply needs to deliver the filter's result.
     */
    private Intent filterRequest;

    @Before
    public void setUp() throws Exception {
        backend.BackendServer.start();
        AppHost.startProviders();
        // A fixed position, so the distances and the nearest-first order rest on known
        // coordinates.
        AppHost.at(-23.5535, -46.69);
        AppHost.signIn();
        core = AppHost.follow(AppHost.launch(AppHost.launcherIntent()));
        buscar();
    }

    @Test
    public void searchesByNameRegionAndSubcategoryFromTheForm() throws Exception {
        type(R.id.edtBuscaEstabelecimento, "Boteco");
        click(R.id.btnPesquisar);
        shows("Boteco da Vila;");
        list().getChildAt(0).performClick();
        Intent detail = shadowOf(core).getNextStartedActivity();
        assertEquals(BarDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("idBar"));

        // Another tab and back: the form again.
        ((BottomNavigationViewEx) core.findViewById(R.id.bnve)).setCurrentItem(0);
        // buscar fetches the fragment's view again after the switch, since the earlier reference
        // may be stale.
        buscar();
        type(R.id.edtRegion, "pinheiros");
        click(R.id.btnPesquisar);
        shows("Cantina Harmonia;Burger Pinheiros;");

        ((BottomNavigationViewEx) core.findViewById(R.id.bnve)).setCurrentItem(0);
        buscar();
        Spinner spinner = tab.findViewById(R.id.edtCategoria);
        // The spinner fills from the server: a prompt at position 0 followed by six categories,
        // giving 7 items.
        AppHost.waitFor(() -> spinner.getCount() == 7, 10000);
        assertEquals("Selecione uma categoria", spinner.getItemAtPosition(0));
        assertEquals("Pet friendly", spinner.getItemAtPosition(5));
        spinner.setSelection(5);
        // Lets the selection listener run before the search reads the chosen category.
        AppHost.settle(core, 100);
        click(R.id.btnPesquisar);
        shows("Galeria da Vila;Burger Pinheiros;");
    }

    @Test
    public void emptyFormListsAllNearTheTextFilterNarrowsAndNoResultIsTold() throws Exception {
        click(R.id.btnPesquisar);
        shows(ALL);

        type(R.id.edtBuscar, "PINHEIROS");
        shows("Cantina Harmonia;Burger Pinheiros;");
        type(R.id.edtBuscar, "");
        shows(ALL);

        type(R.id.edtBuscar, "Bar que não existe");
        ((EditText) tab.findViewById(R.id.edtBuscar)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(AppHost.waitFor(() -> "Não foram encontrados bares nessa busca".equals(ShadowToast.getTextOfLatestToast()), 10000));
        shows("");
    }

    @Test
    public void filterAppliesCapsulesRefreshRepeatsItAndClearEmptiesTheChoice() throws Exception {
        click(R.id.btnPesquisar);
        shows(ALL);

        Activity filter = openFilter();
        ViewGroup restrictions = filter.findViewById(R.id.filterCapsule);
        ViewGroup categories = filter.findViewById(R.id.filterCapsuleCategorias);
        assertEquals("Com acessibilidade\nCom brinquedoteca\nSem glútem\nVegano\nVegetariano\n", AppHost.texts(restrictions));
        assertEquals("Cervejas artesanais\nDrinks\nHappy hour\nMúsica ao vivo\nPet friendly\nPetiscos\n", AppHost.texts(categories));
        restrictions.getChildAt(0).performClick();
        categories.getChildAt(0).performClick();
        apply(filter);
        shows("Boteco da Vila;");

        // A pull to refresh asks again, from where the phone is now.
        String distance = distance();
        // The refresh reads Core's stored coordinates, so moving them changes what it asks for.
        Core.setLatitude(-23.5735, core);
        Core.setLongitude(-46.696, core);
        SwipeRefreshLayout swipe = tab.findViewById(R.id.swipeRefresh);
        // Calling the registered listener acts as a pull gesture; it is read from the private
        // mListener field by reflection.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // A changed first-row distance shows that the new request used the moved coordinates.
        AppHost.waitFor(() -> list().getChildCount() > 0 && !distance.equals(distance()), 10000);
        assertNotEquals(distance, distance());
        shows("Boteco da Vila;");

        filter = openFilter();
        TextView accessible = capsule(filter, R.id.filterCapsule);
        TextView beers = capsule(filter, R.id.filterCapsuleCategorias);
        assertEquals(ON, accessible.getCurrentTextColor());
        assertEquals(ON, beers.getCurrentTextColor());
        filter.findViewById(R.id.btnLimparFiltro).performClick();
        AppHost.settle(filter, 50);
        assertEquals(OFF, accessible.getCurrentTextColor());
        assertEquals(OFF, beers.getCurrentTextColor());
        apply(filter);
        AppHost.waitFor(() -> names().split(";").length == 5, 10000);
        // Burger Pinheiros comes first because it is nearest to the moved position.
        assertTrue(names(), names().startsWith("Burger Pinheiros;"));
        assertEquals(5, names().split(";").length);
    }

    @Test
    public void restrictionsScreenKeepsTheSavedRowsAndClearEmptiesTheChoice() throws Exception {
        Activity restricoes = AppHost.launch(new Intent(AppHost.app(), Filtro_5_1.class).putStringArrayListExtra(
                "checkedItens", new ArrayList<>(Arrays.asList("Vegetariano", "Com acessibilidade"))));
        ListView rows = restricoes.findViewById(R.id.list_restricoes);
        assertTrue(rows.isItemChecked(1) && rows.isItemChecked(4));
        tap(rows, 0);
        AppHost.click(restricoes, R.id.btnAplicarRestricoes);
        assertEquals("[Vegetariano, Com acessibilidade, Vegano]", extra(restricoes, "result_restricoes"));

        restricoes = AppHost.launch(new Intent(AppHost.app(), Filtro_5_1.class));
        rows = restricoes.findViewById(R.id.list_restricoes);
        tap(rows, 0);
        tap(rows, 2);
        AppHost.click(restricoes, R.id.btnLimparRestricoes);
        assertFalse(rows.isItemChecked(0) || rows.isItemChecked(2));
        tap(rows, 2);
        AppHost.click(restricoes, R.id.btnAplicarRestricoes);
        assertEquals("[Sem glútem]", extra(restricoes, "result_restricoes"));
    }

    @Test
    public void categoryScreensReturnOnlyWhatIsTickedAfterAnUntickOrAClear() throws Exception {
        Activity categorias = AppHost.launch(new Intent(AppHost.app(), FiltroActivity_5_2.class));
        AppHost.click(categorias, R.id.checkboxBoteco);
        AppHost.click(categorias, R.id.checkboxBoteco);
        AppHost.click(categorias, R.id.btnAplicar);
        assertNull(shadowOf(categorias).getResultIntent().getStringExtra("result_categorias"));

        Activity bares = AppHost.launch(new Intent(AppHost.app(), FiltroActivity_5_4.class));
        AppHost.click(bares, R.id.checkBalcao);
        AppHost.click(bares, R.id.checkboxGin);
        AppHost.click(bares, R.id.btnLimpar);
        AppHost.click(bares, R.id.checkboxGin);
        AppHost.click(bares, R.id.btnAplicar);
        assertEquals("[Gin]", extra(bares, "subCategoryBar"));

        Activity restaurantes = AppHost.launch(new Intent(AppHost.app(), Filtro_Activity_5_6.class));
        AppHost.click(restaurantes, R.id.checkboxFrances);
        AppHost.click(restaurantes, R.id.checkboxJapones);
        AppHost.click(restaurantes, R.id.btnLimparFiltroRestaurante);
        AppHost.click(restaurantes, R.id.checkboxJapones);
        AppHost.click(restaurantes, R.id.btnAplicarFiltroRestaurante);
        assertEquals("[Japonês]", extra(restaurantes, "subCategoryRestaurant"));
    }

    @Test
    public void filterScreenSendsNeitherRemovedCapsulesNorClearedOrReplacedChoices() throws Exception {
        Activity filtro = AppHost.launch(new Intent(AppHost.app(), FiltroActivity_5_0.class));
        pickRestrictions(filtro);
        pickCategory(filtro, R.id.checkboxBoteco, true);
        AppHost.click(filtro, R.id.btnLimparFiltro);
        pickRestrictions(filtro);
        ((ViewGroup) filtro.findViewById(R.id.filterCapsule)).getChildAt(0).performClick();
        AppHost.click(filtro, R.id.btnAplicarFiltro);
        assertNull(shadowOf(filtro).getResultIntent().getStringExtra("category"));
        assertFalse(shadowOf(filtro).getResultIntent().hasExtra("subCategoryBar"));
        assertEquals("[Vegetariano]", extra(filtro, "restrictions"));

        filtro = AppHost.launch(new Intent(AppHost.app(), FiltroActivity_5_0.class));
        pickCategory(filtro, R.id.checkboxBoteco, true);
        pickCategory(filtro, R.id.checkboxLanchonete, false);
        ((ViewGroup) filtro.findViewById(R.id.filterCat)).getChildAt(0).performClick();
        AppHost.click(filtro, R.id.btnAplicarFiltro);
        assertNull(shadowOf(filtro).getResultIntent().getStringExtra("category"));
        assertFalse(shadowOf(filtro).getResultIntent().hasExtra("subCategoryBar"));
    }

    /** Vegano and Vegetariano from the restrictions screen. */
    private static void pickRestrictions(Activity filtro) throws Exception {
        // Robolectric does not pass a finishing child's result to its parent by itself, so back
        // hands the restrictions result to the filter.
        Activity restricoes = open(filtro, R.id.containerRestricoes);
        ListView rows = restricoes.findViewById(R.id.list_restricoes);
        tap(rows, 0);
        tap(rows, 1);
        AppHost.click(restricoes, R.id.btnAplicarRestricoes);
        back(filtro, restricoes);
    }

    /** A category from the category screen, with Gin from its bar screen if asked. */
    private static void pickCategory(Activity filtro, int checkbox, boolean gin) throws Exception {
        // The bar screen opens from the category screen, and its result is delivered there before
        // the category screen applies, so Gin travels inside the category result.
        Activity categorias = open(filtro, R.id.containerCategoria);
        AppHost.click(categorias, checkbox);
        if (gin) {
            Activity bares = open(categorias, R.id.containerBarzinhos);
            AppHost.click(bares, R.id.checkboxGin);
            AppHost.click(bares, R.id.btnAplicar);
            back(categorias, bares);
        }
        AppHost.click(categorias, R.id.btnAplicar);
        back(filtro, categorias);
    }

    private static Activity open(Activity from, int row) throws Exception {
        AppHost.click(from, row);
        return AppHost.follow(from);
    }

    /** Hands what the screen set as its result to the one that started it for a result. */
    private static void back(Activity to, Activity from) {
        // Passing from's own intent as the request lets the receiving shadow match it to the
        // startActivityForResult call that opened that screen.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    private static void tap(ListView rows, int position) {
        // performItemClick updates the checked state of a choice-mode list and fires its item
        // listener; the position doubles as the row id.
        rows.performItemClick(rows.getChildAt(position), position, position);
    }

    private static String extra(Activity screen, String name) {
        // String.valueOf makes a missing extra read as "null" and a list extra as its bracketed
        // toString, such as [Gin].
        return String.valueOf(shadowOf(screen).getResultIntent().getSerializableExtra(name));
    }

    @Test
    public void clearBeforeTheCategoriesArriveTurnsTheRestrictionsOff() throws Exception {
        Activity filter;
        // While this holds the backend's lock it answers nothing, as on a slow network.
        synchronized (Class.forName("backend.BackendServer", true, ClassLoader.getSystemClassLoader())) {
            filter = AppHost.launch(new Intent(AppHost.app(), FilterActivity.class));
            ((ViewGroup) filter.findViewById(R.id.filterCapsule)).getChildAt(0).performClick();
            assertEquals(ON, capsule(filter, R.id.filterCapsule).getCurrentTextColor());
            filter.findViewById(R.id.btnLimparFiltro).performClick();
            assertEquals(OFF, capsule(filter, R.id.filterCapsule).getCurrentTextColor());
        }
        ViewGroup categories = filter.findViewById(R.id.filterCapsuleCategorias);
        assertTrue(AppHost.waitFor(() -> categories.getChildCount() == 6, 10000));
    }

    @Test
    public void answersArrivingAfterTheUserLeftBuscarAreDropped() throws Exception {
        BottomNavigationViewEx nav = core.findViewById(R.id.bnve);
        type(R.id.edtBuscaEstabelecimento, "Boteco");
        click(R.id.btnPesquisar);
        // Away before the search answers, back, and away again before the categories answer.
        nav.setCurrentItem(0);
        nav.setCurrentItem(3);
        nav.setCurrentItem(0);
        AppHost.settle(core, 1500);

        // Back again: the form still holds the search, which runs as before.
        buscar();
        Spinner spinner = tab.findViewById(R.id.edtCategoria);
        assertTrue(AppHost.waitFor(() -> spinner.getCount() == 7, 10000));
        click(R.id.btnPesquisar);
        shows("Boteco da Vila;");
    }

    @Test
    public void resumingReadsWhereThePhoneIsAndOpensLocationSettingsOnce() throws Exception {
        ActivityController<CoreActivity> controller = Robolectric.buildActivity(CoreActivity.class).setup();
        core = controller.get();
        buscar();
        AppHost.at(-23.5735, -46.696);
        controller.pause().resume();
        AppHost.settle(core, 200);
        click(R.id.btnPesquisar);
        AppHost.waitFor(() -> names().startsWith("Burger Pinheiros;"), 10000);
        assertTrue(names(), names().startsWith("Burger Pinheiros;"));

        // GPS off: the settings open, and coming back from them with it still off does not reopen them.
        LocationManager manager = (LocationManager) core.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // Clears earlier starts, so the next started activity can only come from this resume.
        shadowOf(core).clearNextStartedActivities();
        controller.pause().resume();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(core).getNextStartedActivity().getAction());
        controller.pause().resume();
        assertNull(shadowOf(core).getNextStartedActivity());
    }

    private void buscar() throws Exception {
        ((BottomNavigationViewEx) core.findViewById(R.id.bnve)).setCurrentItem(3);
        AppHost.settle(core, 200);
        // If no ProcurarFragment is found, tab keeps its previous view.
        for (Fragment f : ((FragmentActivity) core).getSupportFragmentManager().getFragments()) {
            if (f instanceof ProcurarFragment) {
                tab = f.getView();
            }
        }
    }

    private Activity openFilter() throws Exception {
        click(R.id.btnFiltro);
        // Peeking leaves the started intent in place for follow, while keeping it for apply.
        filterRequest = shadowOf(core).peekNextStartedActivityForResult().intent;
        Activity filter = AppHost.follow(core);
        ViewGroup categories = filter.findViewById(R.id.filterCapsuleCategorias);
        // Waits for the six category capsules, so tests can tap them.
        assertTrue(AppHost.waitFor(() -> categories.getChildCount() == 6, 10000));
        return filter;
    }

    private void apply(Activity filter) throws Exception {
        filter.findViewById(R.id.btnAplicarFiltro).performClick();
        // Applying must finish the filter; its result is then passed to core under the stored
        // request.
        assertTrue(filter.isFinishing());
        shadowOf(core).receiveResult(filterRequest, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
    }

    private static TextView capsule(Activity filter, int flow) {
        return ((ViewGroup) filter.findViewById(flow)).getChildAt(0).findViewById(R.id.txtFilterCapsule);
    }

    private RecyclerView list() {
        return tab.findViewById(R.id.lista);
    }

    private void type(int id, String text) throws Exception {
        ((EditText) tab.findViewById(id)).setText(text);
        // Gives the text watchers a moment to run, which the local filter depends on.
        AppHost.settle(core, 50);
    }

    private void click(int id) {
        tab.findViewById(id).performClick();
    }

    /** The names the list shows, each followed by ';'. */
    private String names() {
        // Only rows laid out as children are counted; the h1200dp qualifier gives a screen tall
        // enough for all five rows.
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list().getChildCount(); i++) {
            out.append(((TextView) list().getChildAt(i).findViewById(R.id.txtBarName)).getText()).append(';');
        }
        return out.toString();
    }

    private String distance() {
        // Reads the first row, so it fails on an empty list; that is why the refresh wait checks
        // the row count first.
        return ((TextView) list().getChildAt(0).findViewById(R.id.txtDistance)).getText().toString();
    }

    private void shows(String names) throws Exception {
        // Polls first, then asserts, so a timeout reports both the expected and the actual names.
        AppHost.waitFor(() -> names.equals(names()), 10000);
        assertEquals(names, names());
    }
}
