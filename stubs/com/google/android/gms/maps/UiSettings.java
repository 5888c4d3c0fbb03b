// Stand-in for play-services-maps' UiSettings (see MapView.java): the map's gesture switches.
package com.google.android.gms.maps;

public class UiSettings {

    private boolean rotateGesturesEnabled = true;

    /**
     * This only stores the flag and nothing reads it, unlike the real map.
     */
    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }
}
