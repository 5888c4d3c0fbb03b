/*
 * Shows the subscription plans as pages with tabs. onCreate binds the views, sets the toolbar with
 * an up arrow, then calls fetchPlanos. fetchPlanos shows the shared loading dialog and asks
 * RequestService for the plans. On success it builds one page per plan into a MyViewPageAdapter
 * and hands that adapter to the pager and tabs; on error it shows the server's message in a
 * dialog.
 */
package com.elrilin.barpassclub.activities.menu;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.BaseActivity;
import com.elrilin.barpassclub.adapters.MyViewPageAdapter;
import com.elrilin.barpassclub.fragments.tutorial.Assinatura_frag;
import com.elrilin.barpassclub.services.RequestService;
import com.elrilin.barpassclub.services.request.RequestComponent;
import com.elrilin.barpassclub.utils.Core;

/**
 * The subscription plans from Advantage/Get, one Assinatura_frag page per plan.
 */
public class AssinaturaActivity extends BaseActivity {

    Toolbar myToolbar;
    ViewPager assinaturaViewPager;
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assinatura);
        tintStatusBar();
        // Must run after setContentView, because the views are found in the inflated layout, and
        // before setSupportActionBar, which would otherwise receive a null toolbar.
        ButterKnife.bind(this);

        setSupportActionBar(myToolbar);
        // getSupportActionBar() returns this toolbar only after setSupportActionBar, so these two
        // lines must stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        fetchPlanos();
    }

    /**
     * Expects "data" to be a list of plans, each {valuePlan, advantages: [three texts]}.
     */
    private void fetchPlanos() {
        loading.show();
        RequestService.getAdvantage(this, new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject response) {
                // The dialog is closed before any parsing, so it is already dismissed even if a
                // malformed response throws below.
                loading.dismiss();
                MyViewPageAdapter adapter = new MyViewPageAdapter(getSupportFragmentManager());
                for (JsonElement item : response.getAsJsonArray("data")) {
                    JsonObject plano = item.getAsJsonObject();
                    JsonArray vantagens = plano.getAsJsonArray("advantages");
                    // Each plan needs at least three advantages: a shorter array throws, and texts
                    // past the third are ignored. Every title is "", so the tabs carry no text.
                    // For example, a response with two plans yields two pages and two tabs.
                    adapter.addFragment(Assinatura_frag.newInstance(plano.get("valuePlan").getAsDouble(),
                            vantagens.get(0).getAsString(), vantagens.get(1).getAsString(),
                            vantagens.get(2).getAsString()), "");
                }
                assinaturaViewPager.setAdapter(adapter);
                // Builds one tab per page from the adapter set just above.
                tabLayout.setupWithViewPager(assinaturaViewPager);
            }

            @Override
            public void onError(JsonObject error) {
                loading.dismiss();
                // The error object must hold a string "message", which becomes the dialog text.
                Core.getDialog(AssinaturaActivity.this, error.get("message").getAsString()).show();
            }
        });
    }
}
