// Stand-in for the location SDK's client options (interval, mode): kept only, as the stand-in delivers each fix the device gives.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        /** GPS, plus the network provider when it is enabled. */
        Hight_Accuracy
    }

    public AMapLocationClientOption setInterval(long interval) {
        return this;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }
}
