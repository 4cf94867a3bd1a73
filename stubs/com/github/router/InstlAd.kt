// Stand-in for the ad provider's interstitial ad.
package com.github.router

interface InstlAd : Ad {
    /** Shows the ad; [onFinish] runs when it is over. */
    fun show(onFinish: () -> Unit)
}
