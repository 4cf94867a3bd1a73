/*
 * A WebView chrome client that receives page-load progress and does nothing with it.
 */
package com.ixbenex.lovers.ui.login

import android.webkit.WebChromeClient
import android.webkit.WebView

class ProgressWebChromeClient : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
    }

}
