/*
 * Displays the activity_qr__code_10 layout when created and adds no behavior beyond what
 * AppCompatActivity provides.
 */
package com.elrilin.barpassclub.activities.qrcode;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.elrilin.barpassclub.R;

public class QR_Code_10 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr__code_10);

    }
}
