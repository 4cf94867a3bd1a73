package com.ixbenex.lovers.entity

/**
 * The result map that Alipay's PayTask.payV2 returns.
 */
class AliPayResult(rawResult: Map<String, String>?) {
    val resultStatus: String? = rawResult?.get("resultStatus")
    val result: String? = rawResult?.get("result")
    val memo: String? = rawResult?.get("memo")
}
