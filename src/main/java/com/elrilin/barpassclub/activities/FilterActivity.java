/*
 * Lets the user pick restriction and category filters as toggleable capsules and hands the picks
 * back to the calling activity. onCreate restores an earlier selection from the nested
 * "OLD_FILTER" intent. fillRestrictions then builds capsules from a fixed label list right away,
 * while fillCategories fetches categories from the server and builds their capsules once the
 * request succeeds. Each capsule's click listener flips the isCliked flag on the model object it
 * was built from, and the apply button collects the flagged objects into the result intent. The
 * clear button resets the flags, the capsule looks and the saved selection lists.
 */
package com.elrilin.barpassclub.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.model.Category;
import com.elrilin.barpassclub.model.FilterObj;
import com.elrilin.barpassclub.services.RequestService;
import com.elrilin.barpassclub.services.request.RequestComponent;
import com.elrilin.barpassclub.utils.Core;
import com.scwang.wave.MultiWaveHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class FilterActivity extends BaseActivity {

    /**
     * Fixed restriction labels. Restored selections are matched to these by exact name equality,
     * so renaming a label here stops an older saved choice for it from being picked up.
     */
    private String[] restrictionsValues = {"Vegano","Vegetariano","Sem glútem","Com brinquedoteca","Com acessibilidade"};
    /**
     * Models behind the restriction capsules, one per label. The capsule listeners flip the flags
     * on these same objects.
     */
    private List<FilterObj> restrictionsList = new ArrayList<>();
    private List<Category> categoryList = new ArrayList<>();
    /**
     * Categories chosen before the screen opened, read from the incoming intent. Apply replaces
     * them with the current picks once the category capsules exist.
     */
    private List<Category> categoryListClicked = new ArrayList<>();
    private List<FilterObj> restrictionsListClicked = new ArrayList<>();
    private FlowLayout flowarea;
    /**
     * Set only when the categories request succeeds, so clearFilter and apply treat null as
     * meaning there are no category capsules yet.
     */
    private FlowLayout flowareaCategories;


    @BindView(R.id.waveHeader)
    MultiWaveHeader waveHeader;
    @BindView(R.id.my_toolbar)
    Toolbar myToolbar;
    @BindView(R.id.logoContainer)
    LinearLayout logoContainer;
    @BindView(R.id.transictionContainer)
    LinearLayout transictionContainer;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.filterCapsule)
    FlowLayout filterCapsule;
    @BindView(R.id.filterCapsuleCategorias)
    FlowLayout filterCapsuleCategorias;
    @BindView(R.id.btnLimparFiltro)
    Button btnLimparFiltro;
    @BindView(R.id.btnAplicarFiltro)
    Button btnAplicarFiltro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        ButterKnife.bind(this);
        setSupportActionBar(myToolbar);   //Adicionando a Custom Toolbar na Activity
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The previous filter arrives as a whole Intent stored under "OLD_FILTER". Its two lists
        // are read back with the same keys the apply button writes, so a result passed back here
        // restores the selection. A missing key leaves the empty list from the field initialiser.
        if (getIntent() != null && getIntent().getExtras() != null){
            Intent intent = (Intent) getIntent().getExtras().get("OLD_FILTER");
            if (intent != null && intent.getExtras() != null){
                if (intent.hasExtra("subCategory"))
                    categoryListClicked = (List<Category>) intent.getExtras().getSerializable("subCategory");

                if (intent.hasExtra("restrictions"))
                    restrictionsListClicked = (List<FilterObj>) intent.getExtras().getSerializable("restrictions");
            }
        }

        // Restriction capsules are built synchronously here, but category capsules appear only
        // after the network call returns.
        fillRestrictions();
        fillCategories();

    }

    private void fillRestrictions(){



        // For each label a fresh unselected model is made, and any earlier item with the same name
        // copies its flag onto it. For example, if the earlier list holds only "Vegano" as
        // clicked, "Vegano" starts on and the other four start off. If a name appears twice in the
        // earlier list, the last match wins.
        for (int i=0;i<restrictionsValues.length;i++){
            FilterObj tmp = new FilterObj(restrictionsValues[i],false);
            for (int j=0;j<restrictionsListClicked.size();j++){
                if (restrictionsListClicked.get(j).getName().equals(tmp.getName())){
                    tmp.setCliked(restrictionsListClicked.get(j).isCliked());
                }
            }
            restrictionsList.add(tmp);
        }
        // Sorting uses FilterObj's natural order. It happens before the capsules are added, so the
        // i-th capsule shows the i-th list item, which clearFilter relies on.
        Collections.sort(restrictionsList);
        addRestricionsItem(restrictionsList);
    }

    private void fillCategories(){

        // The loading dialog covers the request and is dismissed in both the success and the error
        // callback.
        loading.show();
            RequestService.getSubCategories(this, new RequestComponent.CallbackError() {

                @Override
                public void onSuccess(JsonObject result) {

                    // The field is replaced with the parsed "data" array and sorted before any
                    // capsule is built, so capsule order matches list order.
                    categoryList = new Core().fromJsonList(result.get("data").getAsJsonArray(), Category.class);
                    Collections.sort(categoryList);

                    // Restores earlier choices by comparing names, as the restriction pass does.
                    // Categories with no match keep whatever flag they were parsed with.
                    for (int i=0;i<categoryList.size();i++){
                        for (int j=0;j<categoryListClicked.size();j++){
                            if (categoryListClicked.get(j).getName().equals(categoryList.get(i).getName()))
                                categoryList.get(i).setCliked(categoryListClicked.get(j).isCliked());
                        }
                    }

                    addCategoriesItem(categoryList);
                    loading.dismiss();
                }

                // On failure no capsules are built, categoryList stays empty and
                // flowareaCategories stays unset.
                @Override
                public void onError(JsonObject error) {
                    loading.dismiss();
                }
            });
    }

    /**
     * Adds one capsule per item to the restrictions flow area, painted on or off from the item's
     * flag. Each listener holds the list and its own index and flips that item's flag before
     * repainting, so the selection lives in the models rather than in the views.
     */
    public void addRestricionsItem(final List<FilterObj> list) {
        flowarea = (FlowLayout)findViewById(R.id.filterCapsule);
        flowarea.setVisibility(View.VISIBLE);

        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (int i =0; i<list.size();i++){
            // Inflated with no parent. addView below attaches each capsule in list order.
            final View child = inflater.inflate(R.layout.flow_layout_area,null);

            final TextView txt = (TextView)child.findViewById(R.id.txtFilterCapsule);
            final FrameLayout capsuleArea = (FrameLayout) child.findViewById(R.id.capsuleArea);

            txt.setText(list.get(i).getName());

            // Copied to a final local so the anonymous listener can capture the current index.
            final int finalI = i;

            if (list.get(i).isCliked()){
                setClicableOnCapsule(txt,capsuleArea);
            }else
                setClicableOffCapsule(txt,capsuleArea);

            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list.get(finalI).isCliked()){
                        list.get(finalI).setCliked(false);
                        setClicableOffCapsule(txt,capsuleArea);
                    }else {
                        list.get(finalI).setCliked(true);
                        setClicableOnCapsule(txt,capsuleArea);
                    }
                }
            });

            flowarea.addView(child);
        }

    }

    /**
     * Same capsule building and toggling as addRestricionsItem, but for categories and in their
     * own flow area.
     */
    public void addCategoriesItem(final List<Category> list) {
        flowareaCategories = (FlowLayout)findViewById(R.id.filterCapsuleCategorias);
        flowareaCategories.setVisibility(View.VISIBLE);

        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (int i =0; i<list.size();i++){
            final View child = inflater.inflate(R.layout.flow_layout_area,null);

            final TextView txt = (TextView)child.findViewById(R.id.txtFilterCapsule);
            final FrameLayout capsuleArea = (FrameLayout) child.findViewById(R.id.capsuleArea);

            txt.setText(list.get(i).getName());

            final int finalI = i;

            if (list.get(i).isCliked()){
                setClicableOnCapsule(txt,capsuleArea);
            }else
                setClicableOffCapsule(txt,capsuleArea);

            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list.get(finalI).isCliked()){
                        list.get(finalI).setCliked(false);
                        setClicableOffCapsule(txt,capsuleArea);
                    }else {
                        list.get(finalI).setCliked(true);
                        setClicableOnCapsule(txt,capsuleArea);
                    }
                }
            });

            flowareaCategories.addView(child);
        }

    }

    /**
     * Turns every capsule off and clears both the models and the saved selection lists. Nothing is
     * returned until apply is pressed. This assumes the flow layouts' child counts equal the list
     * sizes. Until the categories request has succeeded, flowareaCategories is still unset and
     * there are no category capsules to turn off.
     */
    private void clearFilter(){
        int count = flowarea.getChildCount();
        int countCategories = flowareaCategories == null ? 0 : flowareaCategories.getChildCount();

        // The index i picks both the i-th capsule and the i-th model, which lines up because the
        // capsules were added in list order.
        for (int i=0;i<count;i++){
            setClicableOffCapsule((TextView)flowarea.getChildAt(i).findViewById(R.id.txtFilterCapsule),
                    (FrameLayout) flowarea.getChildAt(i).findViewById(R.id.capsuleArea));
            restrictionsList.get(i).setCliked(false);
        }
        for (int i=0;i<countCategories;i++){
            setClicableOffCapsule((TextView)flowareaCategories.getChildAt(i).findViewById(R.id.txtFilterCapsule),
                    (FrameLayout) flowareaCategories.getChildAt(i).findViewById(R.id.capsuleArea));
            categoryList.get(i).setCliked(false);
        }

        categoryListClicked.clear();
        restrictionsListClicked.clear();
    }


    /**
     * Off look: grey text and the bg_gray drawable. It must stay paired with a false isCliked so
     * the capsule shows its model's state.
     */
    private void setClicableOffCapsule(TextView txt,FrameLayout capsuleArea){

        txt.setTextColor(Color.parseColor("#757575"));

        // setBackground exists only from API 16 on, so older devices use setBackgroundDrawable.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {

            capsuleArea.setBackgroundDrawable(ContextCompat.getDrawable(this,R.drawable.bg_gray)); // Deprecation for Version < 16
        }else {

            capsuleArea.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_gray)); // ATUAL
        }
    }

    /**
     * On look: highlight text colour and the bg_on drawable, paired with a true isCliked.
     */
    private void setClicableOnCapsule(TextView txt,FrameLayout capsuleArea){

        txt.setTextColor(Color.parseColor("#fc8f4b"));

        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {

            capsuleArea.setBackgroundDrawable(ContextCompat.getDrawable(this,R.drawable.bg_on)); // Deprecation for Version < 16
        }else {

            capsuleArea.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_on)); // ATUAL
        }

    }


    @OnClick({R.id.btnLimparFiltro, R.id.btnAplicarFiltro})
    public void onViewClicked(View view) {
        // Both buttons share this handler, and the clicked view's id picks clear or apply.
        switch (view.getId()) {
            case R.id.btnLimparFiltro:
                clearFilter();
                break;
            case R.id.btnAplicarFiltro:
                // The result lists are rebuilt from scratch, so items turned off since the screen
                // opened are not returned. Without category capsules (still loading, or failed)
                // the categories chosen before are returned as they came.
                restrictionsListClicked.clear();
                if (flowareaCategories != null) categoryListClicked.clear();

                // The flagged model objects themselves are added, so every returned item carries
                // isCliked true.
                for (int i=0;i<restrictionsList.size();i++){
                    if(restrictionsList.get(i).isCliked()){
                        restrictionsListClicked.add(restrictionsList.get(i));
                    }
                }

                for (int i=0;i<categoryList.size();i++){
                    if(categoryList.get(i).isCliked()){
                        categoryListClicked.add(categoryList.get(i));
                    }
                }

                // Returns RESULT_OK with both lists as Serializable extras, under the same keys
                // onCreate reads back from "OLD_FILTER".
                Intent intent = new Intent();
                intent.putExtra("subCategory", (Serializable) categoryListClicked);
                intent.putExtra("restrictions", (Serializable) restrictionsListClicked);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }
}
