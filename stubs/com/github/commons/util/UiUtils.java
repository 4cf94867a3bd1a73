// Stand-in for the utility library's UI helpers: screen size and dp conversion from the app's display metrics, the HOME intent, Activity from a Context.
package com.github.commons.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.github.commons.base.AppHolder;

public final class UiUtils {
    private UiUtils() {
    }

    private static DisplayMetrics metrics() {
        Context context = AppHolder.getInstance().getContext();
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return resources.getDisplayMetrics();
    }

    /** Display width in pixels. */
    public static int getDisplayScreenWidth() {
        return metrics().widthPixels;
    }

    /** Display height in pixels. */
    public static int getDisplayScreenHeight() {
        return metrics().heightPixels;
    }

    /** dp to whole pixels, rounded. */
    public static int dp2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    /** dp to pixels. */
    public static float dp2pxF(float dp) {
        return dp * metrics().density;
    }

    /** Goes to the home screen (ACTION_MAIN + CATEGORY_HOME); the activity stays alive. */
    public static void showDesktop(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /** The Activity behind a context (unwrapping ContextWrappers), or null. */
    public static Activity getActivityByContext(Context context) {
        Context c = context;
        while (c != null) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            if (c instanceof ContextWrapper) {
                Context base = ((ContextWrapper) c).getBaseContext();
                if (base == c) {
                    return null;
                }
                c = base;
            } else {
                return null;
            }
        }
        return null;
    }
}
