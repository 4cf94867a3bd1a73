// Stand-in ad provider implementation: ads that show nothing and report that they finished.
package com.github.router

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup

/**
 * Registered in META-INF/services/com.github.router.AdProvider, so ARouter's stand-in injects it.
 * needShow() follows the controller's canAdShow(); every finish is posted on the main looper.
 */
class StubAdProvider : AdProvider {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    override var isInitialized: Boolean = false
        private set

    private var controller: AdProvider.Controller? = null

    override fun initialize(app: Application, controller: AdProvider.Controller, adData: AdData) {
        this.controller = controller
        isInitialized = true
    }

    override fun createBannerAd(activity: Activity, container: ViewGroup): BannerAd = StubBannerAd()

    override fun createInstrlAd(activity: Activity): InstlAd = StubInstlAd()

    override fun createNativeAd(activity: Activity, container: ViewGroup, viewType: Int): NativeAd = StubNativeAd()

    override fun createSplashAd(activity: Activity, container: ViewGroup, imgResId: Int): SplashAd = StubSplashAd()

    override fun createRewardVideoAd(
        activity: Activity,
        loadingDialog: Any?,
        callback: RewardVideoAd.Callback
    ): RewardVideoAd = StubRewardVideoAd(callback)

    private open inner class StubAd : Ad {
        override var showInterval: Long = 0L
        private var isDestroyed = false

        override fun needShow(): Boolean = controller?.canAdShow() == true

        override fun destroy() {
            isDestroyed = true
        }

        /** Runs [action] on the main looper unless the ad is destroyed by then. */
        protected fun post(action: () -> Unit) {
            mainHandler.post { if (!isDestroyed) action() }
        }
    }

    private inner class StubBannerAd : StubAd(), BannerAd {
        override fun load() {}
    }

    private inner class StubNativeAd : StubAd(), NativeAd

    private inner class StubInstlAd : StubAd(), InstlAd

    private inner class StubSplashAd : StubAd(), SplashAd {
        override fun show(onFinish: () -> Unit) = post(onFinish)
        override fun onActivityResume() {}
        override fun onActivityStop() {}
    }

    private inner class StubRewardVideoAd(private val callback: RewardVideoAd.Callback) : StubAd(), RewardVideoAd {
        override fun loadAd() = post { callback.onFinish() }
    }
}
