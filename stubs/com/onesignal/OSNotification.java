// Stand-in type of the OneSignal push SDK (not served by any registry); see OneSignal.java.
package com.onesignal;

/**
 * Empty here, unlike the SDK's class, which carries the payload.
 */
public class OSNotification {
}
