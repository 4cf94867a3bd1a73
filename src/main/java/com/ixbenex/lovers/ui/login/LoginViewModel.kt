/*
 * Drives a phone-and-SMS-code login screen: it requests codes through SMSSDK, limits how often
 * they can be sent using a timestamp stored in MMKV, and sends phone and code to ApiUtil.login.
 * onCreate starts the timer and registers smsHandler, and onDestroy stops and unregisters both, so
 * the countdown and SMS results are live only between those two calls. Each timer tick recomputes
 * the code button's label from the stored send time, and that label also acts as the "may send"
 * flag. A confirmed send writes the timestamp that starts the countdown. A successful login sets
 * auto_login and posts a new Event on loginSuccess.
 */
package com.ixbenex.lovers.ui.login

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK
import com.github.commons.base.entity.AbstractTimer
import com.github.commons.util.Logger
import com.github.commons.util.ToastUtils
import com.tencent.mmkv.MMKV
import com.ixbenex.lovers.entity.Event
import com.ixbenex.lovers.util.AccountHelper
import com.ixbenex.lovers.util.Navigator
import com.ixbenex.lovers.util.UserSession
import com.ixbenex.lovers.net.ApiUtil
import com.ixbenex.lovers.ui.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject

class LoginViewModel : BaseViewModel() {

    /**
     * Starts with the saved default phone so a returning user doesn't retype it.
     */
    var phone = MutableLiveData<String>().apply { value = UserSession.AppSettings.defaultPhone() }
    var code = MutableLiveData<String>()

    /**
     * Every tick recomputes the label from MMKV instead of counting down in memory, so the
     * countdown survives the view model being recreated.
     */
    private val timer = object : AbstractTimer(true) {
        override fun onTick() {
            updateCountdown()
        }
    }

    // A new code may be requested 60 seconds after the last one; until then the button shows the seconds left
    private fun updateCountdown() {
        // With no stored time MMKV gives 0, so the offset is huge and the idle label shows at
        // once.
        val lastSendTime = MMKV.defaultMMKV().decodeLong("sms_last_send_time")
        // Integer division truncates: a send 45,500 ms ago gives 45, so the button shows "15".
        val offset = (System.currentTimeMillis() - lastSendTime) / 1000
        val maxOffset = 60L
        // onSendCodeClick compares against this exact idle string, so any change to it must be
        // made in both places.
        codeButtonText.value = if (offset >= maxOffset) "获取验证码" else "${maxOffset - offset}"
    }

    val codeButtonText = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    val loginSuccess = MutableLiveData<Event<Unit>>()

    val agreed = MutableLiveData<Boolean>().apply { value = false }
    val ready = MutableLiveData<Boolean>().apply { value = true }

    fun toggleAgreement(v: View) {
        // The !! relies on agreed starting as false and never being set to null.
        agreed.value = !agreed.value!!
    }

    override fun onCreate(owner: LifecycleOwner) {
        timer.start(0, 100)
        SMSSDK.registerEventHandler(smsHandler)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        timer.stop()
        SMSSDK.unregisterEventHandler(smsHandler)
    }

    fun onSendCodeClick(v: View) {
        // Any countdown number in the label means a send happened within the last 60 seconds.
        if (codeButtonText.value != "获取验证码") return
        if (TextUtils.isEmpty(phone.value)) {
            ToastUtils.showShort("手机号不能为空")
            return
        }
        if (AccountHelper.isPhoneNumber(phone.value)) {
            // Only smsHandler clears this, on an error or on the get-code event.
            loading.value = true
            val signature = UserSession.AppSettings.smsSignature()
            if (TextUtils.isEmpty(signature)) {
                // With no configured signature, the two-argument overload is used; both send to
                // country code 86.
                SMSSDK.getVerificationCode("86", phone.value)
            } else {
                SMSSDK.getVerificationCode(signature, "86", phone.value)
            }
        } else {
            ToastUtils.showShort("手机号错误")
        }
    }

    private val smsHandler = object : EventHandler() {
        override fun afterEvent(event: Int, result: Int, data: Any?) {
            // LiveData values and toasts are set on the main thread, so the SDK callback is posted
            // there first.
            AndroidSchedulers.mainThread().scheduleDirect {
                if (data is Throwable) {
                    loading.value = false
                    // A null message ends here with no toast. A message that isn't JSON throws
                    // below and gets the general failure toast.
                    val message = data.message ?: return@scheduleDirect
                    try {
                        val obj = JSONObject(message)
                        Logger.e("LoginViewModel", "mob error: $obj")
                        // A missing or non-integer status throws, and the catch shows the general
                        // failure toast.
                        val status = obj.getInt("status")
                        ToastUtils.showShort(when (status) {
                            468 -> "验证码错误"
                            467 -> "验证码无法验证"
                            603 -> "手机号错误"
                            457 -> "手机号错误"
                            472 -> {
                                "验证码发送失败"
                            }
                            463, 464, 465, 477, 478 -> {
                                "验证码发送失败"
                            }
                            else -> {
                                Logger.e("LoginViewModel", "Mob平台受限了")
                                "验证码发送失败"
                            }
                        })
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtils.showShort("验证码发送失败")
                    }
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    loading.value = false
                    if (result == SMSSDK.RESULT_COMPLETE) {
                        // The timestamp is written only on RESULT_COMPLETE, so a failed send
                        // doesn't lock the button for 60 seconds.
                        MMKV.defaultMMKV().encode("sms_last_send_time", System.currentTimeMillis())
                        ToastUtils.showShort("验证码发送成功")
                    }
                }
            }
        }
    }

    fun onPrivacyClick(v: View) {
        Navigator.openPage(v.context, UserSession.AppSettings.privacyUrl(), "隐私政策")
    }

    fun onAgreementClick(v: View) {
        Navigator.openPage(v.context, UserSession.AppSettings.agreementUrl(), "用户协议")
    }

    fun onLoginClick(v: View) {
        if (TextUtils.isEmpty(phone.value)) {
            ToastUtils.showShort("手机号不能为空")
            return
        }
        if (TextUtils.isEmpty(code.value)) {
            ToastUtils.showShort("验证码不能为空")
            return
        }
        if (agreed.value == false) {
            ToastUtils.showShort("请先同意页面底部的《用户协议》和《隐私政策》")
            return
        }
        loading.value = true
        // The !! holds because isEmpty above has already rejected null for both values.
        ApiUtil.login(phone.value!!, code.value!!) { success, tipMsg, info ->
            loading.value = false
            if (success) {
                MMKV.defaultMMKV().encode("auto_login", true)
                // Each success posts a fresh Event, so observers see every login as new.
                loginSuccess.value = Event(Unit)
            } else {
                ToastUtils.showShort(tipMsg)
            }
        }
    }

}
