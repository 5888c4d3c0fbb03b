/*
 * Robolectric tests for rating a visit and for the savings history. Each test signs in and creates
 * pending visits through the visit helper, which calls RequestService.historyRegisterPending. It
 * then drives the rating dialog or the savings screens and reads the account's history back
 * through backend.BackendServer.account to check what the app stored. stars fills all three rating
 * bars before a send, and ratingDialog finds the Home-tab rating dialog among the shown dialogs.
 */
package com.elrilin.barpassclub.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.elrilin.barpassclub.AppHost;
import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.CoreActivity;
import com.elrilin.barpassclub.activities.avaliacao.CompletarAvaliacao;
import com.elrilin.barpassclub.activities.menu.EconomiaActivity;
import com.elrilin.barpassclub.activities.menu.EconomiaDetailActivity;
import com.elrilin.barpassclub.services.RequestService;
import com.elrilin.barpassclub.services.request.RequestComponent;
import com.elrilin.barpassclub.utils.Core;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: rate a visit (after the scan, or pending on the Home tab) and see the savings history. */
@RunWith(RobolectricTestRunner.class)
public class AvaliacaoEconomiaTest {

    @Test
    public void ratingAfterScanNeedsEveryStarIsSentAndOkReturnsHome() throws Exception {
        String email = AppHost.signIn();
        // Amount 100, paid 85, discount 15; the returned id is what CompletarAvaliacao receives as
        // "barId".
        String id = visit("BARPASS-1", 100, 85, 15);
        Intent intent = new Intent(AppHost.app(), CompletarAvaliacao.class).putExtra("barId", id);
        Activity rating = AppHost.launch(intent);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Food is left at 0, so the send must be refused with the "fill in everything" toast.
        stars(dialog, 4, 5, 0);
        dialog.findViewById(R.id.tvEnviarAvaliacao).performClick();
        assertEquals("Por favor, preencha todos os dados", ShadowToast.getTextOfLatestToast());
        // After settling, the stored visit still has establishmentRating 0, which shows the
        // refused send changed nothing on the backend.
        AppHost.settle(rating, 300);
        assertEquals(0, visitOf(email, id).get("establishmentRating").getAsInt());

        // The food rating of 2.6 is expected to come back as 3 in the stored visit below.
        stars(dialog, 4, 5, 2.6f);
        dialog.findViewById(R.id.tvEnviarAvaliacao).performClick();
        // A successful send is detected by a different dialog becoming the latest one, the
        // "Avaliação enviada!" confirmation.
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != dialog, 10000));
        JsonObject visit = visitOf(email, id);
        assertEquals(4, visit.get("establishmentRating").getAsInt());
        assertEquals(5, visit.get("serviceRating").getAsInt());
        assertEquals(3, visit.get("foodRating").getAsInt());
        Dialog sent = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(sent.getWindow().getDecorView()).contains("Avaliação enviada!"));
        // OK on the confirmation both finishes the rating screen and starts CoreActivity, as the
        // next two asserts check.
        sent.findViewById(R.id.btnOk).performClick();
        assertTrue(rating.isFinishing());
        assertEquals(CoreActivity.class.getName(),
                shadowOf(rating).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pendingVisitIsRatedFromTheHomeDialog() throws Exception {
        String email = AppHost.signIn();
        String id = visit("BARPASS-4", 60, 51, 9);
        // The device location is set and providers started before Home launches, as in the other
        // Home-screen tests.
        AppHost.at(-23.5535, -46.6900);
        AppHost.startProviders();
        AppHost.launch(new Intent(AppHost.app(), CoreActivity.class));
        // Home shows the rating dialog for the pending visit by itself; the test only waits for it
        // to appear.
        assertTrue(AppHost.waitFor(() -> ratingDialog() != null, 10000));
        Dialog dialog = ratingDialog();
        // The dialog names the bar behind code BARPASS-4.
        assertEquals("Cantina Harmonia", ((TextView) dialog.findViewById(R.id.textView13)).getText().toString());
        // No stars have been set yet, so this send is refused with the same toast as after the
        // scan.
        dialog.findViewById(R.id.tvEnviarAvaliacao).performClick();
        assertEquals("Por favor, preencha todos os dados", ShadowToast.getTextOfLatestToast());

        stars(dialog, 5, 3, 4);
        dialog.findViewById(R.id.tvEnviarAvaliacao).performClick();
        // Here completion is seen as the rating dialog closing rather than a new dialog appearing.
        assertTrue(AppHost.waitFor(() -> !dialog.isShowing(), 10000));
        JsonObject visit = visitOf(email, id);
        assertEquals(5, visit.get("establishmentRating").getAsInt());
        assertEquals(3, visit.get("serviceRating").getAsInt());
        assertEquals(4, visit.get("foodRating").getAsInt());
    }

    @Test
    public void savingsShowTotalsAndPercentAndARowOpensItsDetail() throws Exception {
        AppHost.signIn();
        // Two visits: 100 spent with 20 saved, and 60 spent with 9 saved.
        visit("BARPASS-1", 100, 80, 20);
        visit("BARPASS-4", 60, 51, 9);
        Activity economia = AppHost.launch(new Intent(AppHost.app(), EconomiaActivity.class));
        String screen = AppHost.texts(economia.getWindow().getDecorView());
        // Total spent sums the amounts, 100 + 60 = 160, not the paid values.
        assertTrue(screen, screen.contains("Total gasto\n" + Core.doubleToPrice(160) + "\n"));
        // Saved is 20 + 9 = 29, and 29 / 160 = 18.1%, shown as 18%.
        assertTrue(screen, screen.contains("Total economizado\n" + Core.doubleToPrice(29) + "\n18%\n"));
        assertTrue(screen, screen.contains("Boteco da Vila\n"));
        RecyclerView list = economia.findViewById(R.id.recyclerPromocoes);
        // One row per registered visit.
        assertEquals(2, list.getAdapter().getItemCount());

        // Row 0 is the BARPASS-1 visit, as the detail values 100 and 80 below confirm.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(economia).peekNextStartedActivity();
        assertEquals(EconomiaDetailActivity.class.getName(), next.getComponent().getClassName());
        // AppHost.follow opens the activity that the savings screen just asked to start.
        Activity detail = AppHost.follow(economia);
        screen = AppHost.texts(detail.getWindow().getDecorView());
        assertTrue(screen, screen.contains("Boteco da Vila\n"));
        assertTrue(screen, screen.contains("Valor Original: " + Core.doubleToPrice(100) + "\n"));
        assertTrue(screen, screen.contains("Valor com desconto: " + Core.doubleToPrice(80) + "\n"));
    }

    /** Registers a pending visit as ScanSucesso does; returns its id. */
    private static String visit(String code, double amount, double paid, double discount) throws Exception {
        // A one-element array lets the anonymous callback hand the id back to this method.
        final String[] id = new String[1];
        RequestService.historyRegisterPending(AppHost.app(), null, code, amount, paid, discount,
                new RequestComponent.CallbackError() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        // The backend's reply carries the new visit's id in "data".
                        id[0] = json.get("data").getAsString();
                    }

                    @Override
                    public void onError(JsonObject json) {
                    }
                });
        // The callback arrives asynchronously, so the helper waits for it and fails the test if no
        // id comes back.
        assertTrue(AppHost.waitFor(() -> id[0] != null, 10000));
        return id[0];
    }

    private static JsonObject visitOf(String email, String id) {
        // Linear search of the account's history for the entry whose "id" matches.
        for (JsonElement v : backend.BackendServer.account(email).getAsJsonArray("history")) {
            if (v.getAsJsonObject().get("id").getAsString().equals(id)) {
                return v.getAsJsonObject();
            }
        }
        // Thrown as an AssertionError so a missing visit fails the test rather than returning
        // null.
        throw new AssertionError("no visit " + id);
    }

    private static Dialog ratingDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dismissed dialogs stay in the shown list, so isShowing filters them out; the
            // ratingEst view marks the rating dialog.
            if (d.isShowing() && d.findViewById(R.id.ratingEst) != null) {
                return d;
            }
        }
        return null;
    }

    /**
     * Sets ratingEst to establishment, ratingAtd to service and ratingRefei to food, in that
     * order.
     */
    private static void stars(Dialog dialog, float establishment, float service, float food) {
        ((RatingBar) dialog.findViewById(R.id.ratingEst)).setRating(establishment);
        ((RatingBar) dialog.findViewById(R.id.ratingAtd)).setRating(service);
        ((RatingBar) dialog.findViewById(R.id.ratingRefei)).setRating(food);
    }
}
