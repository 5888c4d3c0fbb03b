package com.elrilin.barpassclub.activities.menu;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.BaseActivity;
import com.elrilin.barpassclub.adapters.FaqAdapter;
import com.elrilin.barpassclub.model.FaqModel;
import com.elrilin.barpassclub.utils.BarpassConstantUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The questions of one FAQ category (the "list" extra filtered by the category named "titleCat"),
 * under a row that searches them.
 */
public class CategoriaFAQ extends BaseActivity {

    Toolbar myToolbar;
    RecyclerView listaFaq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categoria_faq);
        tintStatusBar();
        ButterKnife.bind(this);

        String titleCat = getIntent().getStringExtra("titleCat");
        // The title is set before setSupportActionBar so the action bar shows the category.
        myToolbar.setTitle(titleCat);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The search row first, as in the help centre; FaqAdapter opens SearchFAQ from it.
        List<FaqModel> perguntas = new ArrayList<>();
        perguntas.add(new FaqModel("Buscador", "Buscador"));
        // "list" must be present and be an ArrayList of FaqModel, or the cast or the loop throws.
        for (FaqModel faq : (ArrayList<FaqModel>) getIntent().getSerializableExtra("list")) {
            // The match is exact and case-sensitive. A question with a null category throws here,
            // and a null titleCat matches nothing.
            if (faq.getCategory().equals(titleCat)) {
                perguntas.add(faq);
            }
        }
        // The list always has at least the search row, even when no question matches.
        listaFaq.setAdapter(new FaqAdapter(this, perguntas, BarpassConstantUtils.DETAIL_ITEM));
    }
}
