// Stand-in for the location SDK's listener of fixes.
package com.amap.api.location;

public interface AMapLocationListener {
    /** Called on the main thread for each fix. */
    void onLocationChanged(AMapLocation location);
}
