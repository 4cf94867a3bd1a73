package com.ixbenex.lovers.jpush

/**
 * A pushed custom message, posted on EventBus; type "1" is a friend request.
 */
class PushMsg(val msgType: String?, val content: String?)
