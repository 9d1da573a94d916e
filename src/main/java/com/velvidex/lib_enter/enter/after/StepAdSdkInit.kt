/*
 * Requests the common config on an IO coroutine, stores it in AppCache.Group.data, initialises
 * MidService with user, app and device identifiers, then initialises the ad SDK and moves on to
 * the game. A failed request skips the SDK setup but still continues, so the user reaches the game
 * either way. doNextStep takes the activity from the weak reference and routes on the UI thread;
 * if the activity has been collected, nothing is started.
 */
package com.velvidex.lib_enter.enter.after

import android.app.Activity
import android.os.Build
import com.coohua.adsdkgroup.mid.MidService
import com.velvidex.b.base.ad.AdManager
import com.velvidex.base.bunisss.base.BaseApp
import com.velvidex.base.bunisss.base.enter.AbsStepBase
import com.velvidex.base.bunisss.cache.AppCache
import com.velvidex.base.bunisss.net.bean.group.CommonConfig
import com.velvidex.base.bunisss.net.request.MNet
import com.velvidex.base.library.callback.MCallbackNet
import com.velvidex.base.library.tool.MWebView
import com.velvidex.base.library.tool.log.MLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * 请求广告配置 初始化广告SDK
 */
class StepAdSdkInit(weakActivity: WeakReference<Activity>) : AbsStepBase(weakActivity) {
    override fun doStep() {
        super.doStep()
        CoroutineScope(Dispatchers.IO).launch {
            MNet.getCommonConfig(object : MCallbackNet<CommonConfig> {
                override fun onSuccess(result: CommonConfig) {
                    MLog.d("/app/common request success：$result")
                    AppCache.Group.data = result
                    // appId() must parse as an Int; otherwise toInt throws before the ad SDK init
                    // and doNextStep run.
                    MidService.getInstance().init(
                        AppCache.User.userId,
                        BaseApp.appInfo.channel(),
                        AppCache.User.accesskey,
                        BaseApp.appInfo.appVersion(),
                        Build.VERSION.SDK_INT.toString(),
                        BaseApp.appInfo.appId().toInt(),
                        BaseApp.appInfo.oaid(),
                        BaseApp.appInfo.androidId(),
                        Build.BRAND,
                        MWebView.ua(),
                        BaseApp.appInfo.product(),
                        BaseApp.instance
                    )
                    // Runs only after MidService is initialised, keeping that order.
                    AdManager.initAdSdk()
                    doNextStep()
                }

                override fun onFailed(errorCode: Int, errorInfo: String) {
                    MLog.e("/app/common request failed：$errorCode $errorInfo")
                    doNextStep()

                }
            })
        }
    }

    override fun doNextStep() {
        super.doNextStep()
        val activity = weakActivity.get()
        // runOnUiThread moves the start and finish calls to the main thread, whatever thread the
        // callback arrives on.
        activity?.runOnUiThread {
            BRouter.enterGame(activity)
        }

    }

    override fun getStepName(): String {
        return StepAdSdkInit::class.java.simpleName
    }
}
