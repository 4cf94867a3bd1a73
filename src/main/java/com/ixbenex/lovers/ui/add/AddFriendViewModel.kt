/*
 * Backs an add-friend screen: it validates a phone number and sends a friend request, and it also
 * loads goods, creates an order and drives payment through Alipay or WeChat Pay. On the payment
 * path, createOrder posts orderEvent, startPay picks an SDK, and an accepted or returned payment
 * ends in queryOrderStatus. queryOrderStatus polls the server and finally refreshes the stored
 * user info or logs the user out. pendingOrderId, queryAttempts and queryFailures are shared
 * across these asynchronous callbacks, and createOrder resets the two counters. WeChat results
 * arrive through EventBus, so onCreate must have registered the model before a WeChat payment
 * returns.
 */
package com.ixbenex.lovers.ui.add

import android.app.Activity
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.http.s.c_2
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.sdk.app.PayTask
import com.github.commons.util.Logger
import com.github.commons.util.ToastUtils
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import com.ixbenex.lovers.MyApplication
import com.ixbenex.lovers.data.entity.Goods
import com.ixbenex.lovers.data.entity.GoodsResp
import com.ixbenex.lovers.data.entity.OrderData
import com.ixbenex.lovers.data.entity.OrderResp
import com.ixbenex.lovers.data.entity.Resp
import com.ixbenex.lovers.data.entity.StringResp
import com.ixbenex.lovers.data.entity.UserInfoResp
import com.ixbenex.lovers.entity.AliPayResult
import com.ixbenex.lovers.entity.Event
import com.ixbenex.lovers.entity.WXPayResult
import com.ixbenex.lovers.entity.WxPayAppOrderResult
import com.ixbenex.lovers.net.ApiCallback
import com.ixbenex.lovers.net.ApiUtil
import com.ixbenex.lovers.ui.BaseViewModel
import com.ixbenex.lovers.util.AccountHelper
import com.ixbenex.lovers.util.Navigator
import com.ixbenex.lovers.util.UserSession
import com.xiaa.withyou.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.HashMap

class AddFriendViewModel : BaseViewModel() {
    val phone = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    val payProcessing = MutableLiveData<Boolean>()
    /**
     * Fired only by sendFriendRequest, when the server answers with code 1001.
     */
    val finishEvent = MutableLiveData<Event<Unit>>()
    val toastEvent = MutableLiveData<Event<String>>()
    /**
     * Starts as an empty list so that createOrder's !! on value holds before loadGoodsList
     * succeeds. In that case the loop finds nothing checked and goodsId is sent as -1.
     */
    val goodsList = MutableLiveData<List<Goods>>().apply { value = emptyList() }
    /**
     * Order id of the WeChat payment in flight. payWithWeChat sets it, and onWXPayResult reads it.
     * It is cleared on the launch-failure paths and on each ending of the status query, so a later
     * WeChat result with an empty id triggers no status query.
     */
    private var pendingOrderId = ""
    /**
     * Counts re-polls while the server reports unpaid. The check allows values 0 to 9, so there
     * are at most 10 extra queries after the first.
     */
    var queryAttempts = 0
    val orderEvent = MutableLiveData<Event<OrderData>>()
    /**
     * Counts retries after a response that is not successful or has no data. Values 0, 1 and 2
     * pass the < 3 check, which gives three retries before giving up.
     */
    var queryFailures = 0

