/*
 * Shows a filter screen of eight bar subcategories, each with a checkbox inside a clickable
 * container, and returns the chosen names to the caller. Clicks from all bound views arrive in
 * onViewClicked, which dispatches by view id. A container click flips its checkbox in code and
 * updates the names, a checkbox click updates only the names, and the two buttons clear the screen
 * or finish it. Names are tracked twice, in the shared static BarpassConstantUtils.barTipoItens
 * and in this activity's own subCategoryItensList, and only the latter is returned in the result
 * Intent under "subCategoryBar".
 */
package com.elrilin.barpassclub.activities.filtro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.BaseActivity;
import com.elrilin.barpassclub.utils.BarpassConstantUtils;

import java.util.ArrayList;

public class FiltroActivity_5_4 extends BaseActivity {

    /**
     * The binding fills these fields when ButterKnife.bind runs; they are null before that call
     * and after unbind.
     */
    Toolbar myToolbar;
    Button btnLimparFiltro;
    Button btnAplicar;
    CheckBox chkBalcao;
    CheckBox chkBrew;
    CheckBox chkBoxChope;
    CheckBox chkPaquerar;
    CheckBox chkKaraoke;
    CheckBox chkGin;
    CheckBox chkBarBalada;
    CheckBox chkBarzinhoRestaurante;

    /**
     * Never read; the shared list is used instead.
     */
    private ArrayList<String> bartipoItens = new ArrayList<>();
    /**
     * A per-instance list of toggled names, flipped alongside the shared list and returned by
     * finishAndSendResults.
     */
    private ArrayList<String> subCategoryItensList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        setContentView(R.layout.activity_filtro_5_4);
        // Binding must follow setContentView, because the lookups search the already inflated
        // window. It must also come before setSupportActionBar, which needs myToolbar to be
        // filled.
        ButterKnife.bind(this);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The shared list is static and can still hold names from an earlier screen, so it is
        // emptied before any toggling happens here.
        BarpassConstantUtils.barTipoItens.clear();
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.containerBalcao:
                toogleCheckBox(chkBalcao, chkBalcao.isChecked(), "Balcão");
                break;
            // A clicked CheckBox has already toggled its own checked state, so only the lists are
            // flipped here; routing this through toogleCheckBox would flip the box back.
            case R.id.checkBalcao:
                toogleName("Balcão");
                break;
            case R.id.containerChope:
                toogleCheckBox(chkBoxChope, chkBoxChope.isChecked(), "Chope");
                break;
            case R.id.checkBoxChope:
                toogleName("Chope");
                break;
            case R.id.containerKaraoke:
                toogleCheckBox(chkKaraoke, chkKaraoke.isChecked(), "Karaokê");
                break;
            case R.id.checkboxKaraoke:
                toogleName("Karaokê");
                break;
            case R.id.containerPaquerar:
                toogleCheckBox(chkPaquerar, chkPaquerar.isChecked(), "Para Paquerar");
                break;
            case R.id.checkboxPaquerar:
                toogleName("Para Paquerar");
                break;
            case R.id.containerBrewPub:
                toogleCheckBox(chkBrew, chkBrew.isChecked(), "Brew Pub(artesanais)");
                break;
            case R.id.checkboxBrewPub:
                toogleName("Brew Pub(artesanais)");
                break;
            case R.id.containerGin:
                toogleCheckBox(chkGin, chkGin.isChecked(), "Gin");
                break;
            case R.id.checkboxGin:
                toogleName("Gin");
                break;
            case R.id.containerBar_Balada:
                toogleCheckBox(chkBarBalada, chkBarBalada.isChecked(), "Bar/Balada");
                break;
            case R.id.checkboxBarBalada:
                toogleName("Bar/Balada");
                break;
            case R.id.containerBarzinhoRestaurantes:
                toogleCheckBox(chkBarzinhoRestaurante, chkBarzinhoRestaurante.isChecked(), "Barzinho restaurantes");
                break;
            case R.id.checkboxBarzinhoRestaurante:
                toogleName("Barzinho restaurantes");
                break;
            // The checkboxes and both name lists are cleared.
            case R.id.btnLimpar:
                clearCheckBoxes();
                break;
            case R.id.btnAplicar:
                finishAndSendResults();
                break;
        }
    }

    private void clearCheckBoxes() {
        chkBalcao.setChecked(false);
        chkBrew.setChecked(false);
        chkBoxChope.setChecked(false);
        chkPaquerar.setChecked(false);
        chkKaraoke.setChecked(false);
        chkGin.setChecked(false);
        chkBarBalada.setChecked(false);
        chkBarzinhoRestaurante.setChecked(false);
        BarpassConstantUtils.barTipoItens.clear();
        subCategoryItensList.clear();
        Log.d("listadebug","lista clear: " + BarpassConstantUtils.barTipoItens.toString());
    }

    /**
     * The extra goes in as a Serializable ArrayList, and the caller receives it with RESULT_OK
     * once this activity finishes.
     */
    private void finishAndSendResults() {
        Intent returnIntent = new Intent();
        // The list is sent as-is, so it holds the toggles made since the last clear.
        returnIntent.putExtra("subCategoryBar", subCategoryItensList);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Each list is handled on its own: the name is added when absent and removed when present. The
     * contains check keeps a name from being added twice, so the single-occurrence remove(Object)
     * is enough.
     */
    private void toogleName(String name) {
        if (BarpassConstantUtils.barTipoItens.contains(name)) {
            BarpassConstantUtils.barTipoItens.remove(name);
        } else {
            BarpassConstantUtils.barTipoItens.add(name);
        }
        if (subCategoryItensList.contains(name)) {
            subCategoryItensList.remove(name);
        } else {
            subCategoryItensList.add(name);
        }
    }

    /**
     * Trace for an unchecked box whose name is in neither list: the box becomes checked, the name
     * is added to the shared list, then added to subCategoryItensList. If the box was unchecked
     * but the name was already in the shared list, the box is set checked and then unchecked
     * again, and the name is removed from the shared list. subCategoryItensList still toggles
     * independently of both.
     */
    private void toogleCheckBox(CheckBox checkBox, boolean checked, String name) {
        checkBox.setChecked(!checked);
        if (checkBox.isChecked()) {
            if (BarpassConstantUtils.barTipoItens.contains(name)) {
                checkBox.setChecked(false);
                BarpassConstantUtils.barTipoItens.remove(name);
            } else {
                BarpassConstantUtils.barTipoItens.add(name);
            }
        } else {
            BarpassConstantUtils.barTipoItens.remove(name);
        }

        if (subCategoryItensList.contains(name)) {
            subCategoryItensList.remove(name);
        } else {
            subCategoryItensList.add(name);
        }

    }
}
