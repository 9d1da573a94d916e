/*
 * First lock step of startup: records the open time, asks the server for the lock state, saves it,
 * then goes to the A version when lock one is on or runs StepSdkInit otherwise. A failed query
 * still moves on, judged by the saved state.
 */
package com.velvidex.lib_enter.enter.before

import android.app.Activity
import com.velvidex.base.bunisss.base.enter.AbsBeforeEnterBStep
import com.velvidex.base.bunisss.base.enter.IEnter
import com.velvidex.base.bunisss.base.enter.IStep
import com.velvidex.base.bunisss.cache.AppCache
import com.velvidex.base.bunisss.net.bean.LockConfig
import com.velvidex.base.bunisss.net.request.MNet
import com.velvidex.base.library.callback.MCallbackNet
import com.velvidex.base.library.tool.log.MLog
import com.velvidex.lib_enter.enter.after.StepSdkInit
import com.velvidex.lib_enter.splash.SplashHotActivity
import java.lang.ref.WeakReference

/**
 * 锁一：服务端锁定时进入A版本，否则继续初始化
 */
class StepLockOne(weakActivity: WeakReference<Activity>, iEnter: IEnter) : AbsBeforeEnterBStep(weakActivity, iEnter) {

    override fun doStep() {
        super.doStep()
        SplashHotActivity.recordOpenAppTime()
        MNet.queryLock(object : MCallbackNet<LockConfig> {
            override fun onSuccess(result: LockConfig) {
                // Saved before doNextStep, which reads isLockOne from the cache.
                AppCache.Lock.save(result)
                doNextStep()
            }

            // The locks last known stay in force.
            override fun onFailed(errorCode: Int, errorInfo: String) {
                MLog.e("锁查询失败 $errorInfo[$errorCode]")
                doNextStep()
            }
        })
    }

    override fun doNextStep() {
        super.doNextStep()
        if (AppCache.Lock.isLockOne) {
            // Set before doEnterA, so code run from it sees the A choice.
            IStep.enterA = true
            iEnter.doEnterA()
        } else {
            StepSdkInit(weakActivity, iEnter).doStep()
        }
    }

    override fun getStepName(): String {
        return StepLockOne::class.java.simpleName
    }
}
