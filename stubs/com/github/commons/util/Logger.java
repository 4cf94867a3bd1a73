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

    private static void print(int priority, String tag, String msg, Throwable t) {
        if ((printLevel & bit(priority)) == 0) {
            return;
        }
        String text = msg == null ? "null" : msg;
        if (t != null) {
            text = text + '\n' + Log.getStackTraceString(t);
        }
        Log.println(priority, tag, text);
    }

    public static void v(String tag, String msg) {
        print(Log.VERBOSE, tag, msg, null);
    }

    public static void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public static void i(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    public static void w(String tag, String msg) {
        print(Log.WARN, tag, msg, null);
    }

    public static void e(String tag, String msg) {
        print(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable t) {
        print(Log.ERROR, tag, msg, t);
    }
}
