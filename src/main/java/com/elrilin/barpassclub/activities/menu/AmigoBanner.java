/*
 * Full-screen banner that closes from its close icon, and from its invite button opens
 * ConvideSeusAmigos and then closes itself.
 */
package com.elrilin.barpassclub.activities.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.BaseActivity;

/**
 * Dialog-style banner explaining the referral; its button opens ConvideSeusAmigos.
 */
public class AmigoBanner extends BaseActivity {

    ImageView closeBanner;
    Button btnConvidar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        setContentView(R.layout.banner_amigo);
        // ButterKnife.bind finds AmigoBanner_ViewBinding by class name, and that class fills
        // closeBanner and btnConvidar; it must run before the listeners below, or those fields
        // would still be null.
        ButterKnife.bind(this);

        closeBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnConvidar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AmigoBanner.this, ConvideSeusAmigos.class));
                // finish follows startActivity, so Back from the invite screen skips this banner.
                finish();
            }
        });
    }
}
