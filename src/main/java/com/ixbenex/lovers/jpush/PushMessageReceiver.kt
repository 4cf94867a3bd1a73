package com.ixbenex.lovers.jpush

import android.content.Context
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.service.JPushMessageReceiver
import org.greenrobot.eventbus.EventBus

/**
 * Hands each pushed custom message to the app as a PushMsg on EventBus.
 */
class PushMessageReceiver : JPushMessageReceiver() {
    override fun onMessage(context: Context, customMessage: CustomMessage) {
        EventBus.getDefault().post(PushMsg(customMessage.contentType, customMessage.message))
    }
}
