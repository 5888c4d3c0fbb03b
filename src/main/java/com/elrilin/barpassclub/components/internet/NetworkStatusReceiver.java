/*
 * Reports connectivity changes to one callback. On each broadcast it asks NoInternetUtils whether
 * an active network is connected and passes that boolean on.
 */
package com.elrilin.barpassclub.components.internet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On each connectivity broadcast, tells its callback whether a network is connected.
 */
class NetworkStatusReceiver extends BroadcastReceiver {

    private ConnectionCallback connectionCallback;

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no callback set, the broadcast is dropped.
        if (connectionCallback != null) {
            // True means only that a network is connected; the internet may still be unreachable.
            connectionCallback.hasActiveConnection(NoInternetUtils.isConnectedToInternet(context));
        }
    }

    public void setConnectionCallback(ConnectionCallback connectionCallback) {
        this.connectionCallback = connectionCallback;
    }
}
