// Stand-in for the utility library's ROM detection, from Build.MANUFACTURER and Build.BRAND.
package com.github.commons.util;

import android.os.Build;

import java.util.Locale;

public final class RomUtils {
    private RomUtils() {
    }

    private static boolean is(String... names) {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
        for (String name : names) {
            if (manufacturer.contains(name) || brand.contains(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSamsung() {
        return is("samsung");
    }

    public static boolean isVivoOS() {
        return is("vivo");
    }

    /** Xiaomi / Redmi / POCO. */
    public static boolean isMIUI() {
        return is("xiaomi", "redmi", "poco");
    }

    /** Huawei / Honor. */
    public static boolean isEMUI() {
        return is("huawei", "honor");
    }

    /** OPPO / realme / OnePlus. */
    public static boolean isOppoOS() {
        return is("oppo", "realme", "oneplus");
    }
}
