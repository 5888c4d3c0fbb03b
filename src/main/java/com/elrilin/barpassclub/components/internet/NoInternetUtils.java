package com.elrilin.barpassclub.components.internet;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.elrilin.barpassclub.utils.Config;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Connectivity checks and shortcuts to switch the connection on.
 */
class NoInternetUtils {

    /**
     * True when some network is connected, whether or not it reaches the internet.
     */
    static boolean isConnectedToInternet(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as not
        // connected.
        return info != null && info.isConnected();
    }

    /**
     * True when the app's backend answers at all, whatever the status. Blocks, so it runs off the
     * UI thread.
     */
    static boolean hasActiveInternetConnection(Context context) {
        try {
            HttpURLConnection connection = (HttpURLConnection)
                    new URL(Config.URL_PATH).openConnection();
            // 1500 ms for each step, so a dead host takes about 3 s at most.
            connection.setConnectTimeout(1500);
            connection.setReadTimeout(1500);
            try {
                // Any HTTP status counts, even 500. A reply that is not valid HTTP gives -1, which
                // counts as no connection.
                return connection.getResponseCode() > 0;
            } finally {
                // Closes the connection on both the return path and the exception path.
                connection.disconnect();
            }
        } catch (IOException e) {
            // Covers timeouts, unknown hosts and refused connections.
            return false;
        }
    }

    /**
     * Apps cannot switch mobile data on, so this opens the system's mobile data settings.
     */
    static void turnOn3g(Context context) {
        Intent intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
        // Needed when the context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    static void turnOnWifi(Context context) {
        // WifiManager is taken from the application context rather than from the caller.
        WifiManager wifi =
                (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
    }
}
