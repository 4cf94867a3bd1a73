// Stand-in for the MMKV key-value store, on SharedPreferences (one file, "mmkv_default"); its native library runs on Android devices only.
package com.tencent.mmkv;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The default store is the SharedPreferences file {@value #PREFS_NAME} of the running
 * Application (or of the context given to {@link #initialize} when the platform can't name one),
 * looked up on each {@link #defaultMMKV()} call. Writes are applied at once in memory and saved in
 * the background. Absent keys decode as 0 / false / null; a number stored under another
 * numeric type is converted.
 */
public final class MMKV {
    static final String PREFS_NAME = "mmkv_default";
    private static volatile Context appContext;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Remembers the application context; returns the directory the store's file lives in. */
    public static String initialize(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
        return appContext.getFilesDir().getParent() + "/shared_prefs";
    }

    /** The default store; throws IllegalStateException when no application context is known yet. */
    public static MMKV defaultMMKV() {
        Context context = currentApplication();
        if (context == null) {
            context = appContext;
        }
        if (context == null) {
            throw new IllegalStateException("MMKV.initialize(context) has not been called");
        }
        return new MMKV(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE));
    }

    private static Application currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication")
                    .invoke(null);
            return app instanceof Application ? (Application) app : null;
        } catch (Throwable t) {
            return null;
        }
    }

    private Object raw(String key) {
        Map<String, ?> all = prefs.getAll();
        return all.get(key);
    }

    public int decodeInt(String key) {
        Object v = raw(key);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    public long decodeLong(String key) {
        Object v = raw(key);
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    public boolean decodeBool(String key) {
        Object v = raw(key);
        return v instanceof Boolean && (Boolean) v;
    }

    public String decodeString(String key) {
        Object v = raw(key);
        return v instanceof String ? (String) v : null;
    }

    public boolean encode(String key, int value) {
        prefs.edit().putInt(key, value).apply();
        return true;
    }

    public boolean encode(String key, long value) {
        prefs.edit().putLong(key, value).apply();
        return true;
    }

    public boolean encode(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
        return true;
    }

    /** A null value removes the key. */
    public boolean encode(String key, String value) {
        if (value == null) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putString(key, value).apply();
        }
        return true;
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
