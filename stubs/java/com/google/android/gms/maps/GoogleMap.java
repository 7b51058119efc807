package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Maps SDK's GoogleMap (the support-library Maps SDK is not served): the
 * markers, the camera (centre and zoom) and the click listener of the plain map drawn by MapCanvas,
 * in Web Mercator projection.
 */
public final class GoogleMap {

    /**
     * Told the position of a tap on the map.
     */
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final List<Marker> mMarkers = new ArrayList<>();
    private LatLng mTarget = new LatLng(0, 0);
    private float mZoom = 2;
    private OnMapClickListener mClickListener;
    private View mView;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
        mMarkers.add(marker);
        invalidate();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        mTarget = update.target;
        mZoom = update.zoom;
        invalidate();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mClickListener = listener;
    }

    void setView(View view) {
        mView = view;
    }

    List<Marker> getMarkers() {
        return mMarkers;
    }

    /**
     * The point of a position on a view of the given size, in pixels of the given density.
     */
    float[] toPoint(LatLng latLng, int width, int height, float density) {
        double[] world = project(latLng, density);
        double[] centre = project(mTarget, density);
        return new float[] {(float) (world[0] - centre[0] + width / 2.0), (float) (world[1] - centre[1] + height / 2.0)};
    }

    /**
     * The position under a point of a view of the given size; the reverse of toPoint.
     */
    LatLng fromPoint(float x, float y, int width, int height, float density) {
        double size = worldSize(density);
        double[] centre = project(mTarget, density);
        double wx = centre[0] + x - width / 2.0;
        double wy = centre[1] + y - height / 2.0;
        double longitude = wx / size * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / size))));
        return new LatLng(latitude, longitude);
    }

    void click(LatLng latLng) {
        if (mClickListener != null) {
            mClickListener.onMapClick(latLng);
        }
    }

    private double worldSize(float density) {
        return 256 * density * Math.pow(2, mZoom);
    }

    private double[] project(LatLng latLng, float density) {
        double size = worldSize(density);
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        double x = (latLng.longitude + 180) / 360 * size;
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
        return new double[] {x, y};
    }

    private void invalidate() {
        if (mView != null) {
            mView.invalidate();
        }
    }
}
