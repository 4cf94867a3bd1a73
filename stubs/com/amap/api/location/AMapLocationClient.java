// Stand-in for the location SDK's client: fixes come from android.location.LocationManager (GPS, and network when enabled).
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * startLocation() asks LocationManager for updates on the main looper (no minimum time or
 * distance, so every fix the device gives is delivered): GPS_PROVIDER always, NETWORK_PROVIDER too
 * when it is enabled. Each fix reaches the listener as an AMapLocation on the main thread. A
 * provider that is missing or refused (no location permission) is skipped.
 */
public class AMapLocationClient {
    private final LocationManager locationManager;
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        // Defaults exist on newer APIs only; kept for older platform jars.
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
    }

    /** Only the high-accuracy mode is known here, and every fix is delivered: nothing to set. */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (started || locationManager == null) {
            return;
        }
        started = true;
        request(LocationManager.GPS_PROVIDER);
        if (isEnabled(LocationManager.NETWORK_PROVIDER)) {
            request(LocationManager.NETWORK_PROVIDER);
        }
    }

    public void stopLocation() {
        if (!started) {
            return;
        }
        started = false;
        try {
            locationManager.removeUpdates(platformListener);
        } catch (RuntimeException ignored) {
            // nothing was registered
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void request(String provider) {
        try {
            locationManager.requestLocationUpdates(provider, 0L, 0f, platformListener, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException ignored) {
            // no permission or no such provider
        }
    }

    private boolean isEnabled(String provider) {
        try {
            return locationManager.isProviderEnabled(provider);
        } catch (RuntimeException e) {
            return false;
        }
    }

    private void deliver(Location location) {
        if (!started || location == null) {
            return;
        }
        AMapLocationListener current = listener;
        if (current != null) {
            current.onLocationChanged(new AMapLocation(location));
        }
    }
}
