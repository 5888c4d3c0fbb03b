/*
 * Checks that the notification list shows the server's notifications newest first. The test signs
 * in, then sends a bar suggestion through RequestService and waits for its success callback, so
 * the server holds a second notification besides the welcome one. It then opens NotificationList
 * and expects exactly two rows, with the suggestion's text above the welcome text.
 */
package com.elrilin.barpassclub.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elrilin.barpassclub.AppHost;
import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.menu.NotificationList;
import com.elrilin.barpassclub.model.EstablishmentIndicate;
import com.elrilin.barpassclub.services.RequestService;
import com.elrilin.barpassclub.services.request.RequestComponent;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NotificationListTest {

    @Test
    public void listShowsEachNotificationsContentNewestFirst() throws Exception {
        AppHost.signIn();
        EstablishmentIndicate bar = new EstablishmentIndicate();
        bar.setEstablishmentName("Bar do Zé");
        // Set from the success callback and polled by waitFor; the array lets the anonymous
        // callback write to it.
        final boolean[] sent = new boolean[1];
        RequestService.indiqueEstabelecimento(AppHost.app(), bar, new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject result) {
                sent[0] = true;
            }

            // An error leaves the flag false, so the wait below fails after ten seconds instead of
            // hanging.
            @Override
            public void onError(JsonObject error) {
            }
        });
        assertTrue(AppHost.waitFor(() -> sent[0], 10000));

        Activity list = AppHost.launch(new Intent(AppHost.app(), NotificationList.class));
        RecyclerView rows = list.findViewById(R.id.recyclerNotification);
        // Waiting for exactly two children covers the asynchronous load; each child is itself the
        // TextView read below.
        assertTrue(AppHost.waitFor(() -> rows.getChildCount() == 2, 10000));
        assertEquals("Recebemos sua indicação do bar Bar do Zé.", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("Bem-vindo ao Barpass Club, Teste Usuario!", ((TextView) rows.getChildAt(1)).getText().toString());
    }
}
