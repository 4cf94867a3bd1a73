/*
 * End-to-end Robolectric tests of the add-friend, message, bond and VIP-purchase screens, run
 * against the shared test ApiServer. Each test uses fresh numbers from newPhone, so tests do not
 * collide. A test seeds server state with register, makeVip or failPath, logs in through
 * ApiUtil.login while waiting on the main looper, then drives the real activities through their
 * data-binding objects. It checks toasts, dialogs, list contents and the server's records. A
 * subscriber registered on EventBus collects the action strings the app posts and is unregistered
 * after each test. WeChat pay is exercised by installing a com.tencent.mm package entry and
 * sending WeChat's answer through the SDK's own message channel.
 */
package com.ixbenex.lovers.friends

import android.app.Activity
import android.content.ContextWrapper
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import com.ixbenex.lovers.MyApplication
import com.ixbenex.lovers.TestApplication.Companion.newPhone
import com.ixbenex.lovers.TestApplication.Companion.server
import com.ixbenex.lovers.TestApplication.Companion.waitUntil
import com.ixbenex.lovers.databinding.AddFriendActivityBinding
import com.ixbenex.lovers.databinding.BondActivityBinding
import com.ixbenex.lovers.databinding.MsgActivityBinding
import com.ixbenex.lovers.net.ApiUtil
import com.ixbenex.lovers.ui.add.AddFriendActivity
import com.ixbenex.lovers.ui.friends.BondActivity
import com.ixbenex.lovers.ui.msg.MsgActivity
import com.ixbenex.lovers.util.UserSession
import com.ixbenex.lovers.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.xiaa.withyou.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FriendFlowTest {
    /** Collects the action strings the app posts on EventBus. */
    class Actions {
        /**
         * Holds every String event in arrival order; events of other types never reach on().
         */
        val seen = mutableListOf<String>()
        @Subscribe
        fun on(action: String) { seen += action }
    }

    /**
     * Registered as soon as the test instance is built, so actions posted during any step are
     * caught.
     */
    private val actions = Actions().also { EventBus.getDefault().register(it) }

    @After
    fun tearDown() = EventBus.getDefault().unregister(actions)

    private fun loginAs(phone: String) {
        var done = false
        // Only a successful login sets done, so a failed login makes waitUntil fail after its
        // default 5 s.
        ApiUtil.login(phone, "123456") { ok, _, _ -> done = ok }
        waitUntil { done }
    }

    /**
     * setup() takes the activity through create, start and resume, so the screen is fully shown
     * when it is returned.
     */
    private inline fun <reified A : Activity> start(): A = Robolectric.buildActivity(A::class.java).setup().get()

    private val app get() = ApplicationProvider.getApplicationContext<MyApplication>()

    /**
     * The layout root is the first child of android.R.id.content, and its binding is looked up
     * from there; the !! throws if the screen was not inflated with data binding.
     */
    private fun <B : ViewDataBinding> Activity.binding(): B =
        DataBindingUtil.getBinding(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!

    private fun ViewGroup.rows() = (0 until childCount).map { getChildAt(it) }

    /**
     * Depth-first search for the first TextView whose text matches exactly, or null.
     */
    private fun View.find(text: String): View? =
        if (this is TextView && this.text.toString() == text) this
        else (this as? ViewGroup)?.rows()?.firstNotNullOfOrNull { it.find(text) }

    private fun View.text(): String = (this as TextView).text.toString()

    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    /**
     * Reads the message of the latest dialog, which these screens put in tvContent.
     */
    private fun dialogText() = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvContent).text.toString()

    @Test
    fun vipUserAddsFriendWhoAgreesAndThenUnbindsThem() {
        val a = newPhone()
        val b = newPhone()
        server.register(b)
        server.makeVip(a)
        loginAs(a)
        // A asks for B by phone.
        val add = start<AddFriendActivity>()
        val addView = add.binding<AddFriendActivityBinding>()
        // A VIP user does not see the hint that accompanies the VIP offer.
        assertEquals(View.GONE, addView.tvHint.visibility)
        addView.etInput.setText(b)
        addView.btnSubmit.performClick()
        waitUntil { toast() == "好友请求已发送，等待对方同意" }
        // A sent request clears the input field.
        assertEquals("", addView.etInput.text.toString())

        // B sees the request, agrees; the list empties and the read action is posted.
        loginAs(b)
        // B's only message is A's request, so exactly one row appears once it loads.
        val msg = start<MsgActivity>()
        val list = msg.binding<MsgActivityBinding>().msgList
        waitUntil { list.childCount == 1 }
        // Opening the message screen posts the read action.
        assertTrue("com.ixbenex.lovers.ACTION_ON_MSG_READ" in actions.seen)
        val row = list.getChildAt(0)
        assertEquals("${a}请求加好友", row.findViewById<View>(R.id.infoText).text())
        // tagText is the agree control: afterwards the row leaves the list, and the server shows
        // all of B's messages as read.
        row.findViewById<View>(R.id.tagText).performClick()
        waitUntil { list.adapter.count == 0 && server.messagesOf(b).all { it.isRead } }
        assertTrue(server.hits("/msg/mark/read") > 0)

        // A's bond list shows B; a failed unbind keeps B, a good one drops B.
        loginAs(a)
        val bond = start<BondActivity>()
        val bonds = bond.binding<BondActivityBinding>().listView
        waitUntil { bonds.childCount == 1 }
        // The first child of a bond row shows the friend's phone.
        assertEquals(b, (bonds.getChildAt(0) as ViewGroup).getChildAt(0).text())
        // The failed delete exercises the error path: the loading dialog shows and then closes
        // with a failure toast, and the row stays, so it can be clicked again below.
        server.failPath("/friend/share/delete", true)
        try {
            bonds.getChildAt(0).findViewById<View>(R.id.tvUnbind).performClick()
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            waitUntil { toast() == "解绑失败" }
        } finally {
            server.failPath("/friend/share/delete", false)
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        bonds.getChildAt(0).findViewById<View>(R.id.tvUnbind).performClick()
        waitUntil { bonds.adapter.count == 0 }
        // After a successful unbind, the server lists nobody observed by A.
        assertTrue(server.observedOf(a).isEmpty())
        assertTrue("com.ixbenex.lovers.ACTION_ON_UNBIND" in actions.seen)
    }

    @Test
    fun addFriendChecksThePhoneAndOffersAnInviteForAnUnregisteredNumber() {
        val a = newPhone()
        val b = newPhone()
        server.register(b)
        loginAs(a)
        val view = start<AddFriendActivity>().binding<AddFriendActivityBinding>()
        fun submit(phone: String) {
            view.etInput.setText(phone)
            view.btnSubmit.performClick()
        }
        // The same digits with a leading 2 instead of 1 are rejected with a toast before any
        // request is made.
        submit("2" + b.drop(1))
        assertEquals("手机号错误", toast())
        // A's own number is refused as well.
        submit(a)
        assertEquals("自己无需额外定位", toast())
        // Not VIP: no request goes out (no loading dialog); the VIP offer is shown instead.
        waitUntil { view.recyclerView.adapter!!.itemCount == 2 }
        submit(b)
        // No loading dialog means no request went out.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(View.VISIBLE, view.tvHint.visibility)

        server.makeVip(a)
        loginAs(a)
        // The app's shareInfo is filled from the server by hand before the screen opens.
        MyApplication.instance.shareInfo = server.shareInfo()
        val add = start<AddFriendActivity>()
        add.binding<AddFriendActivityBinding>().run {
            // A fresh number that was never registered makes the server report the other side as
            // unregistered.
            etInput.setText(newPhone())
            btnSubmit.performClick()
        }
        // The loading dialog comes first; waiting for a dialog that has tvContent picks out the
        // invite dialog.
        waitUntil { ShadowDialog.getLatestDialog().findViewById<View?>(R.id.tvContent) != null }
        assertEquals("对方未注册，去微信邀请", dialogText())
        // tvPositive accepts the invite, and that closes the dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvPositive).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun userWithoutVipOrdersTheChosenGoodsAndIsToldThePaymentDidNotGoThrough() {
        val a = newPhone()
        loginAs(a)
        val add = start<AddFriendActivity>()
        val view = add.binding<AddFriendActivityBinding>()
        val goods = view.recyclerView
        waitUntil { goods.childCount == 2 }
        // The first offer is selected by default; tapping the second moves the selection to it.
        assertEquals(listOf(true, false), goods.rows().map { it.isSelected })
        assertEquals("VIP会员 12个月", goods.getChildAt(1).findViewById<View>(R.id.titleText).text())
        goods.getChildAt(1).performClick()
        // The selection change only shows after the main looper runs, hence the idle before the
        // check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, true), goods.rows().map { it.isSelected })
        // Alipay (the stand-in never pays): the user is told, the order is cancelled.
        view.root.find("立即开通")!!.performClick()
        // The test server never completes an Alipay payment, so the app reports a cancel and the
        // order ends up closed.
        waitUntil { toast() == "用户取消支付" }
        waitUntil { server.ordersOf(a).single()["status"] == "closed" }
        assertEquals(2, server.ordersOf(a).single()["goodsId"])
        assertFalse(server.isVip(a))
    }

    /** WeChat on this device: the package and the signature that the WeChat SDK checks for it. */
    private fun installWeChat() {
        // Without this package entry and its signature, the SDK treats WeChat as not installed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            signatures = arrayOf(Signature(WECHAT_CERT))
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.tencent.mm"
                metaData = Bundle().apply { putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry") }
            }
        })
    }

    /** WeChat's answer to a payment, sent to the app's WXPayEntryActivity as WeChat sends it. */
    private fun weChatAnswers(errCode: Int): Activity {
        // A context that reports com.tencent.mm as its package, so the message reaches the app as
        // if WeChat had sent it.
        val weChat = object : ContextWrapper(app) {
            override fun getPackageName() = "com.tencent.mm"
        }
        MMessageActV2.send(weChat, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = WXPayEntryActivity::class.java.name
            bundle = Bundle().apply {
                // PayResp writes its fields into the bundle, which also carries the token entry
                // that WeChat's messages include.
                PayResp().apply { this.errCode = errCode }.toBundle(this)
                putString("wx_token_key", "com.tencent.mm.openapi.token")
            }
        })
        // MMessageActV2.send starts an activity; the shadow catches that intent, which is then
        // used to build the real WXPayEntryActivity.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WXPayEntryActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(WXPayEntryActivity::class.java, intent).setup().get()
    }

    @Test
    fun weChatPayAnswerCancelsTheOrderOrQueriesItsStatus() {
        val config = server.appConfig()
        // The config is live server state: turning Alipay off leaves WeChat as the pay method, and
        // the finally block turns it back on for other tests.
        config.isAliPayEnabled = false
        try {
            val a = newPhone()
            loginAs(a)
            // Reloads the app config so the session sees the change; the wait below confirms that
            // it arrived.
            ApiUtil.fetchAppConfig(true)
            waitUntil { UserSession.isWxPayEnabled() && !UserSession.isAliPayEnabled() }
            installWeChat()
            val view = start<AddFriendActivity>().binding<AddFriendActivityBinding>()
            waitUntil { view.recyclerView.childCount == 2 }
            fun pay() {
                // Clears earlier starts, so the wait sees only the launch into WeChat.
                shadowOf(app).clearNextStartedActivities()
                view.root.find("立即开通")!!.performClick()
                waitUntil { shadowOf(app).peekNextStartedActivity()?.component?.packageName == "com.tencent.mm" }
                // Consumes the WeChat launch, so the next weChatAnswers call reads its own intent.
                shadowOf(app).nextStartedActivity
            }
            // The user cancels in WeChat: told so, and the order is closed.
            pay()
            val order = server.ordersOf(a).single()
            assertEquals(1, order["payMethod"])
            // WXPayEntryActivity finishes as soon as it has handled the answer.
            assertTrue(weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing)
            assertEquals("用户取消支付", toast())
            waitUntil { server.ordersOf(a).single()["status"] == "closed" }
            // WeChat reports the payment: the app asks the server for the order's status.
            pay()
            // Counted before the answer, so the wait below proves that a new status query was
            // made.
            val queries = server.hits("/pay/order/status")
            weChatAnswers(BaseResp.ErrCode.ERR_OK)
            waitUntil { server.hits("/pay/order/status") > queries }
            MyApplication.instance.executor.shutdownNow() // the stand-in never pays: end the polling here
        } finally {
            config.isAliPayEnabled = true
        }
    }

    /** [from] (made VIP) asks [to] for their location through the add-friend screen. */
    private fun sendRequest(from: String, to: String) {
        server.makeVip(from)
        loginAs(from)
        start<AddFriendActivity>().binding<AddFriendActivityBinding>().run {
            etInput.setText(to)
            btnSubmit.performClick()
        }
        // The request has reached the recipient's inbox once one of their messages has extras
        // naming the sender.
        waitUntil { server.messagesOf(to).any { from in it.extras } }
    }

    @Test
    fun anAgreeTappedTwiceCountsAsAnsweredAndADeclineMakesNoBond() {
        val a = newPhone()
        val c = newPhone()
        val b = newPhone()
        server.register(b)
        sendRequest(a, b)
        sendRequest(c, b)
        loginAs(b)
        val list = start<MsgActivity>().binding<MsgActivityBinding>().msgList
        waitUntil { list.childCount == 2 }
        fun rowOf(phone: String) = list.rows().single { it.findViewById<View>(R.id.infoText).text() == "${phone}请求加好友" }
        // The second answer gets code 315 (already answered): it is taken as done, not as an error.
        val marks = server.hits("/msg/mark/read")
        rowOf(a).findViewById<View>(R.id.tagText).run { performClick(); performClick() }
        // Both taps reach the server as mark-read hits, yet only A's row leaves the list.
        waitUntil { server.hits("/msg/mark/read") >= marks + 2 && list.adapter.count == 1 }
        assertEquals("${c}请求加好友", list.getChildAt(0).findViewById<View>(R.id.infoText).text())
        // The already-handled toast must not appear for the second tap.
        assertTrue(toast() != "该请求已处理")
        // actionText declines C's request.
        rowOf(c).findViewById<View>(R.id.actionText).performClick()
        waitUntil { list.adapter.count == 0 }
        // Only A ends up bonded with B; C, who was declined, observes nobody.
        assertEquals(listOf(b), server.observedOf(a).map { it.observedUsername })
        assertTrue(server.observedOf(c).isEmpty())
    }

    /**
     * Signature parses this hex string into the certificate bytes.
     */
    companion object {
        /** WeChat's public signing certificate, which the WeChat SDK looks for on the com.tencent.mm package. */
        private const val WECHAT_CERT =
            "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499"
    }
}
