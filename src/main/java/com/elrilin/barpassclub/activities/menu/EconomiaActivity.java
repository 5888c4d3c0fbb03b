/*
 * Shows the signed-in user's savings: their avatar, the summed amounts and discounts of their
 * history entries, the discount as a percentage with a progress bar, and a list of those entries.
 * onCreate binds the views and calls filluserInformation, which loads the avatar and then calls
 * fetchUserHistory. That method's success callback parses the response's "data" array and hands it
 * to fetchHeaderData for the totals. It then hands it to listUserHistory for the RecyclerView, or
 * shows the empty-state text instead. The totals live in two instance fields that fetchHeaderData
 * adds to.
 */
package com.elrilin.barpassclub.activities.menu;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.BaseActivity;
import com.elrilin.barpassclub.adapters.UserHistoryAdapter;
import com.elrilin.barpassclub.model.UserHistoryModel;
import com.elrilin.barpassclub.services.RequestService;
import com.elrilin.barpassclub.services.request.RequestComponent;
import com.elrilin.barpassclub.session.Auth;
import com.elrilin.barpassclub.utils.Core;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class EconomiaActivity extends BaseActivity {

    @BindView(R.id.my_toolbar)
    Toolbar myToolbar;

    @BindView(R.id.recyclerPromocoes)
    RecyclerView listaPromocoes;

    @BindView(R.id.profile_image)
    CircleImageView profileimage;

    @BindView(R.id.tvNoDataToShow)
    TextView tvNoDataToShow;

    @BindView(R.id.tvHistoricoVerMais)
    TextView tvHistoricoVerMais;

    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;

    @BindView(R.id.textView21)
    TextView tvDiscountPercent;

    @BindView(R.id.textView19)
    TextView tvTotalDiscount;

    @BindView(R.id.progressBar2)
    ProgressBar progressEconomia;

    private UserHistoryAdapter adapter;
    private List<UserHistoryModel> mdata = new ArrayList<>();

    /**
     * Running sums over the history entries; they start at zero and are only ever added to, never
     * reassigned.
     */
    public double totalAmount = 0.0;
    public double totalDiscount = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        setContentView(R.layout.activity_economia);
        ButterKnife.bind(this);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        filluserInformation();
    }

    private void filluserInformation() {
        Auth auth = sessionManager.getAuth();

        // The avatar is loaded only for a non-null, non-empty photo value; otherwise the image
        // from the layout stays.
        if((auth.getmPhoto() != null) && !(auth.getmPhoto().isEmpty())) {
            Glide.with(this)
                    .load(auth.getmPhoto())
                    .into(profileimage);
        }





        fetchUserHistory();

    }

    private void fetchUserHistory () {
        // onError only shows a dialog and leaves every view as the layout set it.
        RequestService.getHistoryByProfile(this, new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject response) {
                try {
                    Core core = new Core();
                    // Each element of the "data" array becomes one UserHistoryModel.
                    List<UserHistoryModel> listHistoryProfile = core
                            .fromJsonList(response.getAsJsonArray("data"), UserHistoryModel.class);

                    // Both views are made visible first, and the empty-list branch below hides
                    // them again.
                    listaPromocoes.setVisibility(View.VISIBLE);
                    tvHistoricoVerMais.setVisibility(View.VISIBLE);

                    // Totals are computed before the size check, so an empty list still shows both
                    // totals formatted from 0.0.
                    fetchHeaderData(listHistoryProfile);

                    if(listHistoryProfile.size() > 0) {
                        listUserHistory(listHistoryProfile);
                    }else {
                        tvNoDataToShow.setVisibility(View.VISIBLE);
                        tvHistoricoVerMais.setVisibility(View.GONE);
                        listaPromocoes.setVisibility(View.GONE);
                    }

                } catch (IllegalStateException illegalState) {
                    tvNoDataToShow.setVisibility(View.VISIBLE);
                    tvHistoricoVerMais.setVisibility(View.GONE);
                    listaPromocoes.setVisibility(View.GONE);

                    tvTotalAmount.setText(Core.doubleToPrice(0.0));
                    tvTotalDiscount.setText(Core.doubleToPrice(0.0));
                } catch (Exception e) {
                    tvNoDataToShow.setVisibility(View.VISIBLE);
                    tvHistoricoVerMais.setVisibility(View.GONE);
                    listaPromocoes.setVisibility(View.GONE);

                    tvTotalAmount.setText(Core.doubleToPrice(0.0));
                    tvTotalDiscount.setText(Core.doubleToPrice(0.0));
                }
            }

            @Override
            public void onError(JsonObject response) {
                Core.getDialog(EconomiaActivity.this, "Houve erro ao buscar os dados");
            }
        });

    }

    /**
     * Adds each entry's amount and parsed discount string to the total fields, writes both totals
     * as prices, and fills the percentage and progress bar only when both totals are positive.
     */
    private void fetchHeaderData (List<UserHistoryModel> listHistoryProfile) {

        for (int i = 0; i < listHistoryProfile.size(); i++) {
            double transactionalAmount = listHistoryProfile.get(i).getmAmount();

            // The amount is added before the discount is parsed. If the parse fails, that entry's
            // amount still counts but its discount does not, and a toast appears for each such
            // entry.
            try {
                this.totalAmount += listHistoryProfile.get(i).getmAmount();
                this.totalDiscount += Double.parseDouble(listHistoryProfile.get(i).getmDiscount());
            } catch (Exception e) {
                Toast.makeText(EconomiaActivity.this, "Erro ao somar valores", Toast.LENGTH_SHORT).show();
            }

        }

        tvTotalAmount.setText(Core.doubleToPrice(this.totalAmount));
        tvTotalDiscount.setText(Core.doubleToPrice(this.totalDiscount));


        // If either total is zero, the percentage text and the progress bar keep their layout
        // values. Example: amount 200.0 and discount 30.0 give max 200, percent 15.0 and progress
        // 30, so the bar fills 15%.
        if(this.totalDiscount > 0) {

            if (this.totalAmount > 0) {
                // The cast truncates, so an amount of 99.9 gives a max of 99.
                int max = (int) this.totalAmount;
                progressEconomia.setMax(max);
                double percent = (this.totalDiscount * 100) / this.totalAmount;

                tvDiscountPercent.setText(String.format(getResources().getString(R.string.percent_value_symbol), percent));
                progressEconomia.setProgress((int) this.totalDiscount);

            }
        }
    }

    private void listUserHistory (List<UserHistoryModel> mlist) {
        listaPromocoes.setHasFixedSize(true);
        adapter = new UserHistoryAdapter(EconomiaActivity.this, mlist);

        listaPromocoes.setAdapter(adapter);
    }
}
