/*
 * Holds the unread message list and a loading flag for the message screen, and talks to the server
 * through ApiUtil. loadUnreadMessages fetches up to 100 unread messages and publishes them. It
 * then marks as read each one whose type is not 1. respondFriendRequest sends the user's answer
 * for one message; on success it marks that message read and reloads the list. Both methods share
 * loading, and a load is skipped while it is true.
 */
package com.ixbenex.lovers.ui.msg

import androidx.lifecycle.MutableLiveData

import cn.wandersnail.http.s.c_2

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.github.commons.util.Logger
import com.github.commons.util.ToastUtils
import com.ixbenex.lovers.data.entity.Msg
import com.ixbenex.lovers.data.entity.MsgResp
import com.ixbenex.lovers.data.entity.Resp
import com.ixbenex.lovers.net.ApiCallback
import com.ixbenex.lovers.net.ApiUtil
import com.ixbenex.lovers.ui.BaseViewModel
import com.xiaa.withyou.R

class MsgViewModel : BaseViewModel(){
    val loading = MutableLiveData<Boolean>()
    val messages: MutableLiveData<List<Msg>> = MutableLiveData()
    init {
        // Starting with an empty list means observers receive a list rather than null before the
        // first load.
        messages.value = emptyList()
    }

    private fun sendMarkReadRequest(id: Int) {
        val json = JSONObject()
        // For id 7 the body is {"ids":[7]}.
        json["ids"] = arrayListOf<Int>(id)
        val body = json.toJSONString()
        ApiUtil.putWithBody(
            "/msg/mark/read", body,
            c_2(Resp::class.java),
            MarkReadCallback()
        )
    }

    fun respondFriendRequest(msg: Msg, agree: Boolean) {
        loading.value = true
        val json = JSON.parseObject(msg.extras)
        val params = HashMap<String, Any>()
        // observerId is copied from the message extras; the !! throws if that key is missing.
        params["observerId"] = json["observerId"]!!
        params["agree"] = agree
        ApiUtil.putWithParams(
            "/friend/share/locreqcallback",
            params,
            c_2(Resp::class.java),
            object : ApiCallback<Resp>() {
                override fun onSuccess(response: Resp) {
                    loading.value = false
                    // A response code of 315 is handled like success. loading is cleared before
                    // loadUnreadMessages so the reload is not skipped by its guard.
                    if (response.isSuccessful || response.code == 315) {
                        sendMarkReadRequest(msg.id)
                        loadUnreadMessages()
                    } else {
                        ToastUtils.showShort(response.msg)
                    }
                }

                override fun onError(t: Throwable) {
                    loading.value = false
                    ToastUtils.showShort(R.string.server_access_fail_try_later)
                }
            })
    }

    fun loadUnreadMessages() {
        // The guard prevents overlapping loads, and it also skips a load started while a
        // respondFriendRequest call is still pending.
        if (loading.value == true) return
        loading.value = true
        ApiUtil.getRequest(
            "/msg/unread/list?size=100",
            c_2(MsgResp::class.java),
            object : ApiCallback<MsgResp>() {
                override fun onSuccess(resp: MsgResp) {
                    loading.value = false
                    if (resp.isSuccessful) {
                        // Null data or null records become an empty list, so the screen clears
                        // instead of keeping old rows.
                        messages.value = resp.data?.records ?: emptyList()
                        resp.data?.records?.forEach {
                            // Messages of type 1 stay unread, so they reappear on later loads
                            // until respondFriendRequest marks them read.
                            if (it.type != 1) {
                                sendMarkReadRequest(it.id)
                            }
                        }
                    } else Logger.e("MsgViewModel", "未读消息获取失败：msg = ${resp.msg}")
                }

                override fun onError(t: Throwable) {
                    loading.value = false
                    Logger.e("MsgViewModel", "未读消息获取失败：$t")
                }
            })
    }

    /**
     * 标记消息已读回调
     */
    class MarkReadCallback : ApiCallback<Resp>() {
        /**
         * Only logs the outcome; no LiveData changes, so the list shown is unaffected.
         */
        override fun onSuccess(resp: Resp) {
            if (resp.isSuccessful) Logger.d("MsgViewModel", "标记消息已读成功")
            else Logger.e("MsgViewModel", "标记消息已读失败：" + resp.msg)
        }

        override fun onError(t: Throwable) {
            Logger.e("MsgViewModel", "标记消息已读失败：$t")
        }
    }
}
