/*
 * Builds and sends the app's server requests. Every request helper first builds fresh header
 * settings: the app id, a millisecond timestamp, an MD5 signature over both, device model, brand
 * and manufacturer, and the stored token when there is one. It then appends the path to the
 * resolved base URL and passes the settings, converter and callback through the chained calls on
 * j. The config, login and token calls start from the shared common parameters, add address fields
 * taken from MyApplication, and send them with putWithParams. Their private callbacks write
 * successful results into UserSession, record the config fetch time in MMKV, post EventBus events
 * and report the outcome to caller lambdas.
 */
package com.ixbenex.lovers.net

import android.os.Build
import android.text.TextUtils
import cn.wandersnail.http.g
import cn.wandersnail.http.j
import cn.wandersnail.http.r.d_2
import cn.wandersnail.http.s.c_2
import com.alibaba.fastjson.JSON
import com.github.commons.util.EncryptUtils
import com.github.commons.util.Logger
import com.github.commons.util.NetworkUtils
import com.tencent.mmkv.MMKV
import com.ixbenex.lovers.MyApplication
import com.ixbenex.lovers.data.entity.AppConfigResp
import com.ixbenex.lovers.data.entity.LoginResp
import com.ixbenex.lovers.data.entity.LoginRespData
import com.ixbenex.lovers.data.entity.Resp
import com.ixbenex.lovers.util.UserSession
import org.greenrobot.eventbus.EventBus
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Response

object ApiUtil {
    /**
     * 服务端地址
     */
    lateinit var baseUrl: String

    /**
     * Joins the entries as key=value pairs after a leading '?', with '&' between them, using each
     * value's string form unchanged and in the map's iteration order. For example {a=1, b=2} gives
     * ?a=1&b=2, and an empty map gives just '?'.
     */
    fun buildQueryString(params: Map<String, Any>): String {
        val queryString = StringBuilder("?")
        for (entry in params.entries) {
            // The builder holds only '?' until the first pair is added, so the first pair gets no
            // '&' in front of it.
            if (queryString.toString() != "?") {
                queryString.append("&")
            }
            queryString.append(entry.key + "=" + entry.value)
        }
        return queryString.toString()
    }

    /**
     * Sets the default server address the first time this is read while baseUrl is unset; a value
     * assigned earlier is kept.
     */
    fun resolveBaseUrl(): String {
        if (!::baseUrl.isInitialized) {
            baseUrl = "https://app.lovers.example/lpcp"
        }
        return baseUrl
    }

