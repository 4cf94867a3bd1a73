/*
 * Holds the two network steps used by the splash screen. Share info is requested once and, on
 * success with data, stored in MyApplication.instance.shareInfo; failures are only logged.
 * tryAutoLogin reports through its callback whether a token login succeeded.
 */
package com.ixbenex.lovers.ui.splash

import cn.wandersnail.http.s.c_2
import com.github.commons.util.Logger
import com.tencent.mmkv.MMKV
import com.ixbenex.lovers.MyApplication
import com.ixbenex.lovers.data.entity.AppShareInfoResp
import com.ixbenex.lovers.net.ApiCallback
import com.ixbenex.lovers.net.ApiUtil
import com.ixbenex.lovers.ui.BaseViewModel
import com.ixbenex.lovers.util.UserSession.AppSettings

class SplashViewModel : BaseViewModel() {
    /**
     * 获取APP分享信息
     */
    fun fetchAppShareInfo() {
        val params = HashMap<String, Any>()
        params["appId"] = AppSettings.appId
        ApiUtil.putWithParams("/app/share/info", params, c_2(AppShareInfoResp::class.java), ShareInfoCallback())
    }

    class ShareInfoCallback : ApiCallback<AppShareInfoResp>() {
        override fun onSuccess(resp: AppShareInfoResp) {
            // Share info is stored only when the response is successful and carries data.
            if (resp.isSuccessful && resp.data != null) {
                MyApplication.instance.shareInfo = resp.data
            } else {
                Logger.e("SplashViewModel", "APP分享信息获取失败：${resp.msg}")
            }
        }

        override fun onError(t: Throwable) {
            Logger.e("SplashViewModel", "APP分享信息获取失败：${t.message}")
        }
    }

    fun tryAutoLogin(callback: (Boolean) -> Unit) {
        // When the auto_login flag is absent or false, the callback gets false synchronously and
        // no request is made.
        if (!MMKV.defaultMMKV().decodeBool("auto_login")) {
            callback.invoke(false)
        } else {
            ApiUtil.loginByToken { loggedIn -> callback.invoke(loggedIn) }
        }
    }
}
