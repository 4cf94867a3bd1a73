package com.ixbenex.lovers.entity

/**
 * WeChat's answer to a payment request (BaseResp.errCode), posted on EventBus.
 */
class WXPayResult(val code: Int)
