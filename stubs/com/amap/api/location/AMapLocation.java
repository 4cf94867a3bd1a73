// Stand-in for the location SDK's fix: an android.location.Location with an error code (always 0 here).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private int errorCode;

    public AMapLocation(String provider) {
        super(provider);
    }

    /** A copy of a platform fix (provider, time, latitude, longitude, accuracy, speed, bearing...). */
    public AMapLocation(Location location) {
        super(location);
    }

    /** 0 when the fix is valid. */
    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
