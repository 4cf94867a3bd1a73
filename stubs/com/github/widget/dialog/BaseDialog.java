// Stand-in for the widget library's base dialog: an android.app.Dialog (no title, transparent window) around a layout inflated in the constructor.
package com.github.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.LayoutRes;

/**
 * A dialog showing {@code layoutId}. The inflated root is {@link #getView()}, available to
 * subclasses' initializers. The chainable setters return the subclass type {@code T}.
 */
public class BaseDialog<T> {
    private final Activity activity;
    private final Dialog dialog;
    private final View view;

    public BaseDialog(Activity activity, @LayoutRes int layoutId) {
        this.activity = activity;
        this.dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.view = LayoutInflater.from(activity).inflate(layoutId, null, false);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** The inflated layout root. */
    public View getView() {
        return view;
    }

    /** Window width and height in pixels (or ViewGroup.LayoutParams.MATCH_PARENT / WRAP_CONTENT). */
    @SuppressWarnings("unchecked")
    public T setSize(int width, int height) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(width, height);
        }
        return (T) this;
    }

    /** Whether back and a touch outside close the dialog. */
    @SuppressWarnings("unchecked")
    public T setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return (T) this;
    }

    /** Shows the dialog unless the activity is finishing or destroyed. */
    @SuppressWarnings("unchecked")
    public T show() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            dialog.show();
        }
        return (T) this;
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
