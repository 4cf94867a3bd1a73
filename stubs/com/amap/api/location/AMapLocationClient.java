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
 * distance, so every fix the device gives is delivered): GPS_PROVIDER always, NETWORK_PROVIDER too when it is enabled and the mode
 * is not Device_Sensors. Each fix reaches the listener as an AMapLocation on the main thread. A
 * provider that is missing or refused (no location permission) is skipped.
 */
public class AMapLocationClient {
    private final LocationManager locationManager;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private AMapLocation lastLocation;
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

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option != null ? option : new AMapLocationClientOption();
        if (started) {
            stopLocation();
            startLocation();
        }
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
        if (option.getLocationMode() != AMapLocationClientOption.AMapLocationMode.Device_Sensors
                && isEnabled(LocationManager.NETWORK_PROVIDER)) {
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

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** The last fix this client delivered, else the platform's last known GPS or network fix, else null. */
    public AMapLocation getLastKnownLocation() {
        if (lastLocation != null) {
            return lastLocation;
        }
        if (locationManager == null) {
            return null;
        }
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    return new AMapLocation(location);
                }
            } catch (SecurityException | IllegalArgumentException ignored) {
                // no permission or no such provider
            }
        }
        return null;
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
        AMapLocation aMapLocation = location instanceof AMapLocation
                ? (AMapLocation) location : new AMapLocation(location);
        lastLocation = aMapLocation;
        if (option.isOnceLocation()) {
            stopLocation();
        }
        AMapLocationListener current = listener;
        if (current != null) {
            current.onLocationChanged(aMapLocation);
        }
    }
}
