/*
 * Turns the reward video ad's callbacks into one Boolean: true only on abort, after a
 * non-cancelable confirm dialog shows the given message; finishing or failing to load reports
 * false.
 */
package com.ixbenex.lovers

import android.app.Activity

import com.github.router.RewardVideoAd
import com.ixbenex.lovers.ui.dialog.ConfirmDialog

class RewardVideoCallback(
    /**
     * 结果回调
     */
    private val callback: (isMissShow: Boolean) -> Unit,
    private val activity: Activity,
    private val msgWhenAbort: String
) : RewardVideoAd.Callback {
    override fun onFinish() {
        callback.invoke(false)
    }

    override fun onAbort() {
        ConfirmDialog(activity)
            .setContent(msgWhenAbort)
            .setCancelable(false)
            .setPositiveButton("确定", null).show()
        // Fires right after the dialog is shown, not when the user dismisses it.
        callback.invoke(true)
    }

    override fun onLoadFail() {
        callback.invoke(false)
    }
}
