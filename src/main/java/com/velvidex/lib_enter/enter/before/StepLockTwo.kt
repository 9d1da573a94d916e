/*
 * A step with no work of its own: doStep moves straight on, and doNextStep always enters the B
 * version through iEnter.
 */
package com.velvidex.lib_enter.enter.before

import android.app.Activity
import com.velvidex.base.bunisss.base.enter.AbsBeforeEnterBStep
import com.velvidex.base.bunisss.base.enter.IEnter
import java.lang.ref.WeakReference

/**
 * 锁二：其状态已随锁查询保存（AppCache.Lock），此处进入B版本
 */
class StepLockTwo(weakActivity: WeakReference<Activity>, iEnter: IEnter) : AbsBeforeEnterBStep(weakActivity, iEnter) {

    override fun doStep() {
        super.doStep()
        doNextStep()
    }

    override fun doNextStep() {
        super.doNextStep()
        iEnter.doEnterB()
    }

    override fun getStepName(): String {
        return StepLockTwo::class.java.simpleName
    }
}
