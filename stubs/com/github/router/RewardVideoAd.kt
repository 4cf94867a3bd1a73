// Stand-in for the ad provider's reward video ad and its result callback.
package com.github.router

interface RewardVideoAd : Ad {
    /** What became of the video. */
    interface Callback {
        fun onFinish()
        fun onAbort()
        fun onLoadFail()
    }

    /** Loads the video and shows it once loaded; the outcome goes to the Callback. */
    fun loadAd()
}
