// Stand-in for the ad provider interface (host ad SDK router), with the Controller the app implements.
package com.github.router

import android.app.Activity
import android.app.Application
import android.view.ViewGroup

/** Makes the app's ads. The implementation is found through ARouter's @Autowired (ServiceLoader). */
interface AdProvider {
    /** The app answers the provider's questions through this. */
    interface Controller {
        fun canAdShow(): Boolean
        fun appChannel(): String
        fun hasReadPhoneStatePermission(): Boolean
        fun isDebugMode(): Boolean
    }

    /** True once [initialize] has run. */
    val isInitialized: Boolean

    fun initialize(app: Application, controller: Controller, adData: AdData)

    fun createBannerAd(activity: Activity, container: ViewGroup): BannerAd?

    fun createInstrlAd(activity: Activity): InstlAd?

    fun createNativeAd(activity: Activity, container: ViewGroup, viewType: Int): NativeAd?

    fun createSplashAd(activity: Activity, container: ViewGroup, imgResId: Int): SplashAd?

    /** [loadingDialog] is the app's loading dialog, shown by a real provider while the video loads. */
    fun createRewardVideoAd(activity: Activity, loadingDialog: Any?, callback: RewardVideoAd.Callback): RewardVideoAd?
}
