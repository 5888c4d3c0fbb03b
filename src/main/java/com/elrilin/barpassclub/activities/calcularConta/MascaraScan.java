/*
 * Acts as the entry screen for paying a bill by code, offering either a camera scan or a typed
 * code. Tapping the camera area opens ScanQRCode, and the close icon ends this screen. The manual
 * area opens a dialog. In that dialog, OK goes straight to ScanSucesso without any extras, while
 * Cancel only closes the dialog.
 */
package com.elrilin.barpassclub.activities.calcularConta;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.BaseActivity;

public class MascaraScan extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mascara_scan);

        setTransparentStatusBar();

        final LinearLayout layout = (LinearLayout) findViewById(R.id.containerAtivarCamera);
        final LinearLayout layoutManual = (LinearLayout) findViewById(R.id.containerAtivarManualmente);
        final ImageView btnClose = (ImageView) findViewById(R.id.icCloseQrCode);

        // This activity is not finished here, so it stays on the back stack and backing out of the
        // scanner returns to it.
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MascaraScan.this, ScanQRCode.class);
                startActivity(intent);
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        layoutManual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCustomDialog();
            }
        });

    }

    /**
     * A new dialog is built on every tap, and nothing keeps a reference to it once it is shown.
     * Both of its buttons dismiss it.
     */
    private void openCustomDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_input_qrcode);
        // The dialog window's background is replaced with a transparent one only on API 19
        // (KitKat) and above; older releases keep the default background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView tvOk = (TextView) dialog.findViewById(R.id.tvOK);
        TextView tvCancelar = (TextView) dialog.findViewById(R.id.tvCancelar);

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                Intent intent = new Intent(getApplicationContext(), ScanSucesso.class);
                startActivity(intent);
            }
        });

        tvCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
