/*
 * Shows the activity_bar_pass_scan layout and does nothing else; it keeps no state and sets no
 * listeners.
 */
package com.elrilin.barpassclub.activities.calcularConta;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.elrilin.barpassclub.R;

public class BarPassScan extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_pass_scan);
    }
}
