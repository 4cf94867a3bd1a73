/*
 * The mine tab's view model fills both counts from server requests whose callbacks set the
 * LiveData on success and only log on failure. A failed load therefore keeps the previous value,
 * which is 0 at first. The service e-mail is read from the app config cached by UserSession, with
 * no request.
 */
package com.ixbenex.lovers.ui.mine

import android.view.View
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.http.s.c_2
import com.github.commons.util.Logger
import com.ixbenex.lovers.data.entity.MsgResp
import com.ixbenex.lovers.data.entity.ObserverObservedListResp
import com.ixbenex.lovers.net.ApiCallback
import com.ixbenex.lovers.net.ApiUtil
import com.ixbenex.lovers.ui.BaseViewModel
import com.ixbenex.lovers.util.Navigator
import com.ixbenex.lovers.util.UserSession

/**
 * The mine tab: unread messages, how many people the user observes, and the service e-mail.
 */
class MineViewModel : BaseViewModel() {
    val unreadCount = MutableLiveData<Int>().apply { value = 0 }
    val observedCount = MutableLiveData<Int>().apply { value = 0 }
    val serviceEmail = MutableLiveData<String>()
    val deleting = MutableLiveData<Boolean>()

    fun loadUnreadCount() {
        // The count is the number of records in the returned page, requested with size=100, not a
        // total field.
        ApiUtil.getRequest("/msg/unread/list?size=100", c_2(MsgResp::class.java), object : ApiCallback<MsgResp>() {
            override fun onSuccess(resp: MsgResp) {
                if (resp.isSuccessful && resp.data != null) {
                    unreadCount.value = resp.data!!.records.size
                } else {
                    Logger.e("MineViewModel", "未读消息条数获取失败：" + resp.msg)
                }
            }

            override fun onError(t: Throwable) {
                Logger.e("MineViewModel", "未读消息条数获取失败：" + t.message)
            }
        })
    }

    fun loadObservedCount() {
        ApiUtil.getRequest(
            "/friend/share/observed/list",
            c_2(ObserverObservedListResp::class.java),
            object : ApiCallback<ObserverObservedListResp>() {
                override fun onSuccess(resp: ObserverObservedListResp) {
                    if (resp.isSuccessful && resp.data != null) {
                        // The observed count is the length of the returned list.
                        observedCount.value = resp.data!!.size
                    } else {
                        Logger.e("MineViewModel", "被监护人数量获取失败：" + resp.msg)
                    }
                }

                override fun onError(t: Throwable) {
                    Logger.e("MineViewModel", "被监护人数量获取失败：" + t.message)
                }
            })
    }

    fun loadServiceEmail() {
        // Null when no config is cached.
        serviceEmail.value = UserSession.getAppConfig()?.serviceEmail
    }

    fun onObservedClick(v: View) {
        // Opens the bond screen.
        Navigator.openBond(v.context)
    }
}
