// Stand-in for the utility library's toast helper: android.widget.Toast with the application context, shown on the main thread from any thread.
package com.github.commons.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.github.commons.base.AppHolder;

public final class ToastUtils {
    private ToastUtils() {
    }

    /** Shows {@code text} (null shows nothing) as a short toast; posted to the main thread when called elsewhere. */
    public static void showShort(CharSequence text) {
        if (text == null) {
            return;
        }
        runOnMain(() -> {
            Context context = AppHolder.getInstance().getContext();
            if (context != null) {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Shows the string resource as a short toast; posted to the main thread when called elsewhere. */
    public static void showShort(@StringRes int resId) {
        runOnMain(() -> {
            Context context = AppHolder.getInstance().getContext();
            if (context != null) {
                Toast.makeText(context, context.getText(resId), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
