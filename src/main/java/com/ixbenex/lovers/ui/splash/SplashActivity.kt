/*
 * Runs the app's launch sequence: it starts LocationService, fetches the app config and share
 * info, shows a one-time policy dialog, requests storage, location and phone-state permissions,
 * then shows a splash ad while checking auto login. Permission results flow from ensurePermissions
 * into the requester callback, which allows at most one delayed retry before moving on to
 * showAdAndAutoLogin. The ad callback and the login callback run independently, each setting its
 * own flag, and proceedIfReady navigates only once both are set. The splash ad also receives this
 * activity's resume, stop and destroy events.
 */
package com.ixbenex.lovers.ui.splash

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.github.commons.helper.PermissionsRequester
import com.github.commons.util.Logger
import com.github.commons.util.UiUtils
import com.github.router.SplashAd
import com.tencent.mmkv.MMKV
import com.ixbenex.lovers.AdHelper
import com.ixbenex.lovers.MyApplication
import com.ixbenex.lovers.net.ApiUtil
import com.ixbenex.lovers.service.LocationService
import com.ixbenex.lovers.ui.login.PolicyDialog
import com.ixbenex.lovers.util.Navigator
import com.xiaa.withyou.R

class SplashActivity : AppCompatActivity() {
    private val permissionRequester by lazy { PermissionsRequester(this) }
    private val viewModel by lazy { ViewModelProvider(this).get(SplashViewModel::class.java) }
    private var splashAd: SplashAd? = null
    /**
     * Set when the ad finishes or when no ad could be created; proceedIfReady needs this and
     * autoLoginChecked both true.
     */
    private var adFinished = false
    private var autoLoginChecked = false
    /**
     * Meaningful only after autoLoginChecked is true; it picks the login screen over the main
     * screen.
     */
    private var loginRequired = false
    private var permissionRequested = false // 延迟请求未授予的权限时，防止死循环

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startService(Intent(this, LocationService::class.java))
        ApiUtil.fetchAppConfig(true)
        // 预取APP分享信息
        viewModel.fetchAppShareInfo()
        setContentView(R.layout.activity_splash)
        viewModel.bindLifecycle(lifecycle)
        viewModel.bindActivity(this)
        // On Q and later with no location granted, the list is storage, coarse, fine, background,
        // plus phone state unless that was marked as refused.
        val permissions = arrayListOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Q and later, foreground location is added only when coarse location is missing,
            // but background location is always added.
            if (!permissionRequester.hasPermissions(arrayListOf(Manifest.permission.ACCESS_COARSE_LOCATION))) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
            }
            permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        } else {
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        // A key that was never written decodes as false, so phone state is requested until
        // requestPermissionsDelayed stores the marker.
        if (!MMKV.defaultMMKV().decodeBool("deny_read_phone_state_permission")) {
            permissions.add(Manifest.permission.READ_PHONE_STATE)
        }
        // A retry happens only when the callback's list includes fine location, phone state,
        // storage (before Q) or background location (Q and later); for example, on Q a list
        // holding only storage goes straight to the ad.
        permissionRequester.setCallback {
            if (it.isNotEmpty() &&
                (it.contains(Manifest.permission.ACCESS_FINE_LOCATION)
                        || (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && it.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        || it.contains(Manifest.permission.READ_PHONE_STATE)
                        || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && it.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)))
            ) {
                requestPermissionsDelayed(ArrayList(it))
            } else {
                showAdAndAutoLogin()
            }
        }
        // The flag is written only after the user agrees, so declining closes the app and the
        // dialog appears again on the next launch.
        if (!MMKV.defaultMMKV().decodeBool("policy_shown")) {
            val dialog = PolicyDialog(this)
            dialog.listener = { agree ->
                if (agree) {
                    MMKV.defaultMMKV().encode("policy_shown", true)
                    ensurePermissions(permissions)
                } else {
                    finish()
                }
            }
            dialog.setCancelable(false)
            dialog.show()
        } else {
            ensurePermissions(permissions)
        }
    }

    private fun ensurePermissions(permissions: ArrayList<String>) {
        if (!permissionRequester.hasPermissions(permissions)) {
            permissionRequester.checkAndRequest(permissions)
        } else {
            showAdAndAutoLogin()
        }
    }

    private fun requestPermissionsDelayed(permissions: ArrayList<String>) {
        // The second round of results always proceeds to the ad, whatever is still missing.
        if (permissionRequested) {
            showAdAndAutoLogin()
        } else {
            permissionRequested = true
            // Requests again 200 ms later, posted on the container view.
            findViewById<FrameLayout>(com.ixbenex.lovers.R.id.container).postDelayed({
                // 拒绝过读取手机状态权限时做标记，以后不再申请
                if (permissions.contains(Manifest.permission.READ_PHONE_STATE)) {
                    // After this, onCreate leaves phone state out of the list on later launches.
                    MMKV.defaultMMKV().encode("deny_read_phone_state_permission", true)
                }
                permissionRequester.checkAndRequest(permissions)
            }, 200)
        }
    }

    private fun showAdAndAutoLogin() {
        val app = MyApplication.instance
        // The wait runs on the app executor so that Thread.sleep does not block the UI thread.
        app.executor.execute {
            // 倒数计时，等待广告数据回来
            var timeout = 3000
            while (timeout > 0 && app.adData == null && !app.isConfigLoaded) {
                Thread.sleep(100)
                timeout -= 100
            }
            // Ad views must be created on the UI thread.
            runOnUiThread {
                splashAd = AdHelper.createSplashAd(this, findViewById(com.ixbenex.lovers.R.id.container), UiUtils.getDisplayScreenHeight(), 0L)
                splashAd?.run {
                    show {
                        adFinished = true
                        proceedIfReady()
                    }
                } ?: let {
                    Logger.d("AdDebug", "splashAd is null")
                    adFinished = true
                }
                // The login check starts right away, so it runs while the ad is showing.
                tryAutoLogin()
            }
        }
    }

    private fun tryAutoLogin() {
        viewModel.tryAutoLogin {
            autoLoginChecked = true
            loginRequired = !it
            proceedIfReady()
        }
    }

    private fun proceedIfReady() {
        // Called from both callbacks; only the later of the two navigates.
        if (adFinished && autoLoginChecked) {
            if (loginRequired) {
                Navigator.goLogin(this)
            } else {
                Navigator.goMain(this)
            }
            // The splash screen is closed so it is not left behind the next screen.
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Both keys are consumed, so the user cannot leave during the splash flow.
        return if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            true // 拦截返回和HOME
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onResume() {
        super.onResume()
        splashAd?.onActivityResume()
    }

    override fun onStop() {
        super.onStop()
        splashAd?.onActivityStop()
    }

    override fun onDestroy() {
        splashAd?.destroy()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
