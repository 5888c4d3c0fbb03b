/*
 * Searches a FAQ list handed over by the caller: initBundle takes the list from the "list" extra,
 * listFaq shows all of it, and each edit of the search box filters it by title and shows the
 * not-found text when nothing matches. initBundle must run before listFaq, which hands mItens to
 * the adapter.
 */
package com.elrilin.barpassclub.activities.menu;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.BaseActivity;
import com.elrilin.barpassclub.adapters.FaqAdapter;
import com.elrilin.barpassclub.model.FaqModel;
import com.elrilin.barpassclub.utils.BarpassConstantUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchFAQ extends BaseActivity {

    Toolbar myToolbar;
    RecyclerView lista_busca_faq;
    EditText edtBuscar;
    TextView tvNotFound;

    /**
     * Null unless the caller passed "list"; in that case filterData fails on the first keystroke.
     */
    private ArrayList<FaqModel> mItens;
    private FaqAdapter adapter;
    private List<FaqModel> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_busca_faq);
        tintStatusBar();
        ButterKnife.bind(this);

        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initBundle();
        initVars();

        listFaq();
    }

    private void listFaq() {
        lista_busca_faq.setHasFixedSize(true);
        adapter = new FaqAdapter(this, mItens, BarpassConstantUtils.DETAIL_ITEM);
        lista_busca_faq.setAdapter(adapter);
    }


    private void initVars() {
        edtBuscar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filterData(s.toString());
                // INVISIBLE keeps the label's space, so the list does not shift when the label
                // toggles.
                if (adapter.getItemCount() == 0) {
                    tvNotFound.setVisibility(View.VISIBLE);
                } else {
                    tvNotFound.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void initBundle() {
        if (getIntent().hasExtra("list")) {
            mItens = (ArrayList<FaqModel>) getIntent().getSerializableExtra("list");
        }
    }

    /**
     * Case-insensitive substring match on the title, in the default locale, keeping list order; an
     * empty query matches every item. Example: "pag" keeps "Formas de Pagamento" and drops
     * "Cancelamento".
     */
    private void filterData(String query) {
        List<FaqModel> filteredItens = new ArrayList<>();
        for (FaqModel item : mItens) {
            String converted = item.getTitle().toLowerCase();
            if (converted.contains(query.toLowerCase())) {
                filteredItens.add(item);
            }
        }
        adapter.filterList(filteredItens);
    }
}
