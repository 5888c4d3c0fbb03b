/*
 * Shows the original bill, the amount saved and the amount to pay, as passed in the extras value1
 * to value4, and lets the user confirm. Confirming records the scan as pending on the server for
 * the logged-in user. Whatever the reply, it then moves to CompletarAvaliacao in a cleared task,
 * carrying the code and the three amounts, plus the bar id when the server returns one.
 */
package com.elrilin.barpassclub.activities.calcularConta;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.BaseActivity;
import com.elrilin.barpassclub.activities.avaliacao.CompletarAvaliacao;
import com.elrilin.barpassclub.services.RequestService;
import com.elrilin.barpassclub.services.request.RequestComponent;
import com.elrilin.barpassclub.session.SessionManager;
import com.elrilin.barpassclub.utils.Core;

public class ScanSucesso extends BaseActivity {

    @BindView(R.id.tv_valorPagar)
    TextView tvValorPagar;
    @BindView(R.id.tv_valorOriginal)
    TextView tvValorOriginal;
    @BindView(R.id.tv_valorEconomizado)
    TextView tvValorEconomizado;
    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;
    @BindView(R.id.confirmar)
    ImageView confirmar;

    @BindView(R.id.btnConfirmarEnvioQRCode)
    Button btnConfirmarEnvioQrCode;

    private String qrCodeContent;
    /**
     * Each amount stays 0.0 when its extra is missing, and that 0.0 is what the confirm request
     * and the next screen receive.
     */
    private double amount, discount, discountedValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_sucesso);
        // Binding has to follow setContentView, because the annotated fields are filled by looking
        // up their ids in that layout.
        ButterKnife.bind(this);
        setTransparentStatusBar();

        if (getIntent().hasExtra("value1")) {
            amount = getIntent().getDoubleExtra("value1", 0.00);
            // For value1 = 100.0, the label reads "VALOR ORIGINAL: " followed by
            // Core.doubleToPrice(100.0); the saved amount below gets no prefix.
            tvValorOriginal.setText("VALOR ORIGINAL: " + Core.doubleToPrice(getIntent().getDoubleExtra("value1", 0.00)));
        }

        if (getIntent().hasExtra("value2")) {
            discount = getIntent().getDoubleExtra("value2", 0.00);
            tvValorEconomizado.setText(Core.doubleToPrice(discount));
        }

        if (getIntent().hasExtra("value3")) {
            discountedValue = getIntent().getDoubleExtra("value3", 0.00);
            tvValorPagar.setText("VALOR A PAGAR: " + Core.doubleToPrice(discountedValue));
        }

        if (getIntent().hasExtra("value4")) {
            qrCodeContent = getIntent().getStringExtra("value4");
        }

        btnConfirmarEnvioQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendQrCodeResultContent();
            }
        });

    }

    private void sendQrCodeResultContent() {

        // The intent is built before the request and declared final so that both callbacks can
        // start it. Its flags clear the existing task, so pressing back does not return to the
        // scan screens.
        final Intent intent = new Intent(getBaseContext(), CompletarAvaliacao.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("qrCodeContent", qrCodeContent);
        intent.putExtra("amount", amount);
        intent.putExtra("discountedValue", discountedValue);
        intent.putExtra("discount", discount);

        SessionManager session = new SessionManager(getBaseContext());

        RequestService.historyRegisterPending(getBaseContext(),
                session.getAuth().getmId(),
                qrCodeContent, amount,
                discountedValue, discount, new RequestComponent.CallbackError() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {

                        // The data field is read as a plain string and passed on as barId; the
                        // error branch starts the same intent without it.
                        String barId = jsonObject.get("data").getAsString();
                        intent.putExtra("barId", barId);
                        ScanSucesso.this.startActivity(intent);
                        ScanSucesso.this.finish();

                    }

                    @Override
                    public void onError(JsonObject jsonObject) {
                        ScanSucesso.this.startActivity(intent);
                        ScanSucesso.this.finish();
                    }
                });

    }

    /**
     * Shows a short "Click" toast. Being public and taking a View is the shape a layout's
     * android:onClick attribute needs.
     */
    public void teste(View view) {
        Toast.makeText(getBaseContext(), "Click", Toast.LENGTH_SHORT).show();
    }
}
