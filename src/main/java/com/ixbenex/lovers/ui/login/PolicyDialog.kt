/*
 * Shows the privacy policy page in a WebView inside a dialog sized to 85% of the screen width and
 * 60% of its height. Each button dismisses the dialog and then reports the choice through
 * listener, false for negative and true for positive. The listener does nothing unless it is
 * assigned.
 */
package com.ixbenex.lovers.ui.login

import android.app.Activity
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import com.github.commons.util.UiUtils
import com.github.widget.dialog.BaseDialog
import com.ixbenex.lovers.util.Navigator
import com.ixbenex.lovers.util.UserSession
import com.xiaa.withyou.R

class PolicyDialog(activity: Activity) : BaseDialog<PolicyDialog>(activity, R.layout.policy_dialog) {

    var listener: (Boolean) -> Unit = { _ -> }

    init {
        setSize(
            (UiUtils.getDisplayScreenWidth() * 0.85).toInt(),
            (UiUtils.getDisplayScreenHeight() * 0.6).toInt()
        )

        // The dialog is dismissed before the listener runs, so the listener sees it already
        // closed.
        view.findViewById<View>(R.id.tvNegative).setOnClickListener {
            dismiss()
            listener.invoke(false)
        }
        view.findViewById<View>(R.id.tvPositive).setOnClickListener {
            dismiss()
            listener.invoke(true)
        }
        view.findViewById<View>(R.id.tvUserAgree).setOnClickListener {
            Navigator.openPage(activity, UserSession.AppSettings.agreementUrl(), "用户协议")
        }
        val webView: WebView = view.findViewById(R.id.webView)
        // LOAD_NO_CACHE makes each showing fetch the current policy text instead of a cached copy.
        webView.settings.apply {
            cacheMode = WebSettings.LOAD_NO_CACHE
            setDisplayZoomControls(false)
            useWideViewPort = true
            builtInZoomControls = true
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        webView.webChromeClient = ProgressWebChromeClient()
        webView.webViewClient = PolicyWebViewClient()
        webView.loadUrl(UserSession.AppSettings.privacyUrl())
    }

}
