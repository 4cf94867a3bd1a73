/*
 * Shows a web page whose address and title come from the launching intent, in a WebView set up by
 * the shared initWebView helper. The activity tracks the page on screen in currentUrl. The
 * WebViewClient updates it on each navigation the page asks for. The back handler compares it with
 * the starting address to choose between going back in WebView history, reloading the starting
 * page, or leaving. The WebView is destroyed in onDestroy.
 */
package com.ixbenex.lovers.ui.more

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import com.ixbenex.lovers.ui.BaseActivity
import com.xiaa.withyou.R

class WebViewActivity : BaseActivity() {
    /**
     * Set once in onCreate from the "url" extra and never changed afterwards; if it is empty the
     * activity finishes before anything loads.
     */
    private var initialUrl = ""
    private var currentUrl = ""
    private val webView by lazy { findViewById<WebView>(R.id.webView) }
    private val tvTitle by lazy { findViewById<TextView>(R.id.tvTitle) }
    private val ivBack by lazy { findViewById<View>(R.id.ivBack) }

    override fun isToolbarVisible(): Boolean {
        return true
    }

    override fun isImmersive(): Boolean {
        return false
    }

    /**
     * Back keeps the user in the activity while currentUrl differs from initialUrl. For example,
     * start on A and tap a link to B: currentUrl is B, canGoBack is true, currentUrl becomes A and
     * the WebView goes back; the next back finds A equal to initialUrl and closes the activity.
     */
    override fun onBackPressed() {
        if (currentUrl != initialUrl) {
            if (webView.canGoBack()) {
                // The page gone back to becomes the current one, as recorded when it was loaded.
                val history = webView.copyBackForwardList()
                // The canGoBack check ensures an earlier history entry exists, so currentIndex - 1
                // is at least 0.
                currentUrl = history.getItemAtIndex(history.currentIndex - 1).originalUrl
                webView.goBack()
            } else {
                currentUrl = initialUrl
                webView.loadUrl(initialUrl)
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        initialUrl = intent.getStringExtra("url") ?: ""
        // isEmpty covers both a missing extra, already turned into "", and an empty one.
        if (TextUtils.isEmpty(initialUrl)) {
            finish()
            return
        }

        currentUrl = initialUrl

        tvTitle.text = intent.getStringExtra("title")
        // The settings and clients are applied before loadUrl, so the first load uses them;
        // urlClient and chromeClient are property initializers, so they already exist when
        // onCreate runs.
        initWebView(webView, urlClient, chromeClient)
        webView.loadUrl(initialUrl)

        ivBack.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View) {
                finish()
            }
        })
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy.
        webView.destroy()
        super.onDestroy()
    }

    private val urlClient = UrlTrackingClient()

    inner class UrlTrackingClient: WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // On N and later this overload receives the navigation, and only here is the request
            // URL recorded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                currentUrl = request?.url.toString()
            }
            // The super call runs WebViewClient's own string overload, not the override below, so
            // its result decides whether the WebView loads the URL itself.
            return super.shouldOverrideUrlLoading(view, request?.url.toString())
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // A null URL is recorded as ""; the override loads the page itself and returns true to
            // mark the navigation as handled.
            currentUrl = url ?: ""
            view?.loadUrl(currentUrl)
            return true
        }
    }

    private val chromeClient = ProgressChromeClient()

    class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, progress: Int) {
        }
    }

    companion object {
        @SuppressLint("SetJavaScriptEnabled")
        fun initWebView(webView: WebView, webViewClient: WebViewClient, webChromeClient: WebChromeClient) {
            webView.settings.javaScriptEnabled = true // 开启 js
            webView.settings.allowFileAccess = true //设置可以访问文件
            webView.settings.allowFileAccessFromFileURLs = false
            webView.settings.allowUniversalAccessFromFileURLs = false
            webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            // 设置支持缩放
            webView.settings.setSupportZoom(true)
            // 自适应屏幕
            webView.settings.useWideViewPort = true
            // 设置dom 本地存储
            webView.settings.domStorageEnabled = true
            webView.settings.loadWithOverviewMode = true
            webView.settings.builtInZoomControls = true
            webView.settings.displayZoomControls = false
            //设置自动弹窗
            webView.settings.javaScriptCanOpenWindowsAutomatically = true
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            webView.settings.setSupportMultipleWindows(true)

            webView.webChromeClient = webChromeClient
            webView.webViewClient = webViewClient
        }
    }
}
