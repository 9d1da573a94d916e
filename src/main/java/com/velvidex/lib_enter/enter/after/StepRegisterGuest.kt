/*
 * Makes sure a temporary access key exists before routing the user onward. If none is cached, it
 * registers one over the network, stores it and continues. If one is cached, it continues at once.
 * Continuing starts the ad SDK step for a logged-in user and the login step otherwise.
 */
package com.velvidex.lib_enter.enter.after

import android.app.Activity
import com.velvidex.base.bunisss.base.enter.AbsStepBase
import com.velvidex.base.bunisss.cache.AppCache
import com.velvidex.base.bunisss.net.bean.UserRegister
import com.velvidex.base.bunisss.net.request.MNet
import com.velvidex.base.library.callback.MCallbackNet
import com.velvidex.base.library.tool.MToast
import com.velvidex.base.library.tool.log.MLog
import java.lang.ref.WeakReference

class StepRegisterGuest(weakActivity: WeakReference<Activity>) : AbsStepBase(weakActivity) {

    override fun doStep() {
        super.doStep()

        if (AppCache.User.accesskey.isBlank()) { // 如果本地未保存accessKey，则请求接口注册临时身份
            MNet.register(object : MCallbackNet<UserRegister> {
                override fun onSuccess(result: UserRegister) {
                    // A success carrying a blank key counts as a failure: the chain stops here
                    // with a toast and a log entry, and no later step runs.
                    if (result.accessKey.isBlank()) {
                        MToast.show("接口请求失败 请退出app重试")
                        MToast.showDebug("accessKey获取返回空")
                        MLog.e("注册临时身份失败 accessKey获取返回空")

                    } else {
                        AppCache.User.saveTempAccesskey(result.accessKey)
                        doNextStep()

                    }
                }

                // A failed request also ends the chain; nothing here retries, and the user is only
                // told to restart the app.
                override fun onFailed(errorCode: Int, errorInfo: String) {
                    MToast.show("接口请求失败 请退出app重试")
                    MToast.showDebug("$errorInfo[$errorCode]")
                    MLog.e("注册临时身份失败 $errorInfo[$errorCode]")
                }
            })

        } else { // 如果本地有accessKey，则直接走下一步
            doNextStep()

        }
    }

    override fun doNextStep() {
        super.doNextStep()
        // Stops once the activity has been collected, so no further step is started for a screen
        // that is gone.
        weakActivity.get() ?: return

        if (AppCache.User.isLogin) {
            StepAdSdkInit(weakActivity).doStep()
        } else {
            StepLogin(weakActivity).doStep()
        }
    }

    override fun getStepName(): String {
        return StepRegisterGuest::class.java.simpleName
    }
}
