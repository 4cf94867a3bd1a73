// Stand-in for the push SDK's entry point: init, debug mode and the alias calls, kept in memory.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * No push server here: setAlias records the alias (see getAlias) and reports the result to the
 * app's receivers with the action JPushMessageReceiver.ACTION_ALIAS_RESULT.
 */
public final class JPushInterface {
    private static volatile boolean initialized;
    private static volatile boolean debugMode;
    private static volatile String alias;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    /** Records the alias and broadcasts a successful result (errorCode 0) for this sequence. */
    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        sendAliasResult(context, sequence, newAlias);
    }

    /** Clears the alias and broadcasts a successful result (errorCode 0) for this sequence. */
    public static void deleteAlias(Context context, int sequence) {
        String old = alias;
        alias = null;
        sendAliasResult(context, sequence, old);
    }

    /** The alias last set, or null. */
    public static String getAlias(Context context) {
        return alias;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    private static void sendAliasResult(Context context, int sequence, String aliasValue) {
        Intent intent = new Intent(JPushMessageReceiver.ACTION_ALIAS_RESULT);
        intent.setPackage(context.getPackageName());
        intent.putExtra(JPushMessageReceiver.EXTRA_ALIAS, aliasValue);
        intent.putExtra(JPushMessageReceiver.EXTRA_SEQUENCE, sequence);
        intent.putExtra(JPushMessageReceiver.EXTRA_ERROR_CODE, 0);
        context.sendBroadcast(intent);
    }
}
