/*
 * Restaurant-category filter screen with eleven checkboxes whose labels are tracked in two lists:
 * the static BarpassConstantUtils.restauranteFiltros and this instance's
 * subCategoryRestaurantList. onCreate adjusts the status bar for the running API level, inflates
 * and binds the layout, and empties the static list. onViewClicked dispatches on the view id: box
 * ids go to toogleName, container ids go to toogleCheckBox and the clear id goes to
 * clearAllCheckBoxes. The apply id returns subCategoryRestaurantList as the
 * "subCategoryRestaurant" extra with RESULT_OK and finishes.
 */
package com.elrilin.barpassclub.activities.filtro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.BaseActivity;
import com.elrilin.barpassclub.utils.BarpassConstantUtils;

import java.util.ArrayList;

public class Filtro_Activity_5_6 extends BaseActivity {

    Toolbar myToolbar;
    Button btnAplicarFiltroRestaurante;
    Button btnLimparFiltro;
    CheckBox chkJapones;
    CheckBox chkFrances;
    CheckBox chkContemporaneo;
    CheckBox chkItaliano;
    CheckBox chkPaulista;
    CheckBox chkBrasileira;
    CheckBox chkPortugues;
    CheckBox chkChurrascaria;
    CheckBox chkCozinha;
    CheckBox chkJantar;
    CheckBox chkAlmocar;

    /**
     * Labels returned on apply. It is toggled alongside restauranteFiltros but never resynced from
     * it, so the two lists can differ.
     */
    private ArrayList<String> subCategoryRestaurantList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // From KitKat on, content is laid out under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Only API 19 and 20 use the translucent flag. setStatusBarColor exists only from
        // Lollipop, so later versions clear that flag and paint the bar transparent instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        setContentView(R.layout.activity_filtro__5_6);

        ButterKnife.bind(this);

