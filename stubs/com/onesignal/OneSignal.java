// Stand-in for the OneSignal push SDK (not served by any registry): push messaging is a service
// that commands devices and is not rebuilt. It keeps the builder chain that BarPassApp calls and
// hands back a stable id for this install, so the app can register and unregister the device.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class OneSignal {

    private static Context appContext;

    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public interface InAppMessageClickHandler {
        void inAppMessageClicked(OSInAppMessageAction result);
    }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    /**
     * Hands the player id and the push registration id of this install to the handler on the main
     * thread, as the SDK does once it has them. Both are made once and kept.
     */
    public static void idsAvailable(final IdsAvailableHandler handler) {
        if (appContext == null) {
            return;
        }
        final String userId = storedId("userId");
        final String registrationId = storedId("registrationId");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.idsAvailable(userId, registrationId);
            }
        });
    }

    private static String storedId(String key) {
        SharedPreferences prefs = appContext.getSharedPreferences("onesignal", Context.MODE_PRIVATE);
        String id = prefs.getString(key, null);
        if (id == null) {
            // A random id, unlike the SDK, which gets its ids from its servers and push.
            id = UUID.randomUUID().toString();
            prefs.edit().putString(key, id).commit();
        }
        return id;
    }

    public static class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            return this;
        }

        /**
         * These handlers are dropped and never called, unlike the SDK, which calls them on pushes.
         */
        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            return this;
        }

        public Builder setInAppMessageClickHandler(InAppMessageClickHandler handler) {
            return this;
        }

        public void init() {
            appContext = context.getApplicationContext();
        }
    }
}
