// Stand-in for play-services-maps' GoogleMap (see MapView.java): keeps the camera and the markers
// and has its view show them.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    CameraPosition camera;
    final List<MarkerOptions> markers = new ArrayList<>();

    GoogleMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Moves the camera at once; the stand-in has no animation. */
    public void animateCamera(CameraUpdate update) {
        camera = update.position;
        view.invalidate();
    }

    /**
     * Returns nothing here, unlike the real map, which returns the added Marker.
     */
    public void addMarker(MarkerOptions options) {
        markers.add(options);
        view.invalidate();
    }
}
