package com.google.android.gms.maps;

/**
 * Stand-in for the Google Maps SDK's OnMapReadyCallback (the support-library Maps SDK is not
 * served): told when the map can be used.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
