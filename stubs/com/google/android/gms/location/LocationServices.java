// Stand-in for play-services-location's LocationServices (see FusedLocationProviderClient.java).
package com.google.android.gms.location;

import android.content.Context;

/**
 * The client reads LocationManager, not Google Play services.
 */
public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
