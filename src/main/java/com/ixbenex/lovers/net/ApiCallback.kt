package com.ixbenex.lovers.net

import cn.wandersnail.http.r.d_2
import retrofit2.Response

/**
 * A request callback that hands on the converted body, or an error when there is none.
 */
abstract class ApiCallback<T> : d_2<T> {
    abstract fun onSuccess(resp: T)

    override fun c(response: Response<*>, resp: T?) {
        if (resp != null) {
            onSuccess(resp)
        } else {
            onError(IllegalStateException("HTTP ${response.code()}: no body"))
        }
    }
}
