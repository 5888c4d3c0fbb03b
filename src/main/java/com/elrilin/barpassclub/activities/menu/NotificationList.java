/*
 * On create, it requests page 1 of the user's notifications from the server. On success it parses
 * the response's data array with Gson into NotificationItem objects and shows them through a
 * NotificationAdapter; errors are only logged. The view fields are filled by
 * NotificationList_ViewBinding through ButterKnife.bind, which runs before the request is sent.
 */
package com.elrilin.barpassclub.activities.menu;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.BaseActivity;
import com.elrilin.barpassclub.adapters.NotificationAdapter;
import com.elrilin.barpassclub.model.NotificationItem;
import com.elrilin.barpassclub.services.RequestService;
import com.elrilin.barpassclub.services.request.RequestComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows the notification list: the response's items, each row with its content.
 */
public class NotificationList extends BaseActivity {

    Toolbar myToolbar;
    RecyclerView listaNotification;
    /**
     * Grows with each successful response; the request runs once per onCreate, so it holds a
     * single page.
     */
    private List<NotificationItem> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        setContentView(R.layout.activity_notification_list);
        ButterKnife.bind(this);

        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        fetchNotificationList();

    }

    private void fetchNotificationDebugList() {
    }

    private void fetchNotificationList() {
        // Only the first page of notifications is requested.
        RequestService.getNotificationList(this, 1, new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject response) {
                Log.d("notedebug", "notification list: " + response.toString());
                // Gson throws if data is not an array of objects; an empty array gives an empty
                // list and an empty RecyclerView.
                data.addAll(Arrays.asList(new Gson().fromJson(response.get("data"), NotificationItem[].class)));
                listaNotification.setAdapter(new NotificationAdapter(data));
            }

            @Override
            public void onError(JsonObject error) {
                Log.i("notebug", "notification list: " + error.toString());
                fetchNotificationDebugList();
            }
        });
    }
}
