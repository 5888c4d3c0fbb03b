/*
 * Watches connectivity broadcasts and shows a non-cancelable dialog that offers to turn on mobile
 * data or Wi-Fi when the connection is lost. Creating it registers two receivers on the context
 * and hands this object to them as the Wi-Fi listener and the connection callback. A reported loss
 * is double-checked by a background Ping before the dialog appears, and a reported connection
 * dismisses it. The owner must call clear to unregister the receivers.
 */
package com.elrilin.barpassclub.components.internet;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.elrilin.barpassclub.R;

public class NoInternetDialog implements ConnectionListener,  ConnectionCallback {
    private Context context;
    private WifiReceiver wifiReceiver;
    private NetworkStatusReceiver networkStatusReceiver;
    private ObjectAnimator wifiAnimator;
    private final MaterialDialog dialog;

    public NoInternetDialog(final Context context) {
        this.context = context;
        initReceivers(context);

       // Built once and reused: hasActiveConnection and showDialog only show or dismiss this same
       // instance. cancelable(false) stops back presses and outside touches from closing it.
       dialog = new MaterialDialog.Builder(context)
                .title(R.string.app_name)
               .cancelable(false)
                .theme(Theme.LIGHT)
               .content("Você está sem conexão com a internet!")
                .autoDismiss(true)
                .negativeText("LIGAR 3G")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        NoInternetUtils.turnOn3g(context);
                    }
                }).positiveText("LIGAR WIFI")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        NoInternetUtils.turnOnWifi(context);
                        Toast.makeText(context, "ativando wifi ...", Toast.LENGTH_LONG).show();

                    }
                })
                .build();
    }

    private void initReceivers(Context context) {
        wifiReceiver = new WifiReceiver();
        // Both receivers filter the same CONNECTIVITY_ACTION broadcast, and each stays registered
        // on this context until it is unregistered here or in clear.
        context.registerReceiver(wifiReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        networkStatusReceiver = new NetworkStatusReceiver();
        context.registerReceiver(networkStatusReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        wifiReceiver.setConnectionListener(this);
        networkStatusReceiver.setConnectionCallback(this);
    }


    @Override
    public void onWifiTurnedOn() {
        // Released early once Wi-Fi is on. Nulling the field lets clear skip it instead of
        // unregistering it a second time.
        getContext().unregisterReceiver(wifiReceiver);
        wifiReceiver = null;
    }

    @Override
    public void onWifiTurnedOff() {

    }


    @Override
    public void hasActiveConnection(boolean connected) {
        if (!connected) {
            showDialog();
        } else {
            dialog.dismiss();
        }

    }


    public void showDialog() {
        // A fresh Ping is made on each call, since an AsyncTask instance can be executed only
        // once. The dialog is shown only if the ping also finds no connection.
        Ping ping = new Ping();
        ping.setConnectionCallback(new ConnectionCallback() {
            @Override
            public void hasActiveConnection(boolean connected) {
                if (!connected) {
                    dialog.show();
                }
            }
        });
        ping.execute(getContext());

    }

    public Context getContext() {
        return context;
    }

    /**
     * Must be called when the owner goes away. Otherwise the receivers stay registered on the
     * context.
     */
    public void clear() {
        context.unregisterReceiver(networkStatusReceiver);
        if (wifiReceiver != null) {
            context.unregisterReceiver(wifiReceiver);
        }
    }

    /**
     * build() takes the context from a Context or from a support or framework fragment, and it
     * registers the receivers immediately, so clear must follow.
     */
    public static class Builder {

        private Context context;

        public Builder(Context context) {
            this.context = context;

        }

        public Builder(Fragment fragment) {
            this.context = fragment.getContext();
        }

        public Builder(android.app.Fragment fragment) {
            this.context = fragment.getContext();
        }


        public NoInternetDialog build() {
            return new NoInternetDialog(context);
        }

    }

}
