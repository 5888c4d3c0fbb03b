/*
 * Shows the terms of use in a WebView under a toolbar with an up button. The shared loading
 * indicator stays up from before the load until the page finishes or reports an error.
 */
package com.elrilin.barpassclub.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrilin.barpassclub.R;

public class TermsActivity extends BaseActivity {
    public static final String TAG = "termos_de_uso";

    @BindView(R.id.wv_termos_de_uso)
    WebView wv_termos_de_uso;
    @BindView(R.id.my_toolbar)
    Toolbar myToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);

        ButterKnife.bind(this);

        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Shown before any loading starts, so the client below always has an indicator to hide.
        loading.show();

        wv_termos_de_uso.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                Log.i(TAG, "Processing webview url click...");
                // Loading each clicked link in this same WebView and returning true keeps
                // navigation inside this screen rather than handing the URL to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i(TAG, "Finished loading URL: " +url);
                // The check skips dismiss when the indicator is already hidden, for instance after
                // onReceivedError has closed it.
                if (loading.isShowing()) {
                    loading.dismiss();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e(TAG, "Error: " + description);
                loading.dismiss();
            }
        });


        wv_termos_de_uso.loadUrl("https://terms-host.example/content/termos-de-uso.html");

    }
}
