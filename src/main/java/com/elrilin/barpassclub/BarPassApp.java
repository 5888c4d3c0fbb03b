/*
 * Sets up the process-wide state before any activity runs. attachBaseContext installs MultiDex
 * first, then onCreate keeps the application context in a static field, applies a VM StrictMode
 * policy and starts OneSignal push. OneSignal is set to show in-focus pushes as system
 * notifications and to unsubscribe when notifications are turned off. Its handlers only write a
 * debug log line.
 */
package com.elrilin.barpassclub;

import android.content.Context;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.onesignal.OSInAppMessageAction;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

public class BarPassApp extends MultiDexApplication {

    /**
     * Assigned once in onCreate to the application context, which lives as long as the process
     * rather than any single activity.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();

        context = getApplicationContext();

        // No detect or penalty calls are made on the builder, so the built policy enables no VM
        // checks and replaces whatever VM policy was set before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // The chained options are applied when init() runs at the end of the chain.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .setNotificationOpenedHandler(new OneSignal.NotificationOpenedHandler() {
                    @Override
                    public void notificationOpened(OSNotificationOpenResult result) {
                        Log.d("barpass", "notification received");
                    }
                })
                .setNotificationReceivedHandler(new OneSignal.NotificationReceivedHandler() {
                    @Override
                    public void notificationReceived(OSNotification notification) {
                        Log.d("barpass", "notification received");
                    }
                })
                .setInAppMessageClickHandler(new OneSignal.InAppMessageClickHandler() {
                    @Override
                    public void inAppMessageClicked(OSInAppMessageAction result) {
                        Log.d("barpass", "notification received");
                    }
                })
                .setInAppMessageClickHandler(new OneSignal.InAppMessageClickHandler() {
                    @Override
                    public void inAppMessageClicked(OSInAppMessageAction result) {
                        Log.d("barpass", "notification received");
                    }
                })
                .init();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes kept in secondary dex files can be loaded by the time
        // onCreate starts.
        MultiDex.install(base);
    }
}
