// Stand-in for play-services-maps' MarkerOptions (see MapView.java).
package com.google.android.gms.maps.model;

public class MarkerOptions {

    private LatLng position;
    private String snippet;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    /**
     * Stored only: no getSnippet here, unlike the library.
     */
    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
