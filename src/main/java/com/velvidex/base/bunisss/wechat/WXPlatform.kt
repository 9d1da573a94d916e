package com.velvidex.base.bunisss.wechat

import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.velvidex.base.bunisss.base.BaseApp

/**
 * The WeChat API of this app (appInfo.wxAppId()), registered with WeChat when first used.
 */
class WXPlatform private constructor() {
    val api: IWXAPI = WXAPIFactory.createWXAPI(BaseApp.instance, BaseApp.appInfo.wxAppId(), true)

    init {
        api.registerApp(BaseApp.appInfo.wxAppId())
    }

    /**
     * Asks WeChat for an auth code; the answer comes to WXEntryActivity. False when the request did not go out.
     */
    fun wxLogin(): Boolean {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_login"
        return api.sendReq(req)
    }

    companion object {
        private val platform by lazy { WXPlatform() }

        @JvmStatic
        fun instance(): WXPlatform? = platform
    }
}
