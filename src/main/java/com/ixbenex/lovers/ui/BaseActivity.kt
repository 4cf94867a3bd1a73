/*
 * Every hook is read once, in onCreate right after super.onCreate, so a subclass must answer with
 * a value fixed by then; later changes have no effect.
 */
package com.ixbenex.lovers.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity

/**
 * Applies the screen switches that subclasses override: the action bar with its back arrow and
 * title, a transparent status bar, and keeping the screen on.
 */
open class BaseActivity : AppCompatActivity() {
    open fun isToolbarVisible() = false

    open fun shouldShowBack() = true

    open fun shouldShowTitle() = true

    override fun isImmersive() = true

    open val shouldKeepScreenOn: Boolean
        get() = false

    open fun isRequireLogin() = true

    open fun isHomePage() = false

    open fun isSwipeBackEnabled() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Nothing happens to the bar when the theme gives no action bar.
        supportActionBar?.run {
            if (isToolbarVisible()) {
                // The back arrow needs both shouldShowBack and not being the home page.
                setDisplayHomeAsUpEnabled(shouldShowBack() && !isHomePage())
                setDisplayShowTitleEnabled(shouldShowTitle())
                show()
            } else {
                hide()
            }
        }
        if (isImmersive()) {
            window.statusBarColor = Color.TRANSPARENT
            // Content is laid out under the transparent status bar, so layouts must leave room for
            // it themselves.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        if (shouldKeepScreenOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The back arrow behaves like the back key.
        onBackPressed()
        return true
    }
}
