/*
 * After privacy consent, initialises the SDKs through BaseSdk. Once the callback reports
 * completion, it hands off to StepLockTwo with the same activity reference and IEnter.
 */
package com.velvidex.lib_enter.enter.after

import android.app.Activity
import com.velvidex.base.bunisss.base.BaseSdk
import com.velvidex.base.bunisss.base.enter.AbsBeforeEnterBStep
import com.velvidex.base.bunisss.base.enter.IEnter
import com.velvidex.base.library.callback.MCallBackProcess
import com.velvidex.lib_enter.enter.before.StepLockTwo
import java.lang.ref.WeakReference

/**
 * 同意隐私后初始化sdk
 */
class StepSdkInit(weakActivity: WeakReference<Activity>, iEnter: IEnter) : AbsBeforeEnterBStep(weakActivity, iEnter) {

    override fun doStep() {
        super.doStep()

        BaseSdk.initAfterPrivacy(object : MCallBackProcess() {
            override fun onProcessComplete() {
                // The next step waits for this callback, so the chain stays here until
                // initialisation reports completion.
                doNextStep()
            }
        })
    }

    override fun doNextStep() {
        super.doNextStep()
        StepLockTwo(weakActivity, iEnter).doStep()
    }

    override fun getStepName(): String {
        return StepSdkInit::class.java.simpleName
    }
}
