package com.ixbenex.lovers.friends

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.ixbenex.lovers.MyApplication
import com.ixbenex.lovers.TestApplication.Companion.newPhone
import com.ixbenex.lovers.TestApplication.Companion.server
import com.ixbenex.lovers.TestApplication.Companion.waitUntil
import com.ixbenex.lovers.data.entity.OrderData
import com.ixbenex.lovers.databinding.AddFriendActivityBinding
import com.ixbenex.lovers.databinding.BondActivityBinding
import com.ixbenex.lovers.databinding.MsgActivityBinding
import com.ixbenex.lovers.entity.Event
import com.ixbenex.lovers.net.ApiUtil
import com.ixbenex.lovers.ui.add.AddFriendActivity
import com.ixbenex.lovers.ui.add.AddFriendViewModel
import com.ixbenex.lovers.ui.friends.BondActivity
import com.ixbenex.lovers.ui.msg.MsgActivity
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
        val seen = mutableListOf<String>()
        @Subscribe
        fun on(action: String) { seen += action }
    }

    private val actions = Actions().also { EventBus.getDefault().register(it) }

    @After
    fun tearDown() = EventBus.getDefault().unregister(actions)

    private fun loginAs(phone: String) {
        var done = false
        ApiUtil.login(phone, "123456") { ok, _, _ -> done = ok }
        waitUntil { done }
    }

    private inline fun <reified A : Activity> start(): A = Robolectric.buildActivity(A::class.java).setup().get()

    private fun <B : ViewDataBinding> Activity.binding(): B =
        DataBindingUtil.getBinding(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!

    private fun ViewGroup.rows() = (0 until childCount).map { getChildAt(it) }

    private fun View.find(text: String): View? =
        if (this is TextView && this.text.toString() == text) this
        else (this as? ViewGroup)?.rows()?.firstNotNullOfOrNull { it.find(text) }

    private fun View.text(): String = (this as TextView).text.toString()

    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    private fun dialogText() = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvContent).text.toString()

    @Test
    fun vipUserAddsFriendWhoAgreesAndThenUnbindsThem() {
        val a = newPhone()
        val b = newPhone()
        server.register(b)
        server.makeVip(a)
        loginAs(a)
        // Job 9: A asks for B by phone.
        val add = start<AddFriendActivity>()
        val addView = add.binding<AddFriendActivityBinding>()
        assertEquals(View.GONE, addView.tvHint.visibility)
        addView.etInput.setText(b)
        addView.btnSubmit.performClick()
        waitUntil { toast() == "好友请求已发送，等待对方同意" }
        assertEquals("", addView.etInput.text.toString())

        // Job 11: B sees the request, agrees; the list empties and the read action is posted.
        loginAs(b)
        val msg = start<MsgActivity>()
        val list = msg.binding<MsgActivityBinding>().msgList
        waitUntil { list.childCount == 1 }
        assertTrue("com.ixbenex.lovers.ACTION_ON_MSG_READ" in actions.seen)
        val row = list.getChildAt(0)
        assertEquals("${a}请求加好友", row.findViewById<View>(R.id.infoText).text())
        row.findViewById<View>(R.id.tagText).performClick()
        waitUntil { list.adapter.count == 0 && server.messagesOf(b).all { it.isRead } }
        assertTrue(server.hits("/msg/mark/read") > 0)

        // Job 10: A's bond list shows B; a failed unbind keeps B, a good one drops B.
        loginAs(a)
        val bond = start<BondActivity>()
        val bonds = bond.binding<BondActivityBinding>().listView
        waitUntil { bonds.childCount == 1 }
        assertEquals(b, (bonds.getChildAt(0) as ViewGroup).getChildAt(0).text())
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
        submit("2" + b.drop(1))
        assertEquals("手机号错误", toast())
        submit(a)
        assertEquals("自己无需额外定位", toast())
        // Not VIP: no request goes out (no loading dialog); the VIP offer is shown instead.
        waitUntil { view.recyclerView.adapter!!.itemCount == 2 }
        submit(b)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(View.VISIBLE, view.tvHint.visibility)

        server.makeVip(a)
        loginAs(a)
        MyApplication.instance.shareInfo = server.shareInfo()
        val add = start<AddFriendActivity>()
        add.binding<AddFriendActivityBinding>().run {
            etInput.setText(newPhone())
            btnSubmit.performClick()
        }
        waitUntil { ShadowDialog.getLatestDialog().findViewById<View?>(R.id.tvContent) != null }
        assertEquals("对方未注册，去微信邀请", dialogText())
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
        assertEquals(listOf(true, false), goods.rows().map { it.isSelected })
        assertEquals("VIP会员 12个月", goods.getChildAt(1).findViewById<View>(R.id.titleText).text())
        goods.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, true), goods.rows().map { it.isSelected })
        // Alipay (the stand-in never pays): the user is told, the order is cancelled.
        view.root.find("立即开通")!!.performClick()
        waitUntil { toast() == "用户取消支付" }
        waitUntil { server.ordersOf(a).single()["status"] == "closed" }
        assertEquals(2, server.ordersOf(a).single()["goodsId"])
        assertFalse(server.isVip(a))
        // An order for WeChat pay: WeChat is not on this device, so it fails and is cancelled.
        val cancels = server.hits("/order/cancel")
        val order = OrderData().apply {
            orderId = "O-wx"; payId = "P-wx"; payMethod = 1
            paymentBody = """{"appid":"wx-app","partnerid":"p","prepayid":"pp","packageValue":"Sign=WXPay","noncestr":"n","timestamp":"1","sign":"s"}"""
        }
        ViewModelProvider(add)[AddFriendViewModel::class.java].orderEvent.value = Event(order)
        assertEquals("支付失败", toast())
        waitUntil { server.hits("/order/cancel") == cancels + 1 }
    }

    /** [from] (made VIP) asks [to] for their location through the add-friend screen. */
    private fun sendRequest(from: String, to: String) {
        server.makeVip(from)
        loginAs(from)
        start<AddFriendActivity>().binding<AddFriendActivityBinding>().run {
            etInput.setText(to)
            btnSubmit.performClick()
        }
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
        waitUntil { server.hits("/msg/mark/read") == marks + 2 && list.adapter.count == 1 }
        assertEquals("${c}请求加好友", list.getChildAt(0).findViewById<View>(R.id.infoText).text())
        assertTrue(toast() != "该请求已处理")
        rowOf(c).findViewById<View>(R.id.actionText).performClick()
        waitUntil { list.adapter.count == 0 }
        assertEquals(listOf(b), server.observedOf(a).map { it.observedUsername })
        assertTrue(server.observedOf(c).isEmpty())
    }
}
