/*
 * Collects search filter choices and returns them to the calling screen as intent extras when the
 * apply button is tapped. Restrictions come from Filtro_5_1 and the category with its
 * sub-categories from FiltroActivity_5_2, both started for a result. onActivityResult stores what
 * they return in fields and shows it as tappable capsules in two FlowLayout areas, filterCapsule
 * and filterCat. The four sort choices live in checkboxes whose labels are mirrored in the shared
 * static list BarpassConstantUtils.filtroItens. onResume also drains the static lists barTipoItens
 * and restauranteFiltros into category capsules, and tapping a capsule or the clear button removes
 * the matching values so they are not sent on apply.
 */
package com.elrilin.barpassclub.activities.filtro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.BaseActivity;
import com.elrilin.barpassclub.utils.BarpassConstantUtils;

import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;

public class FiltroActivity_5_0 extends BaseActivity {

    // Bound by FiltroActivity_5_0_ViewBinding
    Toolbar myToolbar;
    Button btnAplicarFiltro;
    Button btnLimparFiltro;
    CheckBox chkRecomendado;
    CheckBox chkMaisPop;
    CheckBox chkMelhoresAvaliados;
    CheckBox chkDiasDaSemana;

    /**
     * Name of the single chosen category, or null when none is chosen; it is sent as "category"
     * and shown as a capsule in filterCat.
     */
    String catItens;
    /**
     * Capsules left in an area after the latest tap-to-remove; both capsule handlers write it and
     * use it to decide whether to hide the area.
     */
    Integer childCount;
    ArrayList<String> filtroItens = new ArrayList<>();
    /**
     * Null until the restrictions screen returns RESULT_OK and again after a clear, so
     * "restrictions" can be sent as a null extra and the next screen gets no "checkedItens" value.
     */
    private ArrayList<String> restrictions;

    LinearLayout containerRestricoes;
    ConstraintLayout containerCategorias;

    /**
     * Bar sub-categories from the category screen; sent as "subCategoryBar" only when non-empty
     * and shrunk by taps on matching capsules.
     */
    ArrayList<String> subCategoryItensList = new ArrayList<>();
    private ArrayList<String> subCategoryRestaurantList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        setContentView(R.layout.activity_filtro_5_0);
        // Must run before setSupportActionBar and setup, because both read fields that the binding
        // assigns.
        ButterKnife.bind(this);

        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The binding does not assign the two containers, so they are looked up here; setup below
        // needs both, or setOnClickListener would hit null.
        containerRestricoes = (LinearLayout) findViewById(R.id.containerRestricoes);
        containerCategorias = (ConstraintLayout) findViewById(R.id.containerCategoria);

        setup();

