package mibetia.com.loanathome.helper;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Keeps the device's latest position for the screens and the trip tracker. It registers once with
 * the platform LocationManager for GPS and network updates; the position read from it is the
 * newest fix known, or null before the first one.
 */
public class LocationProvider implements LocationListener {

    /**
     * Updates arrive about every 10 s, and only after the device moves at least 10 m.
     */
    private static final long UPDATE_INTERVAL = 10000;
    private static final float DISPLACEMENT = 10;
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private static LocationProvider instance;

    private LocationManager mLocationManager;
    private Location mCurrentLocation;

    private LocationProvider() {
    }

    public static synchronized LocationProvider getInstance() {
        if (instance == null) {
            instance = new LocationProvider();
        }
        return instance;
    }

    /**
     * Registers for updates unless already registered with this context's LocationManager. Needs
     * the location permission; without it nothing is registered and the position stays null.
     */
    public synchronized void configureIfNeeded(Context context) {
        LocationManager locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == mLocationManager) {
            return;
        }
        mLocationManager = locationManager;
        mCurrentLocation = null;
        try {
            for (String provider : PROVIDERS) {
                if (locationManager.getAllProviders().contains(provider)) {
                    locationManager.requestLocationUpdates(provider, UPDATE_INTERVAL, DISPLACEMENT, this, Looper.getMainLooper());
                    onLocationChanged(locationManager.getLastKnownLocation(provider));
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
            mLocationManager = null;
        }
    }

    /**
     * The newest fix from either provider, or null when none is known yet.
     */
    public synchronized Location getCurrentLocation() {
        if (mLocationManager != null) {
            try {
                for (String provider : PROVIDERS) {
                    if (mLocationManager.getAllProviders().contains(provider)) {
                        onLocationChanged(mLocationManager.getLastKnownLocation(provider));
                    }
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        return mCurrentLocation;
    }

    @Override
    public synchronized void onLocationChanged(Location location) {
        // Only a newer fix replaces the one kept.
        if (location != null && (mCurrentLocation == null || location.getTime() >= mCurrentLocation.getTime())) {
            mCurrentLocation = location;
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
