package com.ixbenex.lovers.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import com.ixbenex.lovers.MyApplication
import com.ixbenex.lovers.databinding.LoginActivityBinding
import com.ixbenex.lovers.entity.EventObserver
import com.ixbenex.lovers.util.Navigator
import com.ixbenex.lovers.util.UserSession
import com.ixbenex.lovers.service.LocationService
import com.ixbenex.lovers.ui.BaseBindingActivity
import com.ixbenex.lovers.ui.dialog.ConfirmDialog
import com.ixbenex.lovers.ui.dialog.LoadingDialog
import com.xiaa.withyou.R
import kotlin.system.exitProcess

class LoginActivity : BaseBindingActivity<LoginViewModel, LoginActivityBinding>() {

    override fun isToolbarVisible() = true

    override val shouldKeepScreenOn: Boolean
        get() = false

    override fun getLayoutId() = R.layout.login_activity

    override fun getViewModelClass() = LoginViewModel::class.java

    private val loadDialog by lazy {
        LoadingDialog(this)
    }

    /**
     * Only the back button sets this flag, so finishing after a successful login does not end the
     * process.
     */
    private var exitOnDestroy = false

    override fun onBackPressed() {
        exitOnDestroy = true
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.viewModel = viewModel

        // Phone input is capped at 11 characters and the code at 6.
        binding.etPhone.filters = arrayOf(InputFilter.LengthFilter(11))
        binding.etCode.filters = arrayOf(InputFilter.LengthFilter(6))

        viewModel.loading.observe(this) {
            if (it == true) {
                loadDialog.show()
            } else {
                loadDialog.dismiss()
            }
        }

        viewModel.loginSuccess.observe(this, EventObserver {
            Navigator.goMain(this)
            // Login is finished so that pressing back from the main screen does not return here.
            finish()
        })

        viewModel.agreed.value = true

        viewModel.ready.value = false

        val appConfig = UserSession.getAppConfig()
        // A deprecated app version gets a dialog that cannot be cancelled, and its only button
        // closes this screen.
        if (appConfig?.deprecated == true) {
            ConfirmDialog(this)
                .setContent("当前版本已废弃，请更新")
                .setPositiveButton("关闭") {
                    finish()
                }
                .setCancelable(false)
                .show()
        }

        // 初始化sdk
        MyApplication.instance.initMobSdk()
    }

    override fun onDestroy() {
        super.onDestroy()

        // The location service is stopped first, because exitProcess(0) ends the process right
        // after.
        if (exitOnDestroy) {
            stopService(Intent(this, LocationService::class.java))
            exitProcess(0)
        }
    }
}
