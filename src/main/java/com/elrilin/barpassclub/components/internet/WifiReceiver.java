/*
 * Forwards Wi-Fi state to one listener on each broadcast. It calls onWifiTurnedOn or
 * onWifiTurnedOff, exactly one per broadcast, depending on whether the Wi-Fi radio is enabled.
 */
package com.elrilin.barpassclub.components.internet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

/**
 * On each connectivity broadcast, tells its listener whether Wi-Fi is on or off.
 */
class WifiReceiver extends BroadcastReceiver {

    private ConnectionListener connectionListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without a listener the broadcast is ignored.
        if (connectionListener == null) {
            return;
        }
        // Taken from the application context, so the manager does not keep the receiving context.
        WifiManager wifi =
                (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Checks whether the radio is on, not whether a network is joined.
        if (wifi.isWifiEnabled()) {
            connectionListener.onWifiTurnedOn();
        } else {
            connectionListener.onWifiTurnedOff();
        }
    }

    public void setConnectionListener(ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }
}
