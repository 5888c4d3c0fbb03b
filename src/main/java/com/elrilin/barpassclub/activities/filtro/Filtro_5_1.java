/*
 * Shows a multiple-choice list of five fixed restriction labels, pre-checks those named in the
 * incoming "checkedItens" string-list extra, and returns the checked labels as the
 * "result_restricoes" extra with RESULT_OK. checkedItensList tracks what is checked: onCreate
 * empties it, setupList adds each pre-checked row, each row tap updates it, and the clear button
 * empties it. getBundle must run before setupList, because the seeding loop reads checkedItens.
 */
package com.elrilin.barpassclub.activities.filtro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.BaseActivity;
import com.elrilin.barpassclub.utils.BarpassConstantUtils;

import java.util.ArrayList;
import java.util.List;

public class Filtro_5_1 extends BaseActivity {
    Toolbar myToolbar;
    ListView listview_restricoes;
    Button btnLimparRestricoes;
    Button btnAplicarRestricoes;
    private Object CheckedTextView;

    /**
     * Labels received from the caller. It stays null when the extra is absent, and the seeding
     * loop in setupList checks for that before using it.
     */
    private ArrayList<String> checkedItens;
    /**
     * Labels currently checked, in the order they were checked. This list is the one the apply
     * button sends back.
     */
    ArrayList<String> checkedItensList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        setContentView(R.layout.activity_filtro_5_1);
        ButterKnife.bind(this);
        setSupportActionBar(myToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Runs before setupList, when no adapter is set yet, so there are no rows or names to clear
        // at this point.
        clearCheckBoxes();
        getBundle();
        setupList();

    }

    private void getBundle() {
        Intent intent = getIntent();
        checkedItens = intent.getStringArrayListExtra("checkedItens");
    }

    @Override
    public void onCreateSupportNavigateUpTaskStack(TaskStackBuilder builder) {
        super.onCreateSupportNavigateUpTaskStack(builder);
    }

    private void setupList() {
        // Fixed labels. A row's position indexes this list, and these exact strings are matched
        // against the incoming extra and sent in the outgoing one.
        final List<String> datalist = new ArrayList<String>();
        datalist.add("Vegano");
        datalist.add("Vegetariano");
        datalist.add("Sem glútem");
        datalist.add("Com brinquedoteca");
        datalist.add("Com acessibilidade");

        // The multiple-choice row layout makes each row a CheckedTextView, which the item listener
        // depends on when it casts the clicked view.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_multiple_choice, datalist);

        listview_restricoes.setAdapter(adapter);

        btnLimparRestricoes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unchecks every row and empties checkedItensList, so pressing apply straight
                // afterwards returns an empty list.
                clearCheckBoxes();
            }
        });

        btnAplicarRestricoes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent resultIntent = new Intent();
                // Sends the names checked on screen: the saved ones checked on open plus the ones
                // toggled here.
                resultIntent.putStringArrayListExtra("result_restricoes", checkedItensList);
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        });


        listview_restricoes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                CheckedTextView checkedTextView = (CheckedTextView) view;
                Log.d(BarpassConstantUtils.TAG, "checked" + checkedTextView.isChecked());

                // Uses the row's checked state as read when the listener runs. If checked, the
                // label is appended; otherwise remove(Object) drops only the first matching copy.
                // Example: a "Vegano" row that reads as checked appends "Vegano".
                if (checkedTextView.isChecked()) {
                    checkedItensList.add(datalist.get(position));

                } else {
                    checkedItensList.remove(datalist.get(position));
                }
            }
        });

        // Each row named in the incoming checkedItens extra comes back checked and in the result.
        for (int i = 0; checkedItens != null && i < datalist.size(); i++) {
            if (checkedItens.contains(datalist.get(i))) {
                // setItemChecked only sets the list's check state and does not call the item click
                // listener, so the next line adds the label by hand.
                listview_restricoes.setItemChecked(i, true);
                checkedItensList.add(datalist.get(i));
            }
        }
    }

    private void clearCheckBoxes() {
        // Runs over every row of the list, shown or scrolled off; before the adapter is set there
        // are none.
        for (int i = 0; i < listview_restricoes.getCount(); i++) {
            listview_restricoes.setItemChecked(i, false);
        }
        checkedItensList.clear();
    }
}
