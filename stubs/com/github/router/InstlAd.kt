// Stand-in for the ad provider's interstitial ad.
package com.github.router

interface InstlAd : Ad
