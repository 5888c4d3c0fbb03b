package com.elrilin.barpassclub.activities;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.session.SessionManager;
import com.elrilin.barpassclub.utils.Core;

/**
 * Base of the app's screens: gives them the session and the loading dialog, the status bar
 * helpers, and makes the toolbar's Up arrow go back.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Both are created in onCreate. Subclasses may use them only after calling super.onCreate.
     */
    protected SessionManager sessionManager;
    protected MaterialDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = new SessionManager(this);
        loading = Core.getLoading(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's Up arrow acts like Back: it returns to the previous screen, not to a
        // declared parent.
        onBackPressed();
        return true;
    }

    /**
     * Lets the layout draw under a transparent status bar. Only touches the window, so it may run
     * before or after setContentView.
     */
    protected void setTransparentStatusBar() {
        // These flags and the status bar colour need API 21. Older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // A translucent status flag would lay its own scrim over the bar and hide the
            // transparent colour.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Paints the status bar in the app's status colour.
     */
    protected void tintStatusBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.statusColor));
        }
    }
}
