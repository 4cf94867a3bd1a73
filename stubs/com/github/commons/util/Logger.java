// Stand-in for the utility library's logger: android.util.Log behind a print-level bit mask.
package com.github.commons.util;

import android.util.Log;

/**
 * Logs through android.util.Log when the level's bit is set in the print level: bit
 * {@code 1 << (priority - 1)}, so VERBOSE 2, DEBUG 4, INFO 8, WARN 16, ERROR 32 (62 = all of them).
 * The default prints WARN and ERROR.
 */
public final class Logger {
    private static volatile int printLevel = bit(Log.WARN) | bit(Log.ERROR);

    private Logger() {
    }

    private static int bit(int priority) {
        return 1 << (priority - 1);
    }

    /** Sets the mask of levels that are printed (see the class comment). */
    public static void setPrintLevel(int level) {
        printLevel = level;
    }

    private static void print(int priority, String tag, String msg) {
        if ((printLevel & bit(priority)) != 0) {
            Log.println(priority, tag, msg == null ? "null" : msg);
        }
    }

    public static void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void e(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }
}