    /**
     * Fire-and-forget cancellation: the result is only logged, and callers go on with their own
     * cleanup without waiting for it.
     */
    private fun cancelOrder(orderId: String) {
        ApiUtil.getRequest(
            "/order/cancel?orderId=$orderId",
            c_2(
                Resp::class.java
            ),
            object : ApiCallback<Resp>() {
                override fun onSuccess(resp: Resp) {
                    if (resp.isSuccessful()) {
                        Logger.d("PayViewModel", "取消订单成功")
                    } else {
                        Logger.e("PayViewModel", "取消订单失败：" + resp.msg)
                    }
                }

                override fun onError(t: Throwable) {
                    Logger.e("PayViewModel", "取消订单失败：" + t.message)
                }
            })
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow returns, so the whole call runs on the app
     * executor rather than the main thread.
     */
    private fun payWithAlipay(activity: Activity, orderData: OrderData) {
        loading.value = true
        MyApplication.instance.executor.execute {
            val result = PayTask(activity).payV2(orderData.paymentBody!!, true)
            val aliPayResult = AliPayResult(result)
            // Only status 9000 leads to a server status query. Every other status first cancels
            // the order and then picks a toast text.
            if ("9000" == aliPayResult.resultStatus) {
                queryOrderStatus(orderData.orderId!!)
            } else {
                cancelOrder(orderData.orderId!!)
                // Each branch logs and yields the toast text. Only the 4000 branch also reports a
                // payment exception, and only when payId is present. 6001 is the one case that
                // gets a cancellation text instead of the generic failure text.
                val tip = when (aliPayResult.resultStatus) {
                    "4000" -> {
                        Logger.e(
                            "SelectVipViewModel",
                            "订单支付失败，" + aliPayResult.memo + '，' + aliPayResult.result
                        )
                        if (!orderData.payId.isNullOrEmpty()) {
                            sendPayExceptionAlarm(orderData.payMethod, orderData.payId!!)
                        }
                        "支付失败"
                    }

                    "5000" -> {
                        Logger.e("SelectVipViewModel", "订单支付失败，重复请求")
                        "支付失败"
                    }

                    "6001" -> {
                        Logger.e("SelectVipViewModel", "订单支付失败，用户取消")
                        "用户取消支付"
                    }

                    "6002" -> {
                        Logger.e("SelectVipViewModel", "订单支付失败，网络错误")
                        "支付失败"
                    }

                    "其它" -> {
                        Logger.e("SelectVipViewModel", "订单支付失败，其它支付错误")
                        "支付失败"
                    }

                    else -> {
                        Logger.e("SelectVipViewModel", "订单支付失败，未知错误")
                        "支付失败"
                    }
                }
                // This block runs on an executor thread, so the LiveData update is posted to the
                // UI thread. On the 9000 path, loading stays true until the status query path
                // clears it.
                activity.runOnUiThread { loading.setValue(false) }
                ToastUtils.showShort(tip)
            }
        }
    }

    /**
     * Unlike the Alipay path, this only launches WeChat. The outcome comes back later as a
     * WXPayResult event, which is why the order id is stored in pendingOrderId before anything can
     * fail.
     */
    private fun payWithWeChat(activity: Activity, data: OrderData) {
        pendingOrderId = data.orderId!!
        loading.value = true
        try {
            // paymentBody holds the WeChat app order as JSON. A parse failure, or a null
            // paymentBody hitting !!, lands in the catch below, which cancels the order and resets
            // state.
            val order = JSON.parseObject(data.paymentBody!!, WxPayAppOrderResult::class.java)
            MyApplication.instance.wxAppId = order.appid
            val api: IWXAPI = WXAPIFactory.createWXAPI(activity, order.appid)
            val req = PayReq()
            req.appId = order.appid
            req.partnerId = order.partnerid
            req.prepayId = order.prepayid
            req.packageValue = order.packageValue
            req.nonceStr = order.noncestr
            req.timeStamp = order.timestamp
            req.sign = order.sign
            // A false return from sendReq is handled as a launch failure: the order is cancelled,
            // loading stops and the pending id is cleared right here.
            if (api.sendReq(req)) {
                Logger.d("AddFriendViewModel", "微信支付调起成功")
            } else {
                cancelOrder(pendingOrderId)
                loading.value = false
                pendingOrderId = ""
                ToastUtils.showShort("支付失败")
                Logger.e("AddFriendViewModel", "微信支付调起失败")
            }
        } catch (e: Exception) {
            cancelOrder(pendingOrderId)
            pendingOrderId = ""
            loading.value = false
            Logger.e("AddFriendViewModel", "微信支付数据解析异常：" + e.message)
            ToastUtils.showShort("支付失败")
        }
    }

    /**
     * Asks the server for the order state and then finishes, retries or logs out depending on the
     * answer. Retries re-enter this method from an executor thread after a one-second sleep, and
     * the two counters bound that recursion. With ignoreResult the request is still sent, but both
     * callbacks return at once.
     */
    private fun queryOrderStatus(orderId: String, ignoreResult: Boolean = false) {
        val params = JSONObject()
        params["orderId"] = orderId
        ApiUtil.putWithParams(
            "/pay/order/status",
            params,
            c_2(
                StringResp::class.java
            ),
            object : ApiCallback<StringResp>() {
                override fun onSuccess(resp: StringResp) {
                    if (ignoreResult) return
                    if (resp.isSuccessful() && resp.data != null) {
                        // On success, payProcessing is set false only after fetchUserInfo has
                        // refreshed the stored user info successfully. fetchUserInfo also clears
                        // loading.
                        if (resp.data == "success") {
                            pendingOrderId = ""
                            fetchUserInfo(Runnable { payProcessing.setValue(false) })
                        } else if (resp.data == "closed" || resp.data == "refund") {
                            pendingOrderId = ""
                            loading.value = false
                            ToastUtils.showShort("支付取消")
                        } else if (resp.data == "unpaid" && queryAttempts < 10) {
                            // Still unpaid: poll again after a second
                            MyApplication.instance.executor.execute {
                                Thread.sleep(1000)
                                ++queryAttempts
                                queryOrderStatus(orderId)
                            }
                        } else {
                            // Reached for an unpaid order once 10 re-polls are used, or for any
                            // other status text. Example: the first query and re-polls 1 to 9
                            // answer unpaid, and the eleventh unpaid answer lands here and logs
                            // the user out.
                            pendingOrderId = ""
                            loading.value = false
                            Logger.e("AddFriendViewModel", "支付结果查询次数已达上限")
                            logoutUser()
                        }
                    } else if (queryFailures < 3) {
                        // A response that is not successful or has no data is retried after one
                        // second. These retries are counted apart from the unpaid polling.
                        MyApplication.instance.executor.execute {
                            Thread.sleep(1000)
                            ++queryFailures
                            queryOrderStatus(orderId)
                        }
                    } else {
                        // Either way this ends in logoutUser: after a successful refresh through
                        // the runnable, otherwise through fetchUserInfo's own failure branches.
                        pendingOrderId = ""
                        loading.value = false
                        Logger.e("AddFriendViewModel", "支付结果查询失败：" + resp.msg)
                        fetchUserInfo(Runnable { logoutUser() })
                    }
                }

                // A transport error is not retried; it ends the flow and logs the user out at
                // once.
                override fun onError(t: Throwable) {
                    if (ignoreResult) return
                    pendingOrderId = ""
                    loading.value = false
                    Logger.e("AddFriendViewModel", "支付结果查询失败：" + t.message)
                    logoutUser()
                }
            })
    }

    /**
     * Reports a failed payment by method and payment id. As with cancelOrder, the result is only
     * logged.
     */
    private fun sendPayExceptionAlarm(payMethod: Int, payId: String) {
        val map: MutableMap<String, Any> = HashMap()
        map["payMethod"] = payMethod
        map["payId"] = payId
        ApiUtil.putWithParams(
            "/pay/exception/alarm",
            map,
            c_2(
                Resp::class.java
            ),
            object : ApiCallback<Resp>() {
                override fun onSuccess(resp: Resp) {
                    if (resp.isSuccessful()) {
                        Logger.d("PayViewModel", "支付异常上报成功")
                    } else {
                        Logger.e("PayViewModel", "支付异常上报失败：" + resp.msg)
                    }
                }

                override fun onError(t: Throwable) {
                    Logger.e("PayViewModel", "订单支付失败：" + t.message)
                }
            })
    }

    /**
     * Both paymentBody and orderId must be non-empty, which lets the pay methods use !! on them.
     * payMethod 0 selects Alipay, 1 selects WeChat, and any other value only shows a toast.
     */
    fun startPay(activity: Activity, orderData: OrderData) {
        if (TextUtils.isEmpty(orderData.paymentBody) || TextUtils.isEmpty(orderData.orderId)) {
            ToastUtils.showShort(R.string.order_create_fail_try_later)
            return
        }
        val payMethod = orderData.payMethod
        when (payMethod) {
            0 -> payWithAlipay(activity, orderData)
            1 -> payWithWeChat(activity, orderData)
            else -> ToastUtils.showShort("支付失败")
        }
    }

    /**
     * Uses the first checked goods item; with none checked, goodsId is sent as -1. Both retry
     * counters are reset here, so each new order gets a fresh polling budget. WeChat is reported
     * as supported only when the session enables it and the WeChat app is installed.
     */
    fun createOrder(v: View) {
        var id = -1
        for (goods in goodsList.value!!) {
            if (goods.checked) {
                id = goods.id!!
                break
            }
        }
        queryAttempts = 0
        queryFailures = 0
        loading.value = true
        // A fastjson JSONObject serves as the map because it implements MutableMap<String, Any>.
        val map: MutableMap<String, Any> = JSONObject()
        map["appChannel"] = UserSession.getChannel()
        map["goodsId"] = id
        var canUseWxPay = false
        if (UserSession.isWxPayEnabled()) {
            canUseWxPay = AccountHelper.isWeChatInstalled(v.context)
        }
        map["supportWx"] = canUseWxPay
        map["supportAli"] = UserSession.isAliPayEnabled()
        ApiUtil.putWithParams(
            "/pay/order/randompay",
            map,
            c_2(
                OrderResp::class.java
            ),
            object : ApiCallback<OrderResp>() {
                // The order is not paid here. It is posted through orderEvent, and startPay takes
                // the same OrderData together with an Activity.
                override fun onSuccess(resp: OrderResp) {
                    loading.value = false
                    if (resp.isSuccessful() && resp.data != null) {
                        orderEvent.value = Event(resp.data!!)
                    } else {
                        Logger.e("AddFriendViewModel", "下单失败：" + resp.msg)
                        ToastUtils.showShort(R.string.order_create_fail_try_later)
                    }
                }

                override fun onError(t: Throwable) {
                    loading.setValue(false)
                    Logger.e("AddFriendViewModel", "下单失败：" + t.message)
                    ToastUtils.showShort(R.string.order_create_fail_try_later)
                }
            })
    }

    /**
     * Checks run in order: phone format, then the user's own number, then the VIP requirement.
     * Only when all pass is the request sent. The first two branches yield a toast text. The VIP
     * branch and the send branch return before the toast, so a non-VIP user who needs VIP sees
     * nothing from this method.
     */
    fun onAddFriendClick(v: View) {
        val msg = if (!AccountHelper.isPhoneNumber(
                phone.getValue()
            )
        ) {
            "手机号错误"
        } else if (UserSession.getUsername() == phone.getValue()) {
            "自己无需额外定位"
        } else if (UserSession.isVipRequired() && !UserSession
                .isVip()
        ) {
            return
        } else {
            sendFriendRequest()
            return
        }
        ToastUtils.showShort(msg)
    }

    /**
     * The guard prevents registering the same subscriber twice, which makes EventBus throw.
     */
    override fun onCreate(owner: LifecycleOwner) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * After this, WeChat results no longer reach onWXPayResult, so a payment that returns later
     * gets no status query from this model.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        EventBus.getDefault().unregister(this)
    }

