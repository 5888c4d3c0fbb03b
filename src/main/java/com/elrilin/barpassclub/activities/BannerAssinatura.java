/*
 * Promotional subscription banner. The close icon finishes it, and the button opens
 * AssinaturaActivity on top of it. When the intent carries EXPIRED=true, the title, body and
 * button are relabelled for an expired free period; otherwise the layout's own texts stay.
 */
package com.elrilin.barpassclub.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.menu.AssinaturaActivity;

public class BannerAssinatura extends BaseActivity {

    @BindView(R.id.closeBannerPremium)
    ImageView closeBanner;
    @BindView(R.id.btnAbrirAssinatura)
    Button btnAbrirAssinatura;

    @BindView(R.id.textView38)
    TextView titleMessage;
    @BindView(R.id.subjectMessage)
    TextView subjectMessage;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so the status bar setting is in place before the layout is
        // inflated.
        setTransparentStatusBar();
        setContentView(R.layout.banner_premium);
        ButterKnife.bind(this);

        closeBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnAbrirAssinatura.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(BannerAssinatura.this, AssinaturaActivity.class);
                // The banner is not finished, so going Back from the subscription screen shows it
                // again.
                startActivity(it);
            }
        });

        // Defaults to false, so intents without the extra keep the layout's texts.
        if(getIntent().getBooleanExtra("EXPIRED", false)){
            titleMessage.setText("Olá, seu período gratuito expirou.");
            subjectMessage.setText("Assine agora e continue com todos os seus benefícions!");
            btnAbrirAssinatura.setText("   ASSINAR   ");
        }
    }
}
