package com.velvidex.base.bunisss.wechat.wxapi

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp

/**
 * What WeChat sends to WXEntryActivity. onSuccess, onFailed and onCancel are the answer to an auth request.
 */
interface WXAPICallBack {
    fun onReq(req: BaseReq?) {}

    fun onResp(resp: BaseResp?) {}

    fun onSuccess(code: String?) {}

    fun onFailed() {}

    fun onCancel() {}
}
