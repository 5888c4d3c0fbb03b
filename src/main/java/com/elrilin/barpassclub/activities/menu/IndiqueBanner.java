/*
 * One activity with two screens, chosen by the boolean extra "discounts": a discount-rules screen
 * that describes today's best promotion from a passed list, and a recommend-a-venue screen whose
 * button opens IndiqueActivity. Only the close icon is shared, and it is looked up after either
 * layout is set, so both layouts must contain that id or findViewById returns null and setting its
 * listener throws.
 */
package com.elrilin.barpassclub.activities.menu;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.BaseActivity;
import com.elrilin.barpassclub.activities.IndiqueActivity;
import com.elrilin.barpassclub.model.Promotion;
import com.elrilin.barpassclub.utils.Core;

import java.util.ArrayList;
import java.util.Collections;

public class IndiqueBanner extends BaseActivity {
    Button btnClose,btnConfirmar;
    ImageView btnCloseWindow;
    /**
     * Replaced by the caller's list when the mData extra exists; otherwise it stays empty.
     */
    private ArrayList<Promotion> mData = new ArrayList();
    private ArrayList<Integer> discountList;
    TextView txtDetalhesDoDesconto;
    private int maxValueStartTime;
    private String maxValueEndTime;
    /**
     * Both stay 0 when no promotion falls on today.
     */
    Integer minValue = 0;
    Integer maxValue = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        discountList = new ArrayList<>();

        // A missing extra and a false value both lead to the recommend screen.
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("discounts")) {
            setContentView(R.layout.discount_role_frag);

            btnConfirmar = findViewById(R.id.button2);
            Core.whatDayIsIt();
            txtDetalhesDoDesconto = findViewById(R.id.tvDetalhesdoDesconto);

            // promotion data passed in by the caller
            if (getIntent().hasExtra("mData")) {
                // The extra is cast unchecked; a value of another type fails here with
                // ClassCastException.
                mData = (ArrayList<Promotion>) getIntent().getExtras().get("mData");

                // Keeps the percents of promotions matching today's weekday. The fields keep the
                // times of the last match; the text below takes its own promotion's end time.
                for (int k = 0; k < mData.size(); k++) {
                    if (Core.whatDayIsIt() == mData.get(k).getDayOfWeek()) {
                        discountList.add(mData.get(k).getPercent());
                        maxValueStartTime = mData.get(k).getStartTime();
                        maxValueEndTime = mData.get(k).getEndTimeString();
                    }
                }

                // Collections.min and max throw NoSuchElementException on an empty list; the catch
                // keeps 0 for both. Example: today's percents 15 and 20 give minValue 15 and
                // maxValue 20.
                try {
                    minValue = Collections.min(discountList);
                    maxValue = Collections.max(discountList);
                } catch (Exception ex) {
                    Log.d("promodebug", ex.toString());
                }

                // Each of today's entries with the max percent rewrites the text with its own end
                // time, so the last of them wins. With no match for today the layout's general
                // text stays.
                for (int k = 0; k < mData.size(); k++) {
                    // intValue compares numbers rather than boxed Integer objects; in the example
                    // above only the 20% entry writes the text.
                    if (Core.whatDayIsIt() == mData.get(k).getDayOfWeek() && maxValue.intValue() == mData.get(k).percent) {
                        txtDetalhesDoDesconto.setText("Para ter os " + mData.get(k).getPercent() + "% , a conta deve ser encerrada até as " + mData.get(k).getEndTimeString() + " horas. Caso ultrapasse, não se preocupe, ainda contará com o desconto de 10% que o Barpass oferece.");
                    }
                }

            }

            btnConfirmar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm only closes the screen.
                    finish();
                }
            });

        } else {

            setContentView(R.layout.indique_um_estabelecimento);
            btnClose = findViewById(R.id.btn_close_indicar);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The recommend screen finishes after starting IndiqueActivity, so Back does
                    // not return here.
                    final Intent intent = new Intent();
                    intent.setClass(IndiqueBanner.this, IndiqueActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        }
        btnCloseWindow = findViewById(R.id.ic_close_indique_um_amigo);
        btnCloseWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