    /**
     * A user cancel cancels the pending order and stops loading. Any other code, success or error,
     * is settled by a server status query rather than by the code itself, as long as an order id
     * is still pending.
     */
    @Subscribe
    fun onWXPayResult(result: WXPayResult) {
        if (result.code == BaseResp.ErrCode.ERR_USER_CANCEL) {
            cancelOrder(pendingOrderId)
            ToastUtils.showShort("用户取消支付")
            loading.setValue(false)
        } else {
            if (pendingOrderId.isNotEmpty()) {
                queryOrderStatus(pendingOrderId)
            }
        }
    }

    /**
     * Writes the fresh user info into the stored login data and runs the runnable only when the
     * server reports success. A failed response or an error logs the user out, and loading is
     * cleared in every outcome.
     */
    private fun fetchUserInfo(runnable: Runnable) {
        ApiUtil.getRequest(
            "/user/info",
            c_2(
                UserInfoResp::class.java
            ),
            object : ApiCallback<UserInfoResp>() {
                override fun onSuccess(resp: UserInfoResp) {
                    loading.value = false
                    if (resp.isSuccessful()) {
                        val loginRespData = UserSession.getLoginData()
                        loginRespData?.userInfo = resp.data
                        UserSession.setLoginData(loginRespData!!)
                        runnable.run()
                    } else {
                        logoutUser()
                    }
                }

                override fun onError(t: Throwable) {
                    loading.value = false
                    logoutUser()
                }
            })
    }

