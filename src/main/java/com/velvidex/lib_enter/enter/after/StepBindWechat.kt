/*
 * Binds a WeChat auth code when one is set through setWechatCode: it calls MNet.bindWechat, saves
 * a returned access key and continues to StepAdSdkInit. With a null or blank code it continues
 * straight away.
 */
package com.velvidex.lib_enter.enter.after

import android.app.Activity
import com.velvidex.base.bunisss.base.enter.AbsStepBase
import com.velvidex.base.bunisss.cache.AppCache
import com.velvidex.base.bunisss.net.bean.BindWechat
import com.velvidex.base.bunisss.net.request.MNet
import com.velvidex.base.library.callback.MCallbackNet
import com.velvidex.base.library.tool.MToast
import com.velvidex.base.library.tool.log.MLog
import java.lang.ref.WeakReference

/**
 * 绑定微信
 */
class StepBindWechat(weakActivity: WeakReference<Activity>) : AbsStepBase(weakActivity) {

    override fun doStep() {
        super.doStep()

        if (!wechatAuthCode.isNullOrBlank()) {
            MNet.bindWechat(wechatAuthCode, object : MCallbackNet<BindWechat> {
                override fun onSuccess(result: BindWechat) {

                    // A blank key is only logged; the chain still goes on with whatever access key
                    // is already cached.
                    if (result.accessKey.isNotBlank()) {
                        AppCache.User.saveAccesskey(result.accessKey)
                    } else {
                        MLog.e("绑定微信失败：接口数据异常-accessKey返回为空")
                    }
                    doNextStep()
                }

                // The failure path shows a toast and logs but does not call doNextStep, so the
                // chain stops at this step.
                override fun onFailed(errorCode: Int, errorInfo: String) {
                    MToast.show("$errorInfo[$errorCode]")
                    MLog.e("绑定微信失败:errorCode:$errorCode errorInfo:$errorInfo")

                }
            })

        } else {
            doNextStep()
        }
    }


    override fun doNextStep() {
        super.doNextStep()
        StepAdSdkInit(weakActivity).doStep()


    }

    /**
     * Defaults to "", so unless setWechatCode is called before doStep, binding is skipped.
     */
    private var wechatAuthCode: String? = ""
    fun setWechatCode(wechatAuthCode: String?): StepBindWechat {
        this.wechatAuthCode = wechatAuthCode
        return this
    }

    override fun getStepName(): String {
        return StepBindWechat::class.java.simpleName
    }
}
