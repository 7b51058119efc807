package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps SDK's MarkerOptions (the support-library Maps SDK is not served):
 * the position and title of a marker to add.
 */
public final class MarkerOptions {
    private LatLng mPosition;
    private String mTitle;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions title(String title) {
        mTitle = title;
        return this;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public String getTitle() {
        return mTitle;
    }
}
