/*
 * Receives what WeChat sends back: each intent, at creation or a new one, goes to the shared
 * WXPlatform API, which calls onReq or onResp here, and the activity then closes. Callbacks live
 * in a static list, so they must be added before the answer comes and removed when no longer
 * wanted.
 */
package com.velvidex.base.bunisss.wechat.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.velvidex.base.bunisss.wechat.WXPlatform

/**
 * WeChat's way back into the app: hands the intent to the WeChat API, passes what it holds to every added
 * WXAPICallBack, and closes.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    companion object {
        /**
         * Static, so it outlives each short-lived activity; a callback stays held until remove is
         * called.
         */
        private val callBacks = mutableListOf<WXAPICallBack>()

        @JvmStatic
        fun add(callBack: WXAPICallBack) {
            callBacks.add(callBack)
        }

        @JvmStatic
        fun remove(callBack: WXAPICallBack) {
            callBacks.remove(callBack)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent in step with the intent being handled.
        setIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        WXPlatform.instance()?.api?.handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {
        // A copy, as a callback may remove itself while it is told.
        callBacks.toList().forEach { it.onReq(req) }
    }

    override fun onResp(resp: BaseResp?) {
        // Copied once, so the generic and the auth answers go to the same set of callbacks.
        val receivers = callBacks.toList()
        receivers.forEach { it.onResp(resp) }
        if (resp is SendAuth.Resp) {
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> receivers.forEach { it.onSuccess(resp.code) }
                BaseResp.ErrCode.ERR_USER_CANCEL -> receivers.forEach { it.onCancel() }
                else -> receivers.forEach { it.onFailed() }
            }
        }
    }
}
