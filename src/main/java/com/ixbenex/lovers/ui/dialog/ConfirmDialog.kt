/*
 * Builds a confirm dialog from a layout whose title and both buttons start hidden. Each setter
 * fills in text, shows that part and returns the same dialog, so calls can be chained. Clicks on
 * either button go through one shared listener, which calls the stored listener for that button
 * and then dismisses the dialog. The positive button's start margin depends on whether the
 * negative button is already visible, so setNegativeButton must come before setPositiveButton for
 * the gap to appear.
 */
package com.ixbenex.lovers.ui.dialog

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.commons.util.UiUtils
import com.github.widget.dialog.BaseDialog
import com.xiaa.withyou.R

class ConfirmDialog(activity: Activity) : BaseDialog<ConfirmDialog>(activity, R.layout.my_alert_dialog) {
    private var positiveListener: View.OnClickListener? = null
    private var negativeListener: View.OnClickListener? = null
    private val positiveButton = view.findViewById<TextView>(R.id.tvPositive)
    private val negativeButton = view.findViewById<TextView>(R.id.tvNegative)
    private val titleView = view.findViewById<TextView>(R.id.tvTitle)
    private val contentView = view.findViewById<TextView>(R.id.tvContent)

    fun setContent(text: CharSequence?): ConfirmDialog {
        contentView.text = text
        return this
    }

    fun setNegativeButton(text: CharSequence?, listener: View.OnClickListener?): ConfirmDialog {
        negativeButton.text = text
        negativeListener = listener
        negativeButton.visibility = View.VISIBLE
        return this
    }

    fun setPositiveButton(text: CharSequence?, listener: View.OnClickListener?): ConfirmDialog {
        positiveButton.text = text
        positiveListener = listener
        positiveButton.visibility = View.VISIBLE
        val params = positiveButton.layoutParams as ConstraintLayout.LayoutParams
        // With the negative button shown, the positive button gets a 16dp start margin. If
        // setNegativeButton is called later, the margin stays 0.
        params.marginStart = if (negativeButton.visibility == View.VISIBLE) {
            UiUtils.dp2px(16f)
        } else {
            0
        }
        return this
    }

    fun setTitle(text: CharSequence?): ConfirmDialog {
        // A null or empty title hides the view, so no blank row is left.
        titleView.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
        titleView.text = text
        return this
    }

    /**
     * Kotlin runs the property initializers above before this block, so the looked-up views
     * already exist here.
     */
    init {
        negativeButton.visibility = View.GONE
        positiveButton.visibility = View.GONE
        titleView.visibility = View.GONE
        // The width is 90% of the screen, for example 1080px gives 972px. The height follows the
        // content.
        setSize((UiUtils.getDisplayScreenWidth() * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        val clickListener = View.OnClickListener { v ->
            if (negativeButton === v) {
                negativeListener?.onClick(v)
            } else if (positiveButton === v) {
                positiveListener?.onClick(v)
            }
            // The dialog is dismissed even when no listener was given for the clicked button.
            dismiss()
        }
        negativeButton.setOnClickListener(clickListener)
        positiveButton.setOnClickListener(clickListener)
    }
}
