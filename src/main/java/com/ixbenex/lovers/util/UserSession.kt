/*
 * Each getter reads and parses MMKV on every call, with no copy in memory, so a value written by a
 * setter is seen by the next read. setLoginData and clearLoginData also keep the user id and token
 * on MyApplication in step with the stored login data. The flag getters pick their own default
 * when no config is stored: VIP is required and Alipay enabled, but WeChat Pay disabled.
 */
package com.ixbenex.lovers.util

import com.alibaba.fastjson.JSON
import com.ixbenex.lovers.MyApplication
import com.ixbenex.lovers.data.entity.AppConfig
import com.ixbenex.lovers.data.entity.LoginRespData
import com.ixbenex.lovers.data.entity.AppConfig.MobTechApp
import com.tencent.mmkv.MMKV
import com.xiaa.withyou.R

/**
 * The signed-in user's login data and the server's app config, kept in MMKV so that they outlive
 * the process, and the app's own fixed settings in AppSettings.
 */
object UserSession {
    private const val KEY_LOGIN_DATA = "login_data"
    private const val KEY_APP_CONFIG = "app_config"
    private const val KEY_USERNAME = "username"

    object AppSettings {
        const val appId = "lovers"
        const val version = "1.0.0"
        const val channel = "official"
        const val isAdDisabled = false
        val defaultMobTechApp: MobTechApp? = MobTechApp("lovers-app-key", "lovers-app-secret")
        private const val AGREEMENT_URL = "https://app.lovers.example/agreement.html"
        private const val PRIVACY_URL = "https://app.lovers.example/privacy.html"

        /**
         * Read anew on each access through getAppConfig.
         */
        val appConfig: AppConfig?
            get() = getAppConfig()

        fun getAppName(): String = MyApplication.instance.getString(R.string.app_name)

        /**
         * False without a stored config.
         */
        fun isFeatureEnabled() = appConfig?.isFeatureEnabled == true

        /**
         * The config's URL when set, else the built-in one; privacyUrl works the same way.
         */
        fun agreementUrl(): String = appConfig?.agreementUrl ?: AGREEMENT_URL

        fun privacyUrl(): String = appConfig?.privacyUrl ?: PRIVACY_URL

        fun smsSignature(): String? = appConfig?.smsSignature

        /**
         * The number last logged in with, so the login screen is prefilled.
         */
        fun defaultPhone(): String? = getUsername()
    }

    fun getAppId() = AppSettings.appId

    fun getVersion() = AppSettings.version

    fun getChannel() = AppSettings.channel

    fun getAppName() = AppSettings.getAppName()

    /**
     * Same answer as isVipRequired.
     */
    fun isCharge() = isVipRequired()

    fun getAppConfig(): AppConfig? =
        MMKV.defaultMMKV().decodeString(KEY_APP_CONFIG)?.let { JSON.parseObject(it, AppConfig::class.java) }

    fun setAppConfig(config: AppConfig) {
        MMKV.defaultMMKV().encode(KEY_APP_CONFIG, JSON.toJSONString(config))
    }

    fun getLoginData(): LoginRespData? =
        MMKV.defaultMMKV().decodeString(KEY_LOGIN_DATA)?.let { JSON.parseObject(it, LoginRespData::class.java) }

    fun setLoginData(data: LoginRespData) {
        MMKV.defaultMMKV().encode(KEY_LOGIN_DATA, JSON.toJSONString(data))
        // Mirrors the id and token on MyApplication; clearLoginData resets both to null.
        MyApplication.instance.userId = data.userInfo?.id
        MyApplication.instance.token = data.token
    }

    fun clearLoginData() {
        MMKV.defaultMMKV().remove(KEY_LOGIN_DATA)
        MyApplication.instance.userId = null
        MyApplication.instance.token = null
    }

    fun getToken(): String? = getLoginData()?.token

    fun getUsername(): String? = MMKV.defaultMMKV().decodeString(KEY_USERNAME)

    fun setUsername(username: String) {
        MMKV.defaultMMKV().encode(KEY_USERNAME, username)
    }

    /**
     * A missing or empty token counts as signed out.
     */
    fun isLoggedIn() = !getToken().isNullOrEmpty()

    fun isVip() = getLoginData()?.userInfo?.isVip == true

    /**
     * Without a stored config, or with the flag unset, VIP counts as required.
     */
    fun isVipRequired() = getAppConfig()?.isVipRequired ?: true

    fun isWxPayEnabled() = getAppConfig()?.isWxPayEnabled == true

    /**
     * Unlike isWxPayEnabled, a missing config or flag means enabled.
     */
    fun isAliPayEnabled() = getAppConfig()?.isAliPayEnabled ?: true
}
