/*
 * Sets or deletes the push alias through JPushInterface, tagging each request with the sequence
 * number the caller passes.
 */
package com.ixbenex.lovers.jpush

import android.content.Context
import cn.jpush.android.api.JPushInterface

/**
 * Sends the push alias requests, each under its own sequence number.
 */
object PushUtil {
    const val ACTION_ALIAS = 2

    var sequence = 0

    class PushParams {
        var action = 0
        var alias: String? = null
        var isSetAlias = false
    }

    fun getManager() = this

    fun sendRequest(context: Context, sequence: Int, params: PushParams) {
        // Only ACTION_ALIAS is acted on; any other action does nothing, and isSetAlias false
        // deletes the alias instead of setting it.
        if (params.action == ACTION_ALIAS) {
            if (params.isSetAlias) {
                JPushInterface.setAlias(context, sequence, params.alias)
            } else {
                JPushInterface.deleteAlias(context, sequence)
            }
        }
    }
}
