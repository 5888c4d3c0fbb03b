/*
 * Lets the user pick one of three categories and optional bar or restaurant sub-categories, then
 * returns them to the caller. The three checkboxes act as a single choice: each category setter
 * unchecks the other two and records catItens, and onViewClicked sends every checkbox, row and
 * button tap through a switch on the view id. The bar and restaurant rows open sub-category
 * screens for a result, and onActivityResult stores the lists they return. Apply sends
 * "result_categorias" plus the non-empty lists; clear resets only the checkboxes and the category.
 */
package com.elrilin.barpassclub.activities.filtro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.BaseActivity;

import java.util.ArrayList;

public class FiltroActivity_5_2 extends BaseActivity {

    /**
     * Request codes that let onActivityResult tell the bar and restaurant sub-category screens
     * apart.
     */
    private static final int FILTRO_BARZINHOS_REQUEST_CODE = 15;
    private static final int FILTRO_RESTAURANTE_REQUEST_CODE = 16;

    // Bound by the ButterKnife view binding
    Toolbar myToolbar;
    Button btnAplicar;
    Button btnLimpar;
    FrameLayout frame;
    CheckBox chkBoteco;
    CheckBox chkLanchonete;
    CheckBox chkHamburguer;

    String catItens;
    private String category;
    private ArrayList<String> subCategoryItensList = new ArrayList<>();
    private ArrayList<String> subCategoryRestaurantList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        setContentView(R.layout.activity_filtro_5_2);
        ButterKnife.bind(this);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    public void onViewClicked(View view) {

        // Used only by the two branches that open sub-category screens.
        Intent intent = new Intent();

        switch (view.getId()) {

            case R.id.checkboxBoteco:
                // The checkbox has already flipped by the time this runs, so setCategory reads its
                // new state.
                setCategory("Boteco");
                break;

            case R.id.checkboxLanchonete:
                setCategoryLanchonete("Lanchonete");
                break;

            case R.id.checkBoxHamburguer:
                setCategoryHamburguer("Hambúrguer");
                break;

            case R.id.btnLimpar:
                clearCheckedBoxes();
                break;

            case R.id.btnAplicar:
                finishAndSendResults();
                break;

            case R.id.containerBoteco:
                // A row tap flips the box first, then the setter reads the flipped state. Example:
                // Boteco is off, so the tap turns it on, sets catItens to "Boteco" and unchecks
                // the other two.
                toogleCheckBox(chkBoteco, chkBoteco.isChecked(), "Boteco");
                setCategory("Boteco");
                break;

            case R.id.containerLanchonete:
                toogleCheckBox(chkLanchonete, chkLanchonete.isChecked(), "Lanchonete");
                setCategoryLanchonete("Lanchonete");
                break;

            case R.id.containerHamburguer:
                toogleCheckBox(chkHamburguer, chkHamburguer.isChecked(), "Hambúrguer");
                setCategoryHamburguer("Hambúrguer");
                break;

            case R.id.containerBarzinhos:
                intent.setClass(this, FiltroActivity_5_4.class);
                startActivityForResult(intent, FILTRO_BARZINHOS_REQUEST_CODE);
                break;

            case R.id.containerRest:
                intent.setClass(this, Filtro_Activity_5_6.class);
                startActivityForResult(intent, FILTRO_RESTAURANTE_REQUEST_CODE);
                break;
        }
    }

    private void setCategoryHamburguer(String categoria) {

        category = "4";
        chkLanchonete.setChecked(false);
        chkBoteco.setChecked(false);
        // Unlike the other two setters, this one always checks its box and sets catItens, so
        // tapping an already checked Hambúrguer box keeps it selected.
        chkHamburguer.setChecked(true);
        catItens = categoria;

    }

    private void setCategoryLanchonete(String categoria) {

        category = "1";
        chkBoteco.setChecked(false);
        chkHamburguer.setChecked(false);
        // A tap that left the box unchecked deselects the category.
        catItens = chkLanchonete.isChecked() ? categoria : null;

    }

    private void setCategory(String categoria) {

        category = "0";
        chkHamburguer.setChecked(false);
        chkLanchonete.setChecked(false);
        // A tap that left the box unchecked deselects the category.
        catItens = chkBoteco.isChecked() ? categoria : null;
    }

    private void clearCheckedBoxes() {

        // The sub-category lists are not reset here, so they are still sent on apply.
        category = "";
        chkBoteco.setChecked(false);
        chkHamburguer.setChecked(false);
        chkLanchonete.setChecked(false);
        catItens = null;
    }

    private void finishAndSendResults() {

        Intent i = new Intent();
        i.putExtra("result_categorias", catItens);

        // Empty lists are left out, and the caller treats a missing extra as an empty list.
        if (subCategoryItensList != null && !subCategoryItensList.isEmpty()) {
            i.putStringArrayListExtra("subCategoryBar", subCategoryItensList);
        }
        if (subCategoryRestaurantList != null && !subCategoryRestaurantList.isEmpty()) {
            i.putStringArrayListExtra("subCategoryRestaurant", subCategoryRestaurantList);
        }
        setResult(RESULT_OK, i);
        finish();
    }

    private void toogleCheckBox(CheckBox checkBox, boolean wasChecked, String name) {
        checkBox.setChecked(!wasChecked);
        if (checkBox.isChecked()) {

            // Only the checked case is handled here; the setter called next sets catItens to null
            // when the box ended up unchecked.
            catItens = name;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILTRO_BARZINHOS_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (data.hasExtra("subCategoryBar")) {
                    // The list is replaced only when the extra is present; a result without it
                    // keeps the previous list.
                    subCategoryItensList = (ArrayList<String>) data.getSerializableExtra("subCategoryBar");
                }
            }
        } else if (requestCode == FILTRO_RESTAURANTE_REQUEST_CODE) {
            if (resultCode == RESULT_OK && data.hasExtra("subCategoryRestaurant")) {
                subCategoryRestaurantList = (ArrayList<String>) data.getSerializableExtra("subCategoryRestaurant");
            }
        }
    }
}