    /**
     * Returns a new map on each call, so callers can add their own keys without affecting other
     * requests.
     */
    fun commonParams(): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        map["version"] = UserSession.getVersion()
        map["channel"] = UserSession.getChannel()
        map["appName"] = UserSession.getAppName()
        map["appId"] = UserSession.getAppId()
        return map
    }

    /**
     * Rebuilt for every request, so each request carries a current timestamp and a signature
     * computed from it.
     */
    fun buildHeaderConfig(): g {
        val config = g()
        config.b = 20
        val map: MutableMap<String, String> = HashMap()
        val ts = System.currentTimeMillis().toString()
        // The signature is the MD5 of the app id, a dot and the same timestamp sent in
        // SSpl-Timestamp; app id A with ts 123 signs the string A.123.
        val sign = EncryptUtils.getMD5Code("${UserSession.getAppId()}.$ts")
        map["SSpl-AppId"] = UserSession.getAppId()
        map["SSpl-Timestamp"] = ts
        map["SSpl-Sign"] = sign
        map["Dev-Model"] = Build.MODEL
        map["Dev-Brand"] = Build.BRAND
        map["Dev-Manufacturer"] = Build.MANUFACTURER

        val token = UserSession.getToken()
        // The token header is added only when a non-empty token is stored, so requests sent before
        // login carry no token header.
        if (token != null && token.isNotEmpty()) {
            map["token"] = token
        }
        config.d = map
        return config
    }

    fun fetchAppConfig(force: Boolean = false) {
        // MMKV returns 0 when no time is stored, so the first call fetches regardless of the
        // interval.
        val time = MMKV.defaultMMKV().decodeLong("last_get_config_time")
        val application = MyApplication.instance
        //每半个小时获取一次配置
        if (force || !application.isLoggedIn || System.currentTimeMillis() - time >= 30 * 60 * 1000) {
            // Captured before the request so that the callback marks the user as logged in only if
            // a user id existed when the fetch began.
            val hasUserId = !TextUtils.isEmpty(application.userId)
            val params: MutableMap<String, Any> = commonParams()
            var isExactAddress = false
            val token: String? = application.token
            // A non-empty token is sent as address with isExactAddress true; otherwise the user
            // id, or an empty string, is sent with isExactAddress false.
            if (token != null && token.isNotEmpty()) {
                params["address"] = token
                isExactAddress = true
            } else {
                params["address"] = application.userId ?: ""
            }

            params["isExactAddress"] = isExactAddress
            params["isWifiConnected"] = NetworkUtils.isCurrentNetworkWifi(MyApplication.instance)
            putWithParams(
                "/app/config", params, c_2(AppConfigResp::class.java),
                AppConfigCallback(application, hasUserId)
            )
        }
    }

    /**
     * address holds the user id when present. fullAddress uses the token first, falls back to the
     * user id, and is left out when both are empty. The default callback ignores the result.
     */
    fun login(
        username: String,
        code: String,
        callback: (Boolean, String, LoginRespData?) -> Unit = { _: Boolean, _: String, _: LoginRespData? -> }
    ) {
        val params = commonParams()
        params["username"] = username
        params["code"] = code
        params["isCharge"] = UserSession.isCharge()
        val application = MyApplication.instance
        val userId = application.userId
        if (!TextUtils.isEmpty(userId)) {
            params["address"] = userId!!
        }
        val token: String? = application.token
        if (!TextUtils.isEmpty(token)) {
            params["fullAddress"] = token!!
        } else if (!TextUtils.isEmpty(userId)) {
            params["fullAddress"] = userId!!
        }

        putWithParams("/login/app/phone", params, c_2(LoginResp::class.java), LoginCallback(username, callback))
    }

    /**
     * Sends the same parameters as login except username and code, and reports the outcome to the
     * caller as a single Boolean.
     */
    fun loginByToken(callback: (Boolean) -> Unit) {
        val params = commonParams()
        params["isCharge"] = UserSession.isCharge()
        val application = MyApplication.instance
        val userId = application.userId
        if (!TextUtils.isEmpty(userId)) {
            params["address"] = userId!!
        }
        val token: String? = application.token
        if (!TextUtils.isEmpty(token)) {
            params["fullAddress"] = token!!
        } else if (!TextUtils.isEmpty(userId)) {
            params["fullAddress"] = userId!!
        }

        putWithParams("/login/app/token", params, c_2(LoginResp::class.java), TokenLoginCallback(callback))
    }

    /**
     * The fetch time is saved only after a successful response with data, which restarts the
     * 30-minute interval in fetchAppConfig. A failed response leaves the saved time unchanged, so
     * the next call fetches again.
     */
    private class AppConfigCallback(
        private val application: MyApplication,
        private val hasUserId: Boolean
    ) : ApiCallback<AppConfigResp>() {
        override fun onSuccess(resp: AppConfigResp) {
            if (resp.isSuccessful && resp.data != null) {
                UserSession.setAppConfig(resp.data!!)
                application.initMobSdk()
                if (hasUserId) {
                    application.isLoggedIn = true
                }
                Logger.d("HttpUtil", "APP配置：${JSON.toJSONString(resp.data)}")
                MMKV.defaultMMKV().encode("last_get_config_time", System.currentTimeMillis())
                EventBus.getDefault().post("com.ixbenex.lovers.ACTION_ON_APP_CONFIG_GOT")
            } else {
                Logger.e("HttpUtil", "APP配置获取失败：${resp.msg}")
            }
        }

        override fun onError(t: Throwable) {
            Logger.e("HttpUtil", "APP配置获取失败：${t.message}")
        }
    }
    /**
     * Saves the login data and username only when the response succeeded and carries data. Any
     * other outcome reports false with the server message or the default failure text.
     */
    private class LoginCallback(
        private val username: String,
        private val callback: (Boolean, String, LoginRespData?) -> Unit
    ) : d_2<LoginResp> {
        override fun c(response: Response<*>, resp: LoginResp?) {
            if (resp != null && resp.isSuccessful && resp.data != null) {
                UserSession.setLoginData(resp.data!!)
                UserSession.setUsername(username)
                callback.invoke(true, "", resp.data)
            } else {
                callback.invoke(false, resp?.msg ?: "登录失败", null)
            }
        }

        override fun onError(t: Throwable) {
            Logger.e("HttpUtil", "登录失败：${t.message}")
            callback.invoke(false, "登录失败", null)
        }
    }

    /**
     * A non-null but unsuccessful response posts the forced-offline event unless force is set. The
     * caller gets true only for a non-null, successful response.
     */
    private class TokenCheckCallback(private val force: Boolean, private val callback: (Boolean) -> Unit) : d_2<Resp> {
        override fun c(response: Response<*>, resp: Resp?) {
            if (resp != null) {
                if (!resp.isSuccessful && !force) {
                    EventBus.getDefault().post("tech.mkcx.location.ACTION_ON_FORCED_TO_GO_OFFLINE")
                }
            }
            callback.invoke(resp != null && resp.isSuccessful)
        }

        /**
         * Errors report false but post no offline event, so a lost connection does not force the
         * user offline.
         */
        override fun onError(t: Throwable) {
            callback.invoke(false)
            Logger.e("HttpUtil", "token有效性查询失败：${t.message}")
        }
    }

    /**
     * Stores the login data on success. Any other outcome, including a null response, reports
     * false and logs the server message.
     */
    private class TokenLoginCallback(private val callback: (Boolean) -> Unit) : d_2<LoginResp> {
        override fun c(response: Response<*>, resp: LoginResp?) {
            if (resp != null && resp.isSuccessful && resp.data != null) {
                UserSession.setLoginData(resp.data!!)
                callback.invoke(true)
            } else {
                callback.invoke(false)
                Logger.e("HttpUtil", "token登录失败：${resp?.msg}")
            }
        }

        override fun onError(t: Throwable) {
            callback.invoke(false)
            Logger.e("HttpUtil", "token登录失败：${t.message}")
        }
    }

    /**
     * Sends only the signed headers, with no parameters. force decides whether a rejected token
     * triggers the offline event in TokenCheckCallback.
     */
    fun checkTokenExpires(force: Boolean, callback: (Boolean) -> Unit = {}) {
        getRequest("/check/token/valid", c_2(Resp::class.java), TokenCheckCallback(force, callback))
    }

    /**
     * Each helper concatenates resolveBaseUrl and path directly. The default base URL has no
     * trailing slash, so paths here begin with '/'.
     */
    fun <T> putRequest(path: String, converter: Converter<ResponseBody, T>, callback: d_2<T>) {
        val config = buildHeaderConfig()
        j.g().g(config).l(resolveBaseUrl() + path).h(converter).a(callback)
    }

    fun <T> getRequest(path: String, converter: Converter<ResponseBody, T>, callback: d_2<T>) {
        val config = buildHeaderConfig()
        j.c().f(config).h(resolveBaseUrl() + path).g(converter).a(callback)
    }

    fun <T> getWithParams(path: String, params: Map<String, Any>, converter: Converter<ResponseBody, T>, callback: d_2<T>) {
        val config = buildHeaderConfig()
        // params are turned into a query string and appended to the URL after the path.
        j.c().f(config).h(resolveBaseUrl() + path + buildQueryString(params)).g(converter).a(callback)
    }

    fun <T> postRequest(path: String, converter: Converter<ResponseBody, T>, callback: d_2<T>) {
        val config = buildHeaderConfig()
        j.a().g(config).l(resolveBaseUrl() + path).h(converter).a(callback)
    }

    fun <T> putWithBody(path: String, body: String, converter: Converter<ResponseBody, T>, callback: d_2<T>) {
        val config = buildHeaderConfig()
        // The caller supplies the body already serialized as a String.
        j.g().g(config).l(resolveBaseUrl() + path).h(converter).i(body).a(callback)
    }

    fun <T> putWithParams(path: String, params: Map<String, Any>, converter: Converter<ResponseBody, T>, callback: d_2<T>) {
        val config = buildHeaderConfig()
        // fetchAppConfig, login and loginByToken all send their parameters through this method,
        // which passes the params map to j instead of into the URL.
        j.g().j(params).g(config).l(resolveBaseUrl() + path).h(converter).a(callback)
    }

    fun <T> postWithParams(path: String, params: Map<String, Any>, converter: Converter<ResponseBody, T>, callback: d_2<T>) {
        val config = buildHeaderConfig()
        j.a().j(params).g(config).l(resolveBaseUrl() + path).h(converter).a(callback)
    }

    fun <T> postWithBody(path: String, body: String, converter: Converter<ResponseBody, T>, callback: d_2<T>) {
        val config = buildHeaderConfig()
        j.a().g(config).l(resolveBaseUrl() + path).h(converter).i(body).a(callback)
    }
}
