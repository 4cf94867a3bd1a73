/*
 * Holds the bond list and the request flags for BondActivity, and calls the server through
 * ApiUtil. loadObservedList fetches the list and replaces observedList on success. unbindObserved
 * sends a delete by id. On success it refetches the list and posts an event on the default
 * EventBus. loading and deleting are set true before their request and set back to false in both
 * the success and error callbacks.
 */
package com.ixbenex.lovers.ui.friends

import androidx.lifecycle.MutableLiveData
import cn.wandersnail.http.s.c_2
import com.github.commons.util.Logger
import com.github.commons.util.ToastUtils
import com.ixbenex.lovers.data.entity.ObserverObserved
import com.ixbenex.lovers.data.entity.ObserverObservedListResp
import com.ixbenex.lovers.data.entity.Resp
import com.ixbenex.lovers.net.ApiCallback
import com.ixbenex.lovers.net.ApiUtil
import com.ixbenex.lovers.ui.BaseViewModel
import org.greenrobot.eventbus.EventBus

/**
 * @description: 配对
 */
open class BondViewModel: BaseViewModel() {
    val loading = MutableLiveData<Boolean>()
    /**
     * The list starts empty rather than null, so the first observer gets a list.
     */
    val observedList = MutableLiveData<List<ObserverObserved>>().apply {
        value = emptyList()
    }
    val deleting = MutableLiveData<Boolean>()

    fun loadObservedList() {
        loading.value = true
        ApiUtil.getRequest(
            "/friend/share/observed/list",
            c_2(ObserverObservedListResp::class.java),
            object : ApiCallback<ObserverObservedListResp>() {
                override fun onSuccess(resp: ObserverObservedListResp) {
                    loading.value = false
                    if (resp.isSuccessful) {
                        // The data is copied into a new list. The !! throws if a successful
                        // response carries null data.
                        observedList.value = ArrayList(resp.data!!)
                    } else {
                        // On a server-side failure only a log entry is written, and the current
                        // list stays as it is.
                        Logger.e(
                            "FriendsViewModel",
                            "被监护人列表获取失败，msg = ${resp.msg}，data.size = ${resp.data?.size}"
                        )
                    }
                }

                override fun onError(t: Throwable) {
                    loading.value = false
                    Logger.e("FriendsViewModel", "被监护人列表获取失败：$t")
                }

            })
    }

    fun unbindObserved(observerObserved: ObserverObserved) {
        deleting.value = true
        val map = HashMap<String, Any>().apply {
            // Only the entry's id is sent to identify what to delete.
            put("id", observerObserved.id)
        }
        ApiUtil.putWithParams(
            "/friend/share/delete",
            map,
            c_2(Resp::class.java),
            object : ApiCallback<Resp>() {
                override fun onSuccess(resp: Resp) {
                    deleting.value = false
                    if (resp.isSuccessful) {
                        // The list is fetched again instead of removing the item locally, so it
                        // matches the server.
                        loadObservedList()
                        // The event is a plain String, so only subscribers taking a String
                        // parameter receive it.
                        EventBus.getDefault().post("com.ixbenex.lovers.ACTION_ON_UNBIND")
                    } else {
                        ToastUtils.showShort("解绑失败")
                    }
                }

                // A network error shows the same toast as a refusal from the server.
                override fun onError(t: Throwable) {
                    deleting.value = false
                    ToastUtils.showShort("解绑失败")
                }

            })
    }
}
