/*
 * Robolectric tests for an establishment's detail screen, its discount week and banner, and the
 * favourites list. setUp starts the backend, starts providers, places the device near the bars and
 * signs in, keeping the email so favorites() can read the account back. detail launches
 * BarDetailActivity for an id and waits until the address is filled. says, yes and message work on
 * the latest MaterialDialog, and text reads a TextView by id. Tests that replace a bar's
 * promotions restore the earlier value in a finally block.
 */
package com.elrilin.barpassclub.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elrilin.barpassclub.AppHost;
import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.BannerAssinatura;
import com.elrilin.barpassclub.activities.BarDetailActivity;
import com.elrilin.barpassclub.activities.CoreActivity;
import com.elrilin.barpassclub.activities.menu.IndiqueBanner;
import com.elrilin.barpassclub.adapters.CoreListAdapter;
import com.elrilin.barpassclub.fragments.FavoritosFragment;
import com.elrilin.barpassclub.fragments.ProcurarFragment;
import com.elrilin.barpassclub.model.Establishment;
import com.elrilin.barpassclub.model.Promotion;
import com.elrilin.barpassclub.services.RequestService;
import com.elrilin.barpassclub.services.request.RequestComponent;
import com.elrilin.barpassclub.utils.BarpassConstantUtils;
import com.elrilin.barpassclub.utils.Core;
import com.elrilin.barpassclub.utils.CustomCalendar;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.synnapps.carouselview.CarouselView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.elrilin.barpassclub.AppHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An establishment's detail and discount week, and favourites. */
@RunWith(RobolectricTestRunner.class)
public class EstablishmentTest {

    /**
     * Email of the user signed in by setUp, used to read that account's favourites from the
     * backend.
     */
    private String email;

    @Before
    public void setUp() throws Exception {
        // The backend and providers start and the location is set before sign-in, so every test
        // begins signed in at the same spot.
        backend.BackendServer.start();
        AppHost.startProviders();
        AppHost.at(-23.5535, -46.69);
        email = AppHost.signIn();
    }

