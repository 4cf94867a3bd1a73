// Stand-in for the Mob platform SDK's initialisation (needed before the SMS sign-in stand-in).
package com.mob;

import android.content.Context;

public final class MobSDK {
    private static volatile String appKey;

    private MobSDK() {
    }

    public static void init(Context ctx, String key, String secret) {
        appKey = key;
    }

    /** The app key given to init, or null before init. */
    public static String getAppKey() {
        return appKey;
    }
}
