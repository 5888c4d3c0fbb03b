/*
 * Displays one FAQ question and its answer, taken from the starting intent's extras, under a
 * toolbar with an up arrow.
 */
package com.elrilin.barpassclub.activities.menu;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.BaseActivity;

/**
 * One FAQ answer, from the "title" and "content" extras.
 */
public class DetailFAQ extends BaseActivity {

    Toolbar myToolbar;
    TextView tvTitle;
    TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_faq);
        tintStatusBar();
        ButterKnife.bind(this);

        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing extra gives null, which a TextView shows as empty text.
        tvTitle.setText(getIntent().getStringExtra("title"));
        tvContent.setText(getIntent().getStringExtra("content"));
    }
}
