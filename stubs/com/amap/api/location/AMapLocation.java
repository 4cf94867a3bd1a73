// Stand-in for the location SDK's fix: an android.location.Location with an error code (always 0 here).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** A copy of a platform fix (provider, time, latitude, longitude, accuracy, speed, bearing...). */
    public AMapLocation(Location location) {
        super(location);
    }

    /** 0 when the fix is valid; every platform fix is. */
    public int getErrorCode() {
        return 0;
    }
}
