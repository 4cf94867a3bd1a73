/*
 * Checks that WebViewActivity shows the title and loads the url from its intent extras, and that
 * links inside the page load in the WebView. Back first steps through the WebView history and only
 * closes the screen on the start page. Without a url the screen finishes at once. The request
 * helper builds a minimal WebResourceRequest, so a URL can be fed straight to the page's
 * WebViewClient.
 */
package com.ixbenex.lovers.more

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.ixbenex.lovers.ui.more.WebViewActivity
import com.xiaa.withyou.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    /**
     * Only getUrl carries test data. The other members describe a user-initiated GET for the main
     * frame with no headers.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun opensTheUrlUnderItsTitleWalksBackAndClosesWithoutUrl() {
        val start = "https://app.lovers.example/agreement.html"
        val intent = Intent(ApplicationProvider.getApplicationContext(), WebViewActivity::class.java)
            .putExtra("url", start).putExtra("title", "用户协议")
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val web = page.findViewById<WebView>(R.id.webView)
        assertEquals("用户协议", page.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(start, shadowOf(web).lastLoadedUrl)

        // a link followed inside the page: the client lets the WebView load it, which adds it to the history
        val link = "https://app.lovers.example/more.html"
        // A false answer means the client leaves the load to the WebView itself instead of
        // handling the link elsewhere.
        assertFalse(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request(link)))
        // History is filled with the start page and then the link, so exactly one step back is
        // possible.
        shadowOf(web).pushEntryToHistory(start)
        shadowOf(web).pushEntryToHistory(link)
        page.onBackPressed()
        // The first back press must call goBack once and leave the screen open.
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertFalse(page.isFinishing)
        page.onBackPressed() // back on the start page: the screen closes
        assertTrue(page.isFinishing)

        val noUrl = Intent(ApplicationProvider.getApplicationContext(), WebViewActivity::class.java).putExtra("title", "x")
        // An intent with a title but no url makes the screen finish during setup.
        assertTrue(Robolectric.buildActivity(WebViewActivity::class.java, noUrl).setup().get().isFinishing)
    }
}
