/*
 * AsyncTask that checks connectivity off the main thread and hands the result to an optional
 * callback on the main thread.
 */
package com.elrilin.barpassclub.components.internet;

import android.content.Context;
import android.os.AsyncTask;

class Ping extends AsyncTask<Context, Void, Boolean> {
    private ConnectionCallback connectionCallback;

    @Override
    protected Boolean doInBackground(Context ... params) {
        // The && short-circuits: without a network connection, the second, active-connection check
        // is not run.
        return NoInternetUtils.isConnectedToInternet(params[0]) && NoInternetUtils.hasActiveInternetConnection(params[0]);
    }

    @Override
    protected void onPostExecute(Boolean connected) {
        super.onPostExecute(connected);
        if(connectionCallback==null) return;

        connectionCallback.hasActiveConnection(connected);

    }

    public void setConnectionCallback(ConnectionCallback connectionCallback) {
        this.connectionCallback = connectionCallback;
    }
}
