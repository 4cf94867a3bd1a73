// Stand-in for the members every ad of the ad provider shares (showInterval, needShow, destroy).
package com.github.router

interface Ad {
    /** Minimum time between two showings, in ms. */
    var showInterval: Long

    fun needShow(): Boolean

    fun destroy()
}