        setSupportActionBar(myToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // restauranteFiltros is static and outlives this activity, so labels left from an earlier
        // visit are dropped each time the screen is created.
        BarpassConstantUtils.restauranteFiltros.clear();

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAplicarFiltroRestaurante:
                finishAndSendResults();
                break;
            case R.id.btnLimparFiltroRestaurante:
                clearAllCheckBoxes();
                break;
            // For box ids, the box changes its own checked state as any CheckBox does on a tap, so
            // this code updates only the lists.
            case R.id.checkboxJapones:
                toogleName("Japonês");
                break;
            case R.id.checkboxFrances:
                toogleName("Francês");
                break;
            case R.id.checkboxContemporaneo:
                toogleName("Contemporâneo");
                break;
            case R.id.checkboxItaliano:
                toogleName("Italiano");
                break;
            case R.id.checkboxPaulista:
                toogleName("Paulista");
                break;
            case R.id.checkboxBrasileira:
                toogleName("Brasileira");
                break;
            case R.id.checkboxPortugues:
                toogleName("Português");
                break;
            case R.id.checkboxChurrascaria:
                toogleName("Churrascaria");
                break;
            case R.id.checkboxCozinha:
                toogleName("Cozinha");
                break;
            case R.id.checkboxJantar:
                toogleName("Para Jantar");
                break;
            case R.id.checkboxAlmocar:
                toogleName("Para almoçar");
                break;
            // Container ids flip the matching box from code, passing its state as read before the
            // flip.
            case R.id.containerFrances:
                toogleCheckBox(chkFrances, chkFrances.isChecked(), "Francês");
                break;
            case R.id.containerContemporaneo:
                toogleCheckBox(chkContemporaneo, chkContemporaneo.isChecked(), "Contemporâneo");
                break;
            case R.id.containerItaliano:
                toogleCheckBox(chkItaliano, chkItaliano.isChecked(), "Italiano");
                break;
            case R.id.containerPaulista:
                toogleCheckBox(chkPaulista, chkPaulista.isChecked(), "Paulista");
                break;
            case R.id.containerBrasileira:
                toogleCheckBox(chkBrasileira, chkBrasileira.isChecked(), "Brasileira");
                break;
            case R.id.containerPortugues:
                toogleCheckBox(chkPortugues, chkPortugues.isChecked(), "Português");
                break;
            case R.id.containerJapones:
                toogleCheckBox(chkJapones, chkJapones.isChecked(), "Japonês");
                break;
            case R.id.containerChurrascaria:
                toogleCheckBox(chkChurrascaria, chkChurrascaria.isChecked(), "Churrascaria");
                break;
            case R.id.containerCozinha:
                toogleCheckBox(chkCozinha, chkCozinha.isChecked(), "Cozinha");
                break;
            case R.id.containerParaAlmocar:
                toogleCheckBox(chkAlmocar, chkAlmocar.isChecked(), "Para almoçar");
                break;
            case R.id.containerJantar:
                toogleCheckBox(chkJantar, chkJantar.isChecked(), "Para Jantar");
        }
    }

    private void finishAndSendResults() {
        Intent intent = new Intent();
        // ArrayList<String> matches the Serializable overload of putExtra, so the list travels as
        // a Serializable extra.
        intent.putExtra("subCategoryRestaurant", subCategoryRestaurantList);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void clearAllCheckBoxes() {
        // Unchecks each of the eleven boxes one by one.
        chkFrances.setChecked(false);
        chkContemporaneo.setChecked(false);
        chkItaliano.setChecked(false);
        chkPaulista.setChecked(false);
        chkBrasileira.setChecked(false);
        chkJapones.setChecked(false);
        chkPortugues.setChecked(false);

        chkChurrascaria.setChecked(false);
        chkAlmocar.setChecked(false);
        chkJantar.setChecked(false);
        chkCozinha.setChecked(false);

        // Both lists are cleared, so a later apply returns only names chosen after the clear.
        BarpassConstantUtils.restauranteFiltros.clear();
        subCategoryRestaurantList.clear();
    }

    private void toogleCheckBox(CheckBox checkBox, boolean isChecked, String categoryName) {
        // isChecked is the state before the tap, so this line flips the box. Example with the box
        // unchecked and the label in neither list: the box becomes checked and the label is added
        // to both lists, and a second tap unchecks it and removes it from both. If
        // restauranteFiltros already holds the label while the box is unchecked, the box ends
        // unchecked and the label is removed from restauranteFiltros.
        checkBox.setChecked(!isChecked);

        if (checkBox.isChecked()) {
            if (BarpassConstantUtils.restauranteFiltros.contains(categoryName)) {
                checkBox.setChecked(false);
                BarpassConstantUtils.restauranteFiltros.remove(categoryName);
            } else {
                BarpassConstantUtils.restauranteFiltros.add(categoryName);
            }
        } else {
            BarpassConstantUtils.restauranteFiltros.remove(categoryName);
        }

        // This toggle depends only on this list's own contents, not on the box state.
        if (subCategoryRestaurantList.contains(categoryName)) {
            subCategoryRestaurantList.remove(categoryName);
        } else {
            subCategoryRestaurantList.add(categoryName);
        }

    }

    /**
     * Toggles name in both lists independently. Two taps on the same box leave name in neither
     * list.
     */
    private void toogleName(String name) {
        if (BarpassConstantUtils.restauranteFiltros.contains(name)) {
            BarpassConstantUtils.restauranteFiltros.remove(name);
        } else {
            BarpassConstantUtils.restauranteFiltros.add(name);
        }

        if (subCategoryRestaurantList.contains(name)) {
            subCategoryRestaurantList.remove(name);
        } else {
            subCategoryRestaurantList.add(name);
        }
    }

    /**
     * With on true, the bits are ORed into the window's current attribute flags; with false they
     * are cleared with AND NOT, and all other bits are left as they were. Example: flags 0110 and
     * bits 0100 with on false give 0010.
     */
    public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();

        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }

    }
}
