/*
 * Holds the selected main tab (starting at 1) and an unread-message flag for MainActivity.
 * loadUnreadMessages requests up to 100 unread messages and sets the flag when any record has type
 * 1. A failed or unsuccessful response only logs and leaves the flag unchanged; only setUnread can
 * clear it.
 */
package com.ixbenex.lovers.ui.main

import androidx.lifecycle.MutableLiveData
import cn.wandersnail.http.s.c_2
import com.github.commons.util.Logger
import com.ixbenex.lovers.data.entity.MsgResp
import com.ixbenex.lovers.net.ApiCallback
import com.ixbenex.lovers.net.ApiUtil
import com.ixbenex.lovers.ui.BaseViewModel

class MainViewModel : BaseViewModel() {
    val tabLiveData = MutableLiveData<Int>()
    private var unreadFlag = false
    val unreadLiveData = MutableLiveData<Boolean>()

    init {
        // Starts on the location tab, so a fresh start shows slot 1.
        tabLiveData.value = 1
    }

    fun setTab(tab: Int) {
        // Skips equal values so observers are not notified again. For example, with tab 1 current,
        // setTab(1) does nothing.
        if (tabLiveData.value == null || tab != tabLiveData.value) {
            tabLiveData.value = tab
        }
    }

    fun hasUnread() = unreadFlag

    fun loadUnreadMessages() {
        ApiUtil.getRequest(
            "/msg/unread/list?size=100",
            c_2(MsgResp::class.java),
            object : ApiCallback<MsgResp>() {
                override fun onSuccess(resp: MsgResp) {
                    if (resp.isSuccessful && resp.data != null) {
                        // Only sets the flag once. The hasUnread check skips later type 1 records,
                        // though the loop still walks all of them.
                        for (msg in resp.data!!.records) {
                            if (msg.type == 1 && !hasUnread()) {
                                setUnread(true)
                            }
                        }
                    } else {
                        Logger.e("LocationViewModel", "未读消息条数获取失败：" + resp.msg)
                    }
                }

                override fun onError(t: Throwable) {
                    Logger.e("LocationViewModel", "未读消息条数获取失败：" + t.message)
                }
            })
    }

    /**
     * Plain assignment with no notification; callers read it through hasUnread.
     */
    fun setUnread(unread: Boolean) {
        unreadFlag = unread
    }
}
