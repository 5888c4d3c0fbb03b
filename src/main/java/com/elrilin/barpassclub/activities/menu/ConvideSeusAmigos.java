/*
 * Shows the signed-in user's referral code and shares an invitation with it. onCreate reads the
 * code from the session, puts it on screen, and makes the button send a plain-text message with
 * the code and both store links through the system share sheet.
 */
package com.elrilin.barpassclub.activities.menu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.BaseActivity;
import com.elrilin.barpassclub.utils.BarpassConstantUtils;

/**
 * Shows the user's referral code (codId) and shares it with the store links.
 */
public class ConvideSeusAmigos extends BaseActivity {

    Toolbar myToolbar;
    TextView txtCodigo;
    Button btnCompartilhar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convide_amigos);
        tintStatusBar();
        ButterKnife.bind(this);

        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Read once at creation and declared final so the click listener can capture it. A later
        // change to the session does not update this screen.
        final String codigo = sessionManager.getAuth().getmCodId();
        txtCodigo.setText(codigo);

        btnCompartilhar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SEND with type text/plain is offered to every app that accepts shared
                // plain text.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "Baixe o BarPass Club e use meu código " + codigo
                        + " no cadastro para ter descontos nos melhores bares!"
                        + "\nAndroid: " + BarpassConstantUtils.GOOGLE_PLAY_ADDRESS
                        + "\niPhone: " + BarpassConstantUtils.APPLE_STORE);
                // createChooser shows the picker every time instead of reusing a default app, with
                // this string as its title.
                startActivity(Intent.createChooser(intent, "Convidar amigos"));
            }
        });
    }
}
