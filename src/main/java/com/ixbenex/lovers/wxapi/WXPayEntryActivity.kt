/*
 * Receives WeChat's answer to a payment and passes it on inside the app. The lazily made SDK
 * handle parses each incoming intent, whether it arrives at creation or is delivered again to the
 * running screen, and calls back onResp. onResp posts only pay responses, as a WXPayResult
 * carrying the error code, on the default EventBus.
 */
package com.ixbenex.lovers.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.ixbenex.lovers.MyApplication
import com.ixbenex.lovers.entity.WXPayResult
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

/**
 * WeChat calls this back with a payment's answer; it goes on EventBus as a WXPayResult.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    /**
     * Lazy, so the handle is built on first use in onCreate, when the activity exists as a
     * Context.
     */
    private val api by lazy { WXAPIFactory.createWXAPI(this, MyApplication.instance.wxAppId) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent() in step with the newest delivery before the SDK parses it.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(WXPayResult(resp.errCode))
        }
        // Runs for every response type, so the screen closes as soon as WeChat answers.
        finish()
    }
}