        // Starts this screen with no sort labels in the shared list, so none carry over from an
        // earlier visit.
        BarpassConstantUtils.filtroItens.clear();

    }


    @Override
    protected void onResume() {
        super.onResume();

        // onResume runs on first show and after each return from a child screen. Each queued label
        // becomes a capsule, and the list is cleared afterwards so the next resume does not add
        // the same capsule twice.
        for (int i = 0; i < BarpassConstantUtils.barTipoItens.size(); i++) {
            addItem(BarpassConstantUtils.barTipoItens.get(i));
        }
        BarpassConstantUtils.barTipoItens.clear();

        for (int i = 0; i < BarpassConstantUtils.restauranteFiltros.size(); i++) {
            addItem(BarpassConstantUtils.restauranteFiltros.get(i));
        }
        BarpassConstantUtils.restauranteFiltros.clear();

    }

    private void setup() {
        btnAplicarFiltro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // category and restrictions go in even when null, while the sub-category lists go
                // in only when non-empty. The caller therefore sees a missing extra for an empty
                // list.
                Intent intent = new Intent();
                intent.putExtra("category", catItens);
                intent.putExtra("restrictions", restrictions);

                if (!subCategoryItensList.isEmpty()) {
                    intent.putStringArrayListExtra("subCategoryBar", subCategoryItensList);
                }

                if (!subCategoryRestaurantList.isEmpty()) {
                    intent.putStringArrayListExtra("subCategoryRestaurant", subCategoryRestaurantList);
                }

                intent.putExtra("recomended", chkRecomendado.isChecked());
                intent.putExtra("mostPopular", chkMaisPop.isChecked());
                intent.putExtra("bestRating", chkMelhoresAvaliados.isChecked());
                // The "biggestDiscount" flag is read from the weekday checkbox.
                intent.putExtra("biggestDiscount", chkDiasDaSemana.isChecked());

                // The caller receives this intent in its onActivityResult once finish closes the
                // screen.
                setResult(RESULT_OK, intent);
                finish();
            }

        });

        btnLimparFiltro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAllCapsules();
            }
        });

        containerRestricoes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goFilter_5_1();
            }
        });

        containerCategorias.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goFilter_5_2();
            }
        });


    }


    /**
     * Tapping a checkbox has already flipped it, so only its label is flipped in filtroItens.
     * Tapping the row around it goes through toogleCheckBox, which flips the box as well.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.checkboxRecomendado:
                toogleName("Recomendados");
                break;

            case R.id.checkboxMaisPopulares:
                toogleName("Mais Populares");
                break;

            case R.id.checkboxMelhoresAvaliados:
                toogleName("Melhores Avaliados");
                break;

            case R.id.checkboxDiasDaSemana:
                toogleName("Dia da semana com Maior Desconto");
                break;

            case R.id.containerDescontosBase:
                toogleCheckBox(chkDiasDaSemana, chkDiasDaSemana.isChecked(), "Dia da semana com Maior Desconto");
                break;

            case R.id.containerAvaliados:
                toogleCheckBox(chkMelhoresAvaliados, chkMelhoresAvaliados.isChecked(), "Melhores Avaliados");
                break;

            case R.id.containerPopulares:
                toogleCheckBox(chkMaisPop, chkMaisPop.isChecked(), "Mais Populares");
                break;

            case R.id.containerRecomendados:
                toogleCheckBox(chkRecomendado, chkRecomendado.isChecked(), "Recomendados");
                break;

        }
    }

    /**
     * wasChecked is the state before the tap. If the label is already in filtroItens when the box
     * turns on, the box is forced off again and the label removed, keeping box and list in step.
     */
    private void toogleCheckBox(CheckBox checkBox, boolean wasChecked, String name) {
        // Example: the box is off and "Mais Populares" is not listed, so the box turns on and the
        // label is added. If the label was already listed, the box turns on and then off again,
        // and the label is removed.
        checkBox.setChecked(!wasChecked);
        if (checkBox.isChecked()) {
            if (BarpassConstantUtils.filtroItens.contains(name)) {
                checkBox.setChecked(false);
                BarpassConstantUtils.filtroItens.remove(name);
            } else {
                BarpassConstantUtils.filtroItens.add(name);
            }
        } else {
            BarpassConstantUtils.filtroItens.remove(name);
        }
    }

    /**
     * Flips whether the label is in the shared list: "Recomendados" absent becomes present,
     * present becomes absent.
     */
    private void toogleName(String name) {
        if (BarpassConstantUtils.filtroItens.contains(name)) {
            BarpassConstantUtils.filtroItens.remove(name);
        } else {
            BarpassConstantUtils.filtroItens.add(name);
        }
    }

    private void goFilter_5_1() {
        Intent intent = new Intent(getApplicationContext(), Filtro_5_1.class);
        // Passes the previous picks so the restrictions screen can show them; this is null on the
        // first open and after a clear.
        intent.putExtra("checkedItens", restrictions);
        startActivityForResult(intent, BarpassConstantUtils.RQ_INTENT_RESTRICTIONS);
    }

    private void goFilter_5_2() {
        Intent intent = new Intent(getApplicationContext(), FiltroActivity_5_2.class);
        startActivityForResult(intent, BarpassConstantUtils.RQ_INTENT_CAT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == BarpassConstantUtils.RQ_INTENT_RESTRICTIONS) {

            if (resultCode == RESULT_OK) {
                restrictions = data.getStringArrayListExtra("result_restricoes");

                FlowLayout flowarea = (FlowLayout) findViewById(R.id.filterCapsule);
                flowarea.setVisibility(View.VISIBLE);

                // The area is emptied before the loop so the capsules match the returned list
                // exactly instead of piling up across visits.
                flowarea.removeAllViews();
                for (int i = 0; i < restrictions.size(); i++) {
                    addItemToFlowLayout(restrictions.get(i));
                }
            }
        } else if (requestCode == BarpassConstantUtils.RQ_INTENT_CAT) {

            if (resultCode == RESULT_OK) {
                // This can be null when the category screen returns no selection.
                catItens = data.getStringExtra("result_categorias");
                // The category screen leaves out an empty list, so a missing one empties the held
                // one.
                if (data.hasExtra("subCategoryBar")) {
                    subCategoryItensList = (ArrayList<String>) data.getSerializableExtra("subCategoryBar");
                } else {
                    subCategoryItensList.clear();
                }
                if (data.hasExtra("subCategoryRestaurant")) {
                    subCategoryRestaurantList = (ArrayList<String>) data.getSerializableExtra("subCategoryRestaurant");
                } else {
                    subCategoryRestaurantList.clear();
                }

                FlowLayout flowarea = (FlowLayout) findViewById(R.id.filterCat);
                flowarea.setVisibility(View.VISIBLE);
                // Clearing filterCat also drops capsules added earlier from barTipoItens and
                // restauranteFiltros. Only the category name is shown again; the sub-category
                // lists are kept but get no capsules.
                flowarea.removeAllViews();
                try {
                    // When catItens is null, isEmpty throws; the exception is caught and logged,
                    // and the area stays visible but empty.
                    if (!catItens.isEmpty() && catItens != null) {
                        addItem(catItens);
                    }
                } catch (NullPointerException error) {
                    Log.e("barpass", error.toString());
                }

            }
        }

    }

    /**
     * Adds a restriction capsule to the filterCapsule area. Removing it by tap also takes the value
     * out of restrictions, so it is no longer sent on apply.
     */
    public void addItemToFlowLayout(String categoria) {
        final FlowLayout flowarea = (FlowLayout) findViewById(R.id.filterCapsule);
        flowarea.setVisibility(View.VISIBLE);

        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View child = inflater.inflate(R.layout.flow_layout_area, null);
        final TextView textFlow = (TextView) child.findViewById(R.id.txtFilterCapsule);
        textFlow.setText(categoria);
        // Tapping a capsule removes it; the area hides once empty
        child.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                final ViewGroup parent = (ViewGroup) view.getParent();
                // The capsule text is also taken out of the shared itemsCheckedList.
                BarpassConstantUtils.itemsCheckedList.remove(textFlow.getText());
                BarpassConstantUtils.checkedItemPositions.remove(view.getTag());
                // categoria is captured by the listener, so the value removed is the one this
                // capsule was created with.
                restrictions.remove(categoria);

                flowarea.removeView(view);
                flowarea.refreshDrawableState();

                // The area is hidden once its last capsule goes; the next added capsule makes it
                // visible again.
                childCount = flowarea.getChildCount();
                if (childCount <= 0) {
                    flowarea.setVisibility(View.GONE);
                }

            }
        });
        flowarea.addView(child);

    }


    /**
     * Same as addItemToFlowLayout but targets the category area filterCat; removing a capsule takes
     * its name out of the category and sub-category choices.
     */
    public void addItem(String name) {
        final FlowLayout flowarea = (FlowLayout) findViewById(R.id.filterCat);
        flowarea.setVisibility(View.VISIBLE);


        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View child = inflater.inflate(R.layout.flow_layout_area, null);
        final TextView textFlow = (TextView) child.findViewById(R.id.txtFilterCapsule);
        textFlow.setText(name);
        child.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                final ViewGroup parent = (ViewGroup) view.getParent();
                BarpassConstantUtils.itemsCheckedList.remove(textFlow.getText());
                BarpassConstantUtils.checkedItemPositions.remove(view.getTag());
                // Capsules added from the static lists in onResume are not the category, so
                // catItens is cleared only on an exact name match. The name is removed from both
                // sub-category lists either way, which does nothing if it is absent.
                if (name.equals(catItens)) {
                    catItens = null;
                }
                subCategoryItensList.remove(name);
                subCategoryRestaurantList.remove(name);

                flowarea.removeView(view);
                flowarea.refreshDrawableState();

                childCount = flowarea.getChildCount();
                if (childCount <= 0) {
                    flowarea.setVisibility(View.GONE);
                }

            }
        });
        flowarea.addView(child);

    }

    /**
     * Clears capsules, sort checkboxes, catItens, restrictions and the sub-category lists, so none
     * of them is sent on apply.
     */
    public void clearAllCapsules() {
        FlowLayout flowarea = (FlowLayout) findViewById(R.id.filterCapsule);
        flowarea.setVisibility(View.VISIBLE);
        flowarea.removeAllViews();
        flowarea.setVisibility(View.GONE);

        flowarea = (FlowLayout) findViewById(R.id.filterCat);

        flowarea.setVisibility(View.VISIBLE);
        flowarea.removeAllViews();
        flowarea.setVisibility(View.GONE);

        // Emptying restauranteFiltros here means the next onResume adds no capsules from it.
        BarpassConstantUtils.filtroItens.clear();
        BarpassConstantUtils.restauranteFiltros.clear();
        chkDiasDaSemana.setChecked(false);
        chkMaisPop.setChecked(false);
        chkMelhoresAvaliados.setChecked(false);
        chkRecomendado.setChecked(false);
        catItens = null;
        // Set to null, so apply sends a null "restrictions" extra and the restrictions screen
        // opens with no previous picks.
        restrictions = null;
        subCategoryItensList.clear();
        subCategoryRestaurantList.clear();

    }
}
