/*
 * Shows a banner screen with three actions: the close icon finishes it, the button opens
 * AssinaturaActivity, and the invite text opens ConvideSeusAmigos. The two opening actions leave
 * the banner in the back stack, so pressing back returns to it.
 */
package com.elrilin.barpassclub.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.menu.AssinaturaActivity;
import com.elrilin.barpassclub.activities.menu.ConvideSeusAmigos;

public class RenewBanner extends BaseActivity {
    ImageView closeBanner;

    Button btnAbrirAssinatura;

    TextView btnIndicarAmigo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        setContentView(R.layout.activity_renew_banner);
        // Binding must come before the listeners are set, since the three fields are null until
        // then.
        ButterKnife.bind(this);

        closeBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnAbrirAssinatura.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RenewBanner.this, AssinaturaActivity.class);
                startActivity(intent);
            }
        });

        btnIndicarAmigo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RenewBanner.this, ConvideSeusAmigos.class);
                startActivity(intent);
            }
        });
    }
}
