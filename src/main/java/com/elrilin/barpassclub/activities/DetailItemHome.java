/*
 * Opens a screen that only sets the activity_detail_item_home layout on top of BaseActivity.
 */
package com.elrilin.barpassclub.activities;

import android.os.Bundle;

import com.elrilin.barpassclub.R;

public class DetailItemHome extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_item_home);
    }
}
