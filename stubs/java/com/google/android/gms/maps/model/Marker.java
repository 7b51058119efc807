package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps SDK's Marker (the support-library Maps SDK is not served): a marker
 * on the plain stand-in map; moving it redraws the map.
 */
public final class Marker {
    private LatLng mPosition;
    private final String mTitle;
    private final Runnable mOnChange;

    /**
     * Made by GoogleMap.addMarker; onChange redraws the map.
     */
    public Marker(MarkerOptions options, Runnable onChange) {
        mPosition = options.getPosition();
        mTitle = options.getTitle();
        mOnChange = onChange;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
        mOnChange.run();
    }

    public String getTitle() {
        return mTitle;
    }
}
