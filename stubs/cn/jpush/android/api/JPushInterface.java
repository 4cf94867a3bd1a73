// Stand-in for the push SDK's entry point: init, debug mode and the alias calls, kept in memory.
package cn.jpush.android.api;

import android.content.Context;

/**
 * No push server here: setAlias records the alias (see getAlias); deleteAlias clears it.
 */
public final class JPushInterface {
    private static volatile String alias;

    private JPushInterface() {
    }

    /** This stand-in has no debug mode. */
    public static void setDebugMode(boolean debug) {
    }

    /** Nothing to connect to: messages come to the app's receiver as broadcasts. */
    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    /** The alias last set, or null. */
    public static String getAlias(Context context) {
        return alias;
    }
}
