/*
 * Application singleton that does its main setup only in the main process: storage, routing,
 * lifecycle tracking, and a server request for ad configuration that then initializes the injected
 * ad provider. It also serves as the provider's Controller, answering whether ads may show, the
 * channel, phone-state permission and debug mode. Lifecycle callbacks count started activities to
 * track foreground state. They post EventBus strings when the app enters or leaves the foreground,
 * and open a splash ad when the app returns after more than two minutes away. instance is only
 * valid once onCreate has assigned it.
 */
package com.ixbenex.lovers

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Process
import android.text.TextUtils

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import cn.jpush.android.api.JPushInterface
import cn.wandersnail.http.s.c_2

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.github.commons.base.AppHolder
import com.github.commons.util.Logger
import com.github.commons.util.SystemUtils
import com.github.router.AdData
import com.github.router.AdProvider
import com.mob.MobSDK
import com.tencent.mmkv.MMKV
import com.ixbenex.lovers.data.entity.AdResp
import com.ixbenex.lovers.data.entity.AppShareInfo
import com.ixbenex.lovers.net.ApiCallback
import com.ixbenex.lovers.net.ApiUtil
import com.ixbenex.lovers.util.UserSession.AppSettings
import com.ixbenex.lovers.util.Navigator

import org.greenrobot.eventbus.EventBus

import java.util.HashMap
import java.util.concurrent.Executors

import kotlin.jvm.JvmField

open class MyApplication : Application(), Application.ActivityLifecycleCallbacks, AdProvider.Controller {

    /**
     * Filled by ARouter injection in onCreate, which runs only in the main process, so it stays
     * null elsewhere and AdHelper then treats ads as unavailable.
     */
    @Autowired
    @JvmField
    var adProvider: AdProvider? = null

    /**
     * Assigned only 200 ms after a successful config response; canAdShow returns false while it is
     * null.
     */
    var adData: AdData? = null
    /**
     * Set to true on every outcome of the config request (success after the delay, failed
     * response, or error), so it marks completion rather than success.
     */
    var isConfigLoaded = false

    /**
     * Incremented only in main-process onActivityStarted but decremented in every
     * onActivityStopped. Reaching 1 means the app entered the foreground; 0 or below means it went
     * to the background.
     */
    private var activityCount = 0

    private var debugOverride = false

    /**
     * 上一次活动时间
     */
    private var lastActiveTime = 0L
    var userId: String? = null
    var token: String? = null
    var isLoggedIn = false
    var shareInfo: AppShareInfo? = null


    /**
     * MobSDK 是否已初始化
     */
    private var mobInitialized = false

    /**
     * 是否在前台
     */
    private var isForeground = true
    val executor = Executors.newCachedThreadPool()

    var wxAppId = ""

    companion object {
        private var app: MyApplication? = null

        /**
         * Throws NullPointerException if read before onCreate sets app.
         */
        val instance: MyApplication
            get() = app!!
    }

    private fun loadAdConfig() {
        val params: MutableMap<String, Any> = HashMap()
        params["appId"] = AppSettings.appId
        params["version"] = AppSettings.version
        params["channel"] = AppSettings.channel
        // The request sends appId, version and channel from AppSettings. Its callbacks run later,
        // and until one sets isConfigLoaded the ad config is unknown.
        ApiUtil.putWithParams(
            "/ad/config",
            params,
            c_2(AdResp::class.java),
            object : ApiCallback<AdResp>() {
                override fun onSuccess(resp: AdResp) {
                    if (resp.isSuccessful) {
                        Logger.d("AdDebug", "服务器广告配置：" + JSON.toJSONString(resp.data ?: "{}"))
                        val adData = resp.data
                        if (adData != null) {
                            adProvider?.initialize(this@MyApplication, this@MyApplication, adData)
                        }
                        // The provider is initialized first and adData is published 200 ms later,
                        // so canAdShow stays false in that gap. A successful response with null
                        // data skips initialization but still marks the config loaded, with adData
                        // null.
                        Handler().postDelayed(Runnable {
                            this@MyApplication.adData = adData
                            isConfigLoaded = true
                        }, 200L)
                    } else {
                        isConfigLoaded = true
                        Logger.e("AdDebug", "服务器广告配置获取失败：" + resp.msg)
                    }
                }

                override fun onError(t: Throwable) {
                    isConfigLoaded = true
                    Logger.e("AdDebug", "服务器广告配置获取失败：" + t.message)
                }
            })
    }

    /**
     * 获取进程名字
     */
    private fun getCurrentProcessName(): String? {
        val pid = Process.myPid()
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // Returns null when no running process matches this pid, which callers treat as not being
        // the main process.
        for (process in manager.runningAppProcesses) {
            if (process.pid == pid) {
                return process.processName
            }
        }
        return null
    }