    /**
     * The !! on phone relies on onAddFriendClick having validated the number before calling this.
     */
    private fun sendFriendRequest() {
        loading.value = true
        val map: MutableMap<String, Any> = HashMap()
        map["username"] = phone.getValue()!!
        ApiUtil.putWithParams(
            "/friend/share/add",
            map,
            c_2(
                Resp::class.java
            ),
            object : ApiCallback<Resp>() {
                // On success the phone field is cleared for the next entry. Other failures show
                // the server's message as it is.
                override fun onSuccess(resp: Resp) {
                    loading.value = false
                    if (resp.isSuccessful()) {
                        ToastUtils.showShort("好友请求已发送，等待对方同意")
                        phone.value = ""
                    } else if (resp.code == 1001) {
                        // 对方未注册: the screen offers the WeChat invite
                        finishEvent.value = Event(Unit)
                    } else {
                        ToastUtils.showShort(resp.msg)
                    }
                }

                override fun onError(t: Throwable) {
                    loading.value = false
                    Logger.e("AddFriendViewModel", "好友请求发送失败：" + t.message)
                }
            })
    }

    /**
     * Calls AccountHelper.onLogout only when a user id is stored. It always turns off the
     * auto_login flag in MMKV and calls Navigator.goLogin, so a session without an id still ends
     * there.
     */
    private fun logoutUser() {
        val userInfo = UserSession.getLoginData()
        if (userInfo?.userInfo?.id != null) {
            AccountHelper.onLogout(MyApplication.instance, UserSession.getLoginData()!!.userInfo!!.id!!)
        }
        MMKV.defaultMMKV().encode("auto_login", false)
        Navigator.goLogin(MyApplication.instance)
    }

    /**
     * The first item is marked checked before it is published, which gives createOrder a default
     * choice. A failed or empty response keeps the previous list, which starts out empty.
     */
    fun loadGoodsList() {
        loading.value = true
        ApiUtil.getRequest(
            "/goods/app/list?appId=" + UserSession.getAppId(),
            c_2(
                GoodsResp::class.java
            ),
            object : ApiCallback<GoodsResp>() {
                override fun onSuccess(resp: GoodsResp) {
                    loading.value = false
                    if (!resp.isSuccessful() || resp.data == null || resp.data!!.isEmpty()) {
                        Logger.e(
                            "AddFriendViewModel",
                            "会员商品获取失败：" + resp.msg + ", size = " + resp.data?.size
                        )
                    } else {
                        resp.data!![0].checked = true
                        goodsList.value = resp.data!!
                    }
                }

                override fun onError(t: Throwable) {
                    loading.value = false
                    Logger.e("AddFriendViewModel", "会员商品获取失败：" + t.message)
                    ToastUtils.showShort(R.string.server_access_fail_try_later)
                }
            })
    }
}
