/*
 * Drives the login screen under Robolectric against TestApplication's shared test server. Widgets
 * are found by their visible text or hint rather than by id. Helpers walk the whole view tree,
 * build and settle a screen, and capture the toast that a click produces. The tests check the
 * send-code countdown and its survival on a new screen, the two policy links, and the input checks
 * that must all stop before any phone-login request reaches the server. They also check the dialog
 * shown for a deprecated app version. Each login uses a fresh number from
 * TestApplication.newPhone.
 */
package com.ixbenex.lovers.login

import android.app.Activity
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixbenex.lovers.TestApplication
import com.ixbenex.lovers.TestApplication.Companion.waitUntil
import com.ixbenex.lovers.data.entity.AppConfig
import com.ixbenex.lovers.ui.login.LoginActivity
import com.ixbenex.lovers.ui.main.MainActivity
import com.ixbenex.lovers.ui.more.WebViewActivity
import com.ixbenex.lovers.util.UserSession
import com.tencent.mmkv.MMKV
import com.xiaa.withyou.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    /**
     * Yields the view itself and then each child's subtree, depth first and lazily, so a caller
     * that stops at the first match never walks the rest of the tree.
     */
    private fun views(v: View): Sequence<View> =
        sequenceOf(v) + if (v is ViewGroup) (0 until v.childCount).asSequence().flatMap { views(v.getChildAt(it)) } else emptySequence()

    /** The view showing [text], or the input hinting it. */
    private fun Activity.find(text: String) = views(window.decorView).filterIsInstance<TextView>()
        .first { it.text.toString() == text || it.hint?.toString() == text }

    /**
     * setup() runs the activity through create, start and resume. Idling the main looper
     * afterwards runs tasks posted during those steps, so views are in their final state before a
     * test searches for them.
     */
    private fun start(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        .also { shadowOf(getMainLooper()).idle() }

    private fun toastAfter(click: () -> Unit): String? {
        // Without this reset, a toast left by an earlier click would satisfy the wait at once and
        // be returned as this click's result.
        ShadowToast.reset()
        click()
        // Some toasts only follow a server answer on another thread, so the helper polls instead
        // of idling the looper a single time.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun sendsCodeWithCountdownOpensPoliciesAndLogsIn() {
        val phone = TestApplication.newPhone()
        val login = start()
        login.find("请输入手机号").text = phone
        val sendCode = login.find("获取验证码")
        assertEquals("验证码发送成功", toastAfter { sendCode.performClick() })
        // Advancing the main looper by 100 ms lets the countdown start. The button then shows a
        // number of seconds, which is checked against the range 50..60 rather than an exact value.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(sendCode.text.toString().toInt() in 50..60)
        // a new screen keeps counting down
        assertTrue(views(start().window.decorView).any { (it as? TextView)?.text?.toString()?.toIntOrNull() in 50..60 })

        login.find("《用户协议》").performClick()
        login.find("《隐私政策》").performClick()
        // nextStartedActivity hands back the most recently started intent first, so the two pops
        // arrive in reverse click order. Reversing them restores the order agreement page, then
        // privacy page.
        val pages = listOf(shadowOf(login).nextStartedActivity, shadowOf(login).nextStartedActivity).reversed()
        assertEquals(listOf("用户协议", "隐私政策"), pages.map { it.getStringExtra("title") })
        // Both links must open WebViewActivity, each with a url extra that starts with http.
        assertTrue(pages.all { it.component!!.className == WebViewActivity::class.java.name && it.getStringExtra("url")!!.startsWith("http") })

        // A two-digit code is rejected with a toast and nothing is started.
        login.find("请输入验证码").text = "12"
        assertEquals("验证码错误", toastAfter { login.find("登录").performClick() })
        login.find("请输入验证码").text = "123456"
        login.find("登录").performClick()
        // The start of MainActivity follows a server answer, so the test polls with
        // peekNextStartedActivity. That call leaves the intent in place, and nextStartedActivity
        // takes it on the next line.
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        // A successful login must finish this screen and leave auto_login true in the default MMKV
        // instance.
        assertTrue(login.isFinishing && MMKV.defaultMMKV().decodeBool("auto_login"))
        assertEquals(phone, UserSession.getUsername())
    }

    @Test
    fun loginChecksShowTheirToasts() {
        // Counts phone-login requests before the checks. The final assertion proves that none of
        // the rejected attempts reached the server.
        val loginHits = TestApplication.server.hits("/login/app/phone")
        val login = start()
        val phone = login.find("请输入手机号")
        assertEquals("手机号不能为空", toastAfter { login.find("获取验证码").performClick() })
        assertEquals("手机号不能为空", toastAfter { login.find("登录").performClick() })
        // Ten digits, which the number check rejects when a code is requested.
        phone.text = "2380000000"
        assertEquals("手机号错误", toastAfter { login.find("获取验证码").performClick() })
        phone.text = TestApplication.newPhone()
        assertEquals("验证码不能为空", toastAfter { login.find("登录").performClick() })
        login.find("请输入验证码").text = "123456"
        login.find("我已阅读并同意").performClick() // untick the agreement
        // With the phone and code both filled in, the cleared agreement is the only check left
        // failing, so this toast comes from that check alone.
        assertEquals("请先同意页面底部的《用户协议》和《隐私政策》", toastAfter { login.find("登录").performClick() })
        assertEquals(loginHits, TestApplication.server.hits("/login/app/phone"))
    }

    @Test
    fun deprecatedVersionDialogClosesTheScreen() {
        // The deprecated config is stored before the screen starts, so the screen finds it while
        // starting and shows its dialog.
        UserSession.setAppConfig(AppConfig().apply { deprecated = true })
        val login = start()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("当前版本已废弃，请更新", dialog.findViewById<TextView>(R.id.tvContent).text.toString())
        // The dialog's positive button must both dismiss the dialog and finish the screen.
        dialog.findViewById<TextView>(R.id.tvPositive).performClick()
        assertTrue(login.isFinishing && !dialog.isShowing)
    }
}