    override fun onCreate() {
        super.onCreate()
        app = this
        // Main-process-only setup; the push initialization below runs in every process.
        if (packageName == getCurrentProcessName()) {
            MMKV.initialize(this)
            AppHolder.initialize(this)
            // Verbose logging is on in debug builds or while the stored count is positive. Each
            // start saves the decremented count, and the key is removed once it is zero or less.
            var logEnableCount = MMKV.defaultMMKV().decodeInt("log_enable_count")
            if (SystemUtils.isRunInDebug(this) || logEnableCount > 0) {
                Logger.setPrintLevel(62)
                ARouter.openLog()
                ARouter.openDebug()
                // Example: a stored 3 turns logging on and saves 2, while a stored 1 turns it on
                // and removes the key. In a debug build with no key, decodeInt gives 0, which
                // becomes -1 and takes the removal path.
                --logEnableCount
                if (logEnableCount <= 0) {
                    MMKV.defaultMMKV().remove("log_enable_count")
                } else {
                    MMKV.defaultMMKV().encode("log_enable_count", logEnableCount)
                }
            }
            ARouter.init(this)
            // Injection must come after ARouter.init and before loadAdConfig, whose success path
            // uses adProvider.
            ARouter.getInstance().inject(this)
            registerActivityLifecycleCallbacks(this)
            loadAdConfig()
        }
        JPushInterface.setDebugMode(isDebugEnabled)
        JPushInterface.init(this)
    }

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity?) {
        if (packageName == getCurrentProcessName()) {
            // 开屏广告
            if (canAdShow()) {
                // Runs before activityCount and lastActiveTime change. isForeground is false only
                // when returning from the background, and lastActiveTime then holds the moment the
                // app left. Example: leaving at time t and returning at t+121 s exceeds 120000 ms
                // and opens the splash; returning at t+90 s does not.
                if (!isForeground && System.currentTimeMillis() - lastActiveTime > 2 * 60 * 1000) {
                    // 2分钟后回来应用，尝试弹开屏广告
                    Navigator.showSplashAd(activity!!)
                }
            }
            lastActiveTime = System.currentTimeMillis()
            ++activityCount
            if (activityCount == 1) {
                isForeground = true
                EventBus.getDefault().post("tech.mkcx.location.ACTION_ON_APP_ENTER_FOREGROUND")
            }
        }
    }

    override fun onActivityResumed(activity: Activity?) {
    }

    override fun onActivityPaused(activity: Activity?) {}
    override fun onActivityStopped(activity: Activity?) {
        --activityCount
        if (activityCount <= 0) {
            isForeground = false
            EventBus.getDefault().post("tech.mkcx.location.ACTION_ON_APP_BACK_TO_BACKGROUND")
            // Records when the app left the foreground, for the two-minute check in
            // onActivityStarted.
            lastActiveTime = System.currentTimeMillis()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {}
    override fun onActivityDestroyed(activity: Activity?) {}

    override fun canAdShow(): Boolean {
        // All three must hold: ads not disabled in AppSettings; the remote showAd flag (taken as
        // true when appConfig is null); and adData.canShow (false until adData arrives).
        return !AppSettings.isAdDisabled && (AppSettings.appConfig?.showAd ?: true) && adData?.canShow ?: false
    }

    override fun appChannel(): String {
        return AppSettings.channel
    }

    override fun hasReadPhoneStatePermission(): Boolean {
        val topActivity = AppHolder.getInstance().topActivity
        // False when no activity is on top; otherwise requires READ_PHONE_STATE to be granted and
        // no rationale to be pending.
        return topActivity != null && ContextCompat.checkSelfPermission(
            topActivity,
            Manifest.permission.READ_PHONE_STATE
        ) == PackageManager.PERMISSION_GRANTED
                && !ActivityCompat.shouldShowRequestPermissionRationale(
            topActivity,
            Manifest.permission.READ_PHONE_STATE
        )
    }

    override fun isDebugMode(): Boolean {
        return isDebugEnabled
    }

    /**
     * 是否调试环境
     */
    val isDebugEnabled: Boolean
        get() = debugOverride || SystemUtils.isRunInDebug(this)

    /**
     * 强制切换是否为debug环境
     */
    fun setDebugOverride(override: Boolean) {
        debugOverride = override
    }

    /**
     * 初始化MobSDK
     */
    @Synchronized
    fun initMobSdk() {
        // The @Synchronized flag check makes MobSDK.init run at most once, even with concurrent
        // callers.
        if (!mobInitialized) {
            var app = AppSettings.appConfig?.mobTechApp
            // The remote key pair is used only when both the key and the secret are non-empty;
            // otherwise the default pair applies.
            if (TextUtils.isEmpty(app?.appKey) || TextUtils.isEmpty(app?.appSecret)) {
                app = AppSettings.defaultMobTechApp
            }
            // Throwing here leaves mobInitialized false, so a later call tries again.
            if (app == null) {
                throw NullPointerException()
            }
            MobSDK.init(this, app.appKey, app.appSecret)
            mobInitialized = true
        }
    }

    fun isForeground(): Boolean {
        return isForeground
    }
}
