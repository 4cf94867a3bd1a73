/*
 * Builds ad objects through the application's shared ad provider, and gives nothing back (null, or
 * false for reward video) while that provider is absent or not yet initialized. Each factory
 * applies the caller's showInterval to the ad it creates. Only the banner starts loading here;
 * interstitial, native and splash ads are returned unloaded for the caller to drive. Reward video
 * also wires in a loading dialog and a RewardVideoCallback, and starts loading only when both the
 * application and the ad allow it.
 */
package com.ixbenex.lovers

import android.app.Activity
import android.view.ViewGroup

import com.github.router.BannerAd
import com.github.router.InstlAd
import com.github.router.NativeAd
import com.github.router.SplashAd
import com.ixbenex.lovers.ui.dialog.LoadingDialog

object AdHelper {
    fun createBannerAd(
        activity: Activity,
        container: ViewGroup,
        showInterval: Long
    ): BannerAd? {
        val adProvider = MyApplication.instance.adProvider
        // `!= true` covers both a null provider and one not yet initialized, so callers get null
        // until the server ad config has been applied.
        if (adProvider?.isInitialized != true) return null
        val ad = adProvider.createBannerAd(activity, container)
        ad?.showInterval = showInterval
        // Banner is the only factory that loads itself before returning.
        ad?.load()
        return ad
    }

    fun createInterstitialAd(
        activity: Activity,
        showInterval: Long
    ): InstlAd? {
        val adProvider = MyApplication.instance.adProvider
        if (adProvider?.isInitialized != true) return null
        val ad = adProvider.createInstrlAd(activity)
        ad?.showInterval = showInterval
        return ad
    }

    fun createNativeAd(
        activity: Activity,
        container: ViewGroup,
        viewType: Int,
        showInterval: Long
    ): NativeAd? {
        val adProvider = MyApplication.instance.adProvider
        if (adProvider?.isInitialized != true) return null
        val ad = adProvider.createNativeAd(activity, container, viewType)
        ad?.showInterval = showInterval
        return ad
    }

    fun createSplashAd(
        activity: Activity,
        container: ViewGroup,
        imgResId: Int,
        showInterval: Long
    ): SplashAd? {
        val adProvider = MyApplication.instance.adProvider
        if (adProvider?.isInitialized != true) return null
        val ad = adProvider.createSplashAd(activity, container, imgResId)
        ad?.showInterval = showInterval
        return ad
    }

    fun showRewardVideo(
        activity: Activity,
        msgWhenAbort: String,
        showInterval: Long,
        callback: (Boolean) -> Unit
    ) {
        val adProvider = MyApplication.instance.adProvider
        // Without a usable provider the callback gets false at once, so the caller does not wait
        // for an ad that will never load.
        if (adProvider?.isInitialized != true) {
            callback.invoke(false)
            return
        }
        val ad = adProvider.createRewardVideoAd(
            activity,
            LoadingDialog(activity),
            RewardVideoCallback(callback, activity, msgWhenAbort)
        )
        ad?.showInterval = showInterval
        // Both the application-wide switch and the ad's own needShow must pass. Otherwise,
        // including when creation returned null, nothing loads and the callback gets false. Once
        // loading starts, the result arrives later through RewardVideoCallback.
        if (MyApplication.instance.canAdShow() && ad?.needShow() == true) {
            ad.loadAd()
        } else {
            callback.invoke(false)
        }
    }
}
