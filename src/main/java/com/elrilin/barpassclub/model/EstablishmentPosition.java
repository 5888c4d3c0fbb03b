package com.elrilin.barpassclub.model;

/**
 * Where to search establishments from: the user's position, and optionally an address, state and
 * city (null when not given).
 */
public class EstablishmentPosition {

    /**
     * Latitude and longitude stay 0.0 until they are set.
     */
    private double mLatitude;
    private double mLongitude;
    /**
     * This class has no setters for these three, so a new instance leaves them null.
     */
    private String mFormatedAddress;
    private String mState;
    private String mCity;

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public String getFormatedAddress() {
        return mFormatedAddress;
    }

    public String getState() {
        return mState;
    }

    public String getCity() {
        return mCity;
    }
}
