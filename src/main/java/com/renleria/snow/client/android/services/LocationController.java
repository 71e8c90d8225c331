/*
 * The constructor registers this listener with every known provider from PROVIDERS. It picks the
 * best last known location among them by isBetterLocation and hands it on at once with initial set
 * to true. Each later update reaches the callback with initial false. A mock location from the
 * preferences replaces every real one while it is set, and stop must be called to unregister.
 */
package com.renleria.snow.client.android.services;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.renleria.snow.client.android.util.SnowPreferences;

/**
 * Listens to the GPS and network providers and hands each fix to the callback. While a mock
 * location is stored in the preferences, that one is handed instead.
 */
public class LocationController implements LocationListener {

    private static final int TWO_MINUTES = 1000 * 60 * 2;
    /**
     * Order decides ties: for equal accuracy within two minutes, a location from another provider
     * never wins, so a GPS location is kept over a network one.
     */
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final LocationControllerCallback mCallback;
    private final LocationManager mLocationManager;
    private final SnowPreferences mPreferences;

    public interface LocationControllerCallback {
        void locationUpdate(Location update, boolean initial);
    }

    public LocationController(Context context, LocationControllerCallback callback) {
        mCallback = callback;
        mPreferences = new SnowPreferences(context);
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        Location lastKnown = null;
        for (String provider : PROVIDERS) {
            if (mLocationManager.getAllProviders().contains(provider)) {
                Location location = mLocationManager.getLastKnownLocation(provider);
                if (location != null && isBetterLocation(location, lastKnown)) {
                    lastKnown = location;
                }
                // Zero interval and zero distance ask for every update the provider has.
                mLocationManager.requestLocationUpdates(provider, 0, 0, this);
            }
        }
        // Checked after the loop, so a mock replaces even a better real location.
        if (mPreferences.getMockLocation() != null) {
            lastKnown = mPreferences.getMockLocation();
        }
        // With neither a last known nor a mock location, the first callback comes from
        // onLocationChanged with initial false.
        if (lastKnown != null) {
            mCallback.locationUpdate(lastKnown, true);
        }
    }

    public void stop() {
        mLocationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Read on every update, so setting or clearing the mock takes effect with the next one.
        Location mock = mPreferences.getMockLocation();
        mCallback.locationUpdate(mock != null ? mock : location, false);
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

    /**
     * Any location beats none. A fix more than two minutes newer wins and one more than two
     * minutes older loses; otherwise the more accurate wins, and an equally accurate newer one
     * wins if it comes from the same provider.
     */
    public static boolean isBetterLocation(Location location, Location currentBestLocation) {
        if (currentBestLocation == null) {
            return true;
        }

        // Positive when location is newer; e.g. a location 180000 ms newer exceeds the 120000 ms
        // window and wins whatever its accuracy.
        long timeDelta = location.getTime() - currentBestLocation.getTime();
        if (timeDelta > TWO_MINUTES) {
            return true;
        } else if (timeDelta < -TWO_MINUTES) {
            return false;
        }

        // Smaller accuracy values are better; 10 against 20 gives -10 and wins.
        float accuracyDelta = location.getAccuracy() - currentBestLocation.getAccuracy();
        if (accuracyDelta < 0) {
            return true;
        }
        return accuracyDelta == 0 && timeDelta > 0
                && location.getProvider().equals(currentBestLocation.getProvider());
    }
}
