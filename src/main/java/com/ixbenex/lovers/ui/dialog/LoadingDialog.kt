/*
 * Shows the loading_dialog layout and cannot be cancelled by the user, so the code that shows it
 * must dismiss it.
 */
package com.ixbenex.lovers.ui.dialog

import android.app.Activity
import com.github.widget.dialog.BaseDialog
import com.xiaa.withyou.R

class LoadingDialog(activity: Activity) : BaseDialog<LoadingDialog>(activity, R.layout.loading_dialog) {
    init {
        setCancelable(false)
    }
}
