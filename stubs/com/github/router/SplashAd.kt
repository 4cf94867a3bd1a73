// Stand-in for the ad provider's splash (open-screen) ad.
package com.github.router

interface SplashAd : Ad {
    /** Shows the ad in its container; [onFinish] runs when it is over (shown, skipped or failed). */
    fun show(onFinish: () -> Unit)

    fun onActivityResume()

    fun onActivityStop()
}
