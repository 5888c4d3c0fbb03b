/*
 * Loads the help-centre questions and lists their categories. fetchFaq shows the loading dialog
 * and requests the FAQ from RequestService. On success it turns "data" into FaqModel objects,
 * derives one row per distinct category after a leading "Buscador" row, and gives CategoriaAdapter
 * both the rows and the full question list. On error the server's message is shown in a dialog.
 */
package com.elrilin.barpassclub.activities.menu;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.BaseActivity;
import com.elrilin.barpassclub.adapters.CategoriaAdapter;
import com.elrilin.barpassclub.model.FaqModel;
import com.elrilin.barpassclub.services.RequestService;
import com.elrilin.barpassclub.services.request.RequestComponent;
import com.elrilin.barpassclub.utils.Core;

import java.util.ArrayList;
import java.util.List;

/**
 * The help centre: a "Buscador" row, then one row per FAQ category.
 */
public class CentroAjuda extends BaseActivity {

    Toolbar myToolbar;
    RecyclerView listaCategorias;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_centro_ajuda);
        tintStatusBar();
        ButterKnife.bind(this);

        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Called once per creation, so each new instance fetches the FAQ again.
        fetchFaq();
    }

    private void fetchFaq() {
        loading.show();
        RequestService.getFAQ(this, new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject response) {
                // Dismissed first, so the dialog is closed even if parsing below throws.
                loading.dismiss();
                ArrayList<FaqModel> faqs = new ArrayList<>(
                        new Core().fromJsonList(response.getAsJsonArray("data"), FaqModel.class));

                // CategoriaAdapter shows a row's category and sends its title as "titleCat", so
                // each category row carries the category name in both.
                List<String> nomes = new ArrayList<>();
                // Seeding the list with "Buscador" puts the search row first. A category with that
                // exact name is merged into it and gets no row of its own.
                nomes.add("Buscador");
                for (FaqModel faq : faqs) {
                    // contains keeps each name once, in first-seen order. For example, categories
                    // A, B, A give the names Buscador, A, B, and so three rows.
                    if (!nomes.contains(faq.getCategory())) {
                        nomes.add(faq.getCategory());
                    }
                }
                List<FaqModel> linhas = new ArrayList<>();
                for (String nome : nomes) {
                    linhas.add(new FaqModel(nome, nome));
                }

                CategoriaAdapter adapter = new CategoriaAdapter(CentroAjuda.this, linhas);
                // The adapter receives every question as well as the category rows, so it can pass
                // the complete list on when a row is opened.
                adapter.setAllFaqs(faqs);
                listaCategorias.setAdapter(adapter);
            }

            @Override
            public void onError(JsonObject error) {
                loading.dismiss();
                // The error must carry a string "message", which is shown as the dialog text.
                Core.getDialog(CentroAjuda.this, error.get("message").getAsString()).show();
            }
        });
    }
}