    @Test
    public void detailShowsTheBarHoursRatingContactsMapAndDirections() throws Exception {
        Activity detail = detail("3");
        assertEquals("Galeria da Vila", text(detail, R.id.txtBarName));
        // Bar 3 has two carousel images.
        assertEquals(2, ((CarouselView) detail.findViewById(R.id.carouselView)).getAdapter().getCount());
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The expected status follows the device clock against the bar's hours of 10:00 to 22:00.
        assertEquals((hour >= 10 && hour < 22 ? "Aberto" : "Fechado") + " - ver horários", text(detail, R.id.txtTime));
        // A touch down on the hours text opens the opening-hours dialog.
        detail.findViewById(R.id.txtTime).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(AppHost.screenText().contains("Horário de funcionamento\nDomingo\n10:00 - 22:00\n\nSegunda-feira\n"));
        // The hours dialog is dismissed so later dialog lookups don't find it.
        ShadowDialog.getLatestDialog().dismiss();
        String rating = text(detail, R.id.tvVisitsRating);
        // The rating text begins with the average before '('; it is cut to a whole number of
        // stars, so "3.7(" gives 3.
        int stars = (int) Double.parseDouble(rating.substring(0, rating.indexOf('(')));
        int[] ids = {R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};
        for (int i = 0; i < 5; i++) {
            // Stars up to that count carry a background and the rest do not.
            assertEquals(rating + " star " + (i + 1), i < stars, ((ImageView) detail.findViewById(ids[i])).getBackground() != null);
        }
        assertEquals("10-15%", text(detail, R.id.txtRangeDesconto));
        // The distance is measured from the location set in setUp.
        assertEquals("0.25 Km de você", text(detail, R.id.txtDistance));
        assertEquals("Rua Harmonia, 456 - Vila Madalena, São Paulo - SP", text(detail, R.id.txtAddress));
        // The map marker is a private field, read by reflection to check the bar's coordinates.
        Field marker = BarDetailActivity.class.getDeclaredField("myMarker");
        marker.setAccessible(true);
        LatLng at = ((MarkerOptions) marker.get(detail)).getPosition();
        assertEquals(-23.5522, at.latitude, 1e-9);
        assertEquals(-46.688, at.longitude, 1e-9);

        assertEquals("(11) 98765-0003", text(detail, R.id.txtPhone));
        click(detail, R.id.txtPhone);
        // Without CALL_PHONE permission the tap only shows a toast and starts nothing.
        assertEquals("Sem permissão para ligar", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(detail, R.id.txtPhone);
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // With the permission the call intent dials the number with its punctuation stripped.
        assertEquals("tel:11987650003", call.getDataString());

        assertEquals("galeria@galeriadavila.example", text(detail, R.id.txtEmail));
        click(detail, R.id.txtEmail);
        // The started intent carries the SEND intent in EXTRA_INTENT, and that inner intent is
        // addressed to the bar's email.
        Intent mail = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("galeria@galeriadavila.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        click(detail, R.id.btnComoChegar);
        // The route dialog offers Waze and Google Maps; confirming with the default choice opens
        // the Waze link with the bar's coordinates.
        assertTrue(AppHost.screenText().contains("WAZE\nGOOGLE MAPS\n"));
        yes();
        assertEquals("https://waze.com/ul?ll=-23.5522,-46.688&navigate=yes", shadowOf(detail).getNextStartedActivity().getDataString());

        // An activity that handles geo VIEW intents is registered so the Google Maps option can
        // resolve.
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "Maps");
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        shadowOf(detail.getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(detail.getPackageManager()).addIntentFilterForActivity(maps, geo);
        click(detail, R.id.btnComoChegar);
        MaterialDialog choice = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Index 1 selects Google Maps.
        choice.setSelectedIndex(1);
        yes();
        Intent route = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.google.android.apps.maps", route.getPackage());
        // The geo URI holds the user's location followed by the bar's location after q=.
        assertEquals("geo: -23.5535,-46.69?q=-23.5522,-46.688", route.getDataString());
    }

    @Test
    public void discountRangeOpensEachWeekdayAndTodaysBest() throws Exception {
        Activity detail = detail("3");
        click(detail, R.id.txtRangeDesconto);
        Activity week = AppHost.follow(detail);
        int[] days = {R.id.tvDiscountSegunda, R.id.tvDiscountTerca, R.id.tvDiscountQuarta, R.id.tvDiscountQuinta,
                R.id.tvDiscountSexta, R.id.tvDiscountSabado, R.id.tvDiscountDomingo};
        String[] percents = {"10%", "10%", "10%", "10%", "15%", "15%", "10%"};
        for (int i = 0; i < 7; i++) {
            assertEquals(percents[i], text(week, days[i]));
        }

        // The week screen starts the discount banner on its own, which follow then opens.
        Activity banner = AppHost.follow(week);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // In Calendar, FRIDAY is 6 and SATURDAY is 7, so today >= FRIDAY picks the 15% of those
        // two days.
        assertEquals("Para ter os " + (today >= Calendar.FRIDAY ? 15 : 10) + "% , a conta deve ser encerrada até as 22:00 horas. "
                + "Caso ultrapasse, não se preocupe, ainda contará com o desconto de 10% que o Barpass oferece.",
                text(banner, R.id.tvDetalhesdoDesconto));
        banner.findViewById(R.id.button2).performClick();
        // The banner's button closes it.
        assertTrue(banner.isFinishing());

        RecyclerView friday = week.findViewById(R.id.recyclerSexta);
        click(week, R.id.containerSextaDesconto);
        // Expanded, Friday's label turns into entry 4 of CustomCalendar's list with "-" replaced
        // by "de", and its promotion list appears.
        assertEquals(new CustomCalendar().getCalendar().get(4).replace("-", "de"), text(week, R.id.tvDiscountSexta));
        assertEquals(View.VISIBLE, friday.getVisibility());
        assertEquals("15% das 10h às 22h\n", AppHost.texts(friday));
        click(week, R.id.containerSextaDesconto);
        // A second tap collapses it back to the percentage.
        assertEquals("15%", text(week, R.id.tvDiscountSexta));
        assertEquals(View.GONE, friday.getVisibility());
    }

    @Test
    public void todaysBestDiscountIsToldWithItsOwnDeadline() throws Exception {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Today has 20% until 18:00 and 10% until 23:00; the next day has 20% until 12:00.
        ArrayList<Promotion> promotions = new Gson().fromJson("[{percent: 20, dayOfWeek: " + today + ", endTimeString: '18:00'},"
                + "{percent: 20, dayOfWeek: " + (today % 7 + 1) + ", endTimeString: '12:00'},"
                + "{percent: 10, dayOfWeek: " + today + ", endTimeString: '23:00'}]",
                new TypeToken<ArrayList<Promotion>>() { }.getType());
        Activity banner = AppHost.launch(new Intent(AppHost.app(), IndiqueBanner.class)
                .putExtra("discounts", true).putExtra("mData", promotions));
        // The banner must pick today's 20% with its own 18:00 deadline, not the next day's 12:00.
        assertEquals("Para ter os 20% , a conta deve ser encerrada até as 18:00 horas. "
                + "Caso ultrapasse, não se preocupe, ainda contará com o desconto de 10% que o Barpass oferece.",
                text(banner, R.id.tvDetalhesdoDesconto));
    }

    @Test
    public void barWithNoPromotionTodayOrNoneAtAllStillShowsItsDetailAndWeek() throws Exception {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // today % 7 + 1 is the next weekday and wraps 7 to 1, so other and another are the two
        // days after today.
        int other = today % 7 + 1, another = other % 7 + 1;
        // setPromotions returns the bar's previous promotions, put back in the finally block so
        // other tests see bar 3 unchanged.
        String had = backend.BackendServer.setPromotions("3", "[" + promotion(other, 20) + "," + promotion(another, 30) + "]");
        try {
            Activity detail = detail("3");
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            String open = (hour >= 10 && hour < 22 ? "Aberto" : "Fechado") + " - ver horários";
            // The hours status is still shown although the bar has no promotion today.
            assertEquals(open, text(detail, R.id.txtTime));
            // The headline shows 20% even though neither promotion falls on today.
            assertEquals("20% de Desconto", text(detail, R.id.txtBarDesconto));
            assertEquals("20-30%", text(detail, R.id.txtRangeDesconto));
            click(detail, R.id.txtRangeDesconto);
            Activity week = AppHost.follow(detail);
            // Indexed by Calendar day of week, 1 for Sunday to 7 for Saturday; slot 0 is unused.
            int[] days = {0, R.id.tvDiscountDomingo, R.id.tvDiscountSegunda, R.id.tvDiscountTerca, R.id.tvDiscountQuarta,
                    R.id.tvDiscountQuinta, R.id.tvDiscountSexta, R.id.tvDiscountSabado};
            for (int day = 1; day <= 7; day++) {
                // Days without a promotion show an empty label.
                assertEquals(day == other ? "20%" : day == another ? "30%" : "", text(week, days[day]));
            }

            backend.BackendServer.setPromotions("3", "[]");
            detail = detail("3");
            assertEquals(open, text(detail, R.id.txtTime));
            // With no promotions at all the detail falls back to the single 0% discount view.
            assertEquals("0%", text(detail, R.id.txt_single_desconto));
        } finally {
            backend.BackendServer.setPromotions("3", had);
        }
    }

    @Test
    public void withoutALocationTheDetailSaysSoAndOffersNoRoute() throws Exception {
        LocationManager manager = (LocationManager) AppHost.app().getSystemService(android.content.Context.LOCATION_SERVICE);
        // With no last known location the detail fails to load and says so in a toast.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        Activity detail = AppHost.launch(new Intent(AppHost.app(), BarDetailActivity.class).putExtra("idBar", "3"));
        assertEquals("Erro ao listar informações do Bar!", ShadowToast.getTextOfLatestToast());
        // The loading text must be gone after the failure.
        assertFalse(AppHost.screenText().contains("Carregando"));
        click(detail, R.id.btnComoChegar);
        // The route button then refuses with a toast instead of opening the choice dialog.
        assertEquals("Localização indisponível", ShadowToast.getTextOfLatestToast());

        // Toasts are cleared so the next assertion can't pass on the earlier toast.
        ShadowToast.reset();
        // With location permissions denied the detail fails the same way.
        shadowOf(AppHost.app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppHost.launch(new Intent(AppHost.app(), BarDetailActivity.class).putExtra("idBar", "3"));
        assertEquals("Erro ao listar informações do Bar!", ShadowToast.getTextOfLatestToast());
        assertFalse(AppHost.screenText().contains("Carregando"));
    }

    @Test
    public void heartNeedsAPaidUserAddsAndRemovesAndFavoritosListsAndDeletes() throws Exception {
        Activity detail = detail("1");
        click(detail, R.id.iv_toogle_favorite);
        // An unpaid user's heart opens the subscription banner and adds nothing.
        assertEquals(BannerAssinatura.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, favorites().size());

        backend.BackendServer.setPaid(email, true);
        // Home is relaunched after the account is made paid.
        Activity core = AppHost.launch(new Intent(AppHost.app(), CoreActivity.class));
        BottomNavigationViewEx nav = core.findViewById(R.id.bnve);
        // Item 3 is the search tab; searching "Boteco" returns the one matching bar.
        nav.setCurrentItem(3);
        AppHost.settle(core, 200);
        View buscar = tab(core, ProcurarFragment.class);
        ((EditText) buscar.findViewById(R.id.edtBuscaEstabelecimento)).setText("Boteco");
        buscar.findViewById(R.id.btnPesquisar).performClick();
        RecyclerView found = buscar.findViewById(R.id.lista);
        assertTrue(AppHost.waitFor(() -> found.getChildCount() == 1, 10000));
        found.getChildAt(0).performClick();
        detail = AppHost.follow(core);
        // The detail opened from the search list is used for the rest of the favourite steps.
        loaded(detail);

        click(detail, R.id.iv_toogle_favorite);
        says("Bar adicionado aos favoritos!");
        // The favourites are stored as a list of bar ids.
        assertEquals("[\"1\"]", favorites().toString());
        click(detail, R.id.iv_toogle_favorite);
        // Removing asks for confirmation first, and only the positive action removes.
        says("Tem certeza que deseja remover este bar dos seus favoritos?");
        yes();
        says("Bar removido dos favoritos.");
        assertEquals(0, favorites().size());
        // The bar is added again, and this entry is what the Favoritos tab lists below.
        click(detail, R.id.iv_toogle_favorite);
        says("Bar adicionado aos favoritos!");
        ShadowDialog.getLatestDialog().dismiss();
        click(detail, R.id.btnVoltar);
        assertTrue(detail.isFinishing());

        // Item 1 is the Favoritos tab.
        nav.setCurrentItem(1);
        View favoritos = tab(core, FavoritosFragment.class);
        RecyclerView list = favoritos.findViewById(R.id.lista);
        assertTrue(AppHost.waitFor(() -> list.getChildCount() == 1, 10000));
        assertEquals("Boteco da Vila", text(list.getChildAt(0), R.id.txtBarName));
        list.getChildAt(0).performClick();
        // Tapping a row opens the detail with that bar's id as "idBar".
        assertEquals("1", shadowOf(core).getNextStartedActivity().getStringExtra("idBar"));
        // The row's delete icon goes through the same confirmation as the heart.
        list.getChildAt(0).findViewById(R.id.ivDeleteFavorite).performClick();
        says("Tem certeza que deseja remover este bar dos seus favoritos?");
        yes();
        assertTrue(AppHost.waitFor(() -> list.getChildCount() == 0, 10000));
        says("Bar removido dos favoritos.");
        assertEquals(0, favorites().size());
    }

    @Test
    public void aFavoriteWithNoDiscountTodayIsListed() throws Exception {
        Activity detail = detail("1");
        JsonArray favorites = new JsonParser().parse("[{\"establishmentName\": \"Bar do Zé\", \"distance\": 1.5, "
                + "\"promotion\": [{\"dayOfWeek\": " + (Core.whatDayIsIt() % 7 + 1) + ", \"percent\": 20}]}]").getAsJsonArray();
        // The adapter is built and bound by hand with the favourites type to check that such a row
        // still gets its name.
        CoreListAdapter adapter = new CoreListAdapter(detail,
                new Core().fromJsonList(favorites, Establishment.class), BarpassConstantUtils.BAR_TYPE_FAV);
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(detail), 0);
        adapter.bindViewHolder(row, 0);
        assertEquals("Bar do Zé", text(row.itemView, R.id.txtBarName));
    }

    @Test
    public void favoritosBackOnItsTabShowsNoKeptRowWhileItReloads() throws Exception {
        backend.BackendServer.setPaid(email, true);
        JsonObject[] added = new JsonObject[1];
        // The favourite is registered straight through RequestService for the now-paid user before
        // Home opens.
        RequestService.registerFavorite(AppHost.app(), null, "3", new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject json) {
                added[0] = json;
            }

            @Override
            public void onError(JsonObject json) {
            }
        });
        assertTrue(AppHost.waitFor(() -> added[0] != null, 10000));
        Activity core = AppHost.launch(new Intent(AppHost.app(), CoreActivity.class));
        BottomNavigationViewEx nav = core.findViewById(R.id.bnve);
        nav.setCurrentItem(1);
        RecyclerView first = tab(core, FavoritosFragment.class).findViewById(R.id.lista);
        assertTrue(AppHost.waitFor(() -> first.getChildCount() == 1, 10000));

        // Back on the tab, the list is told when the kept row goes for the reload, and again when it is back.
        nav.setCurrentItem(3);
        nav.setCurrentItem(1);
        RecyclerView list = view(core, FavoritosFragment.class).findViewById(R.id.lista);
        List<Integer> told = new ArrayList<>();
        // The observer records the item count at each onChanged, so the order of changes can be
        // checked.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told.add(list.getAdapter().getItemCount());
            }
        });
        assertTrue(AppHost.waitFor(() -> list.getChildCount() == 1 && told.contains(1), 10000));
        // The adapter must report the list emptied and then refilled with the one row, and nothing
        // more.
        assertEquals("[0, 1]", told.toString());
        // Bar 3 is the one registered above.
        assertEquals("Galeria da Vila", text(list.getChildAt(0), R.id.txtBarName));
    }

    private Activity detail(String id) throws Exception {
        Activity detail = AppHost.launch(new Intent(AppHost.app(), BarDetailActivity.class).putExtra("idBar", id));
        loaded(detail);
        return detail;
    }

    private static void loaded(Activity detail) throws Exception {
        // The address is filled once the bar's data has loaded, so a non-empty address marks the
        // detail as ready.
        assertTrue(AppHost.waitFor(() -> text(detail, R.id.txtAddress).length() > 0, 10000));
    }

    private static String promotion(int day, int percent) {
        // Builds one promotion JSON with a fixed 10:00 to 22:00 window for the given day and
        // percent.
        return "{\"dayOfWeek\":" + day + ",\"percent\":" + percent
                + ",\"startTime\":10,\"endTime\":22,\"endTimeString\":\"22:00\",\"open\":true}";
    }

    private JsonArray favorites() {
        return backend.BackendServer.account(email).getAsJsonArray("favorites");
    }

    private static View tab(Activity core, Class<? extends Fragment> type) throws Exception {
        // Settling lets the tab's fragment attach and create its view before it is searched for.
        AppHost.settle(core, 200);
        return view(core, type);
    }

    private static View view(Activity core, Class<? extends Fragment> type) {
        // Returns the view of the first fragment of the given type, or null if none is attached.
        for (Fragment f : ((FragmentActivity) core).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }


    private static void says(String message) throws Exception {
        // The wait's result is ignored; the assert afterwards reports the actual message if it
        // never matched.
        AppHost.waitFor(() -> message.equals(message()), 10000);
        assertEquals(message, message());
    }

    private static void yes() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    private static String message() {
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
