// Stand-in for the ad provider's native (in-feed) ad.
package com.github.router

interface NativeAd : Ad
