/*
 * Shows only a splash ad in the splash layout and finishes when the ad's completion callback runs,
 * or at once when AdHelper returns no ad. No permission or login steps run here. The ad receives
 * the activity's resume, stop and destroy events, and the back and home keys are consumed so the
 * ad cannot be skipped.
 */
package com.ixbenex.lovers.ui.splash

import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import com.github.commons.util.UiUtils
import com.github.router.SplashAd
import com.ixbenex.lovers.AdHelper
import com.xiaa.withyou.R

/**
 * 只显示开屏广告，不执行认证和权限请求流程
 */
class SplashAdActivity : AppCompatActivity() {
    private var splashAd: SplashAd? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Uses the same container, screen height and 0L argument as SplashActivity.
        splashAd = AdHelper.createSplashAd(this, findViewById(com.ixbenex.lovers.R.id.container), UiUtils.getDisplayScreenHeight(), 0L)
        splashAd?.run {
            show {
                finish()
            }
        } ?: kotlin.run {
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            true // 拦截返回和HOME
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onResume() {
        super.onResume()
        splashAd?.onActivityResume()
    }

    override fun onStop() {
        super.onStop()
        splashAd?.onActivityStop()
    }

    override fun onDestroy() {
        splashAd?.destroy()
        super.onDestroy()
    }
}
