// Stand-in for the ad provider's banner ad.
package com.github.router

interface BannerAd : Ad {
    fun load()
}
