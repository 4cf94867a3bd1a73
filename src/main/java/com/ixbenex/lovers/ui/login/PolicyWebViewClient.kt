/*
 * Handles links in the String-based callback by loading each URL into the same WebView.
 */
package com.ixbenex.lovers.ui.login

import android.annotation.TargetApi
import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class PolicyWebViewClient : WebViewClient() {

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return super.shouldOverrideUrlLoading(view, request?.url.toString())
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        view?.loadUrl(url)
        // Returning true tells the WebView the URL was handled here, so it isn't passed to another
        // app.
        return true
    }
}
