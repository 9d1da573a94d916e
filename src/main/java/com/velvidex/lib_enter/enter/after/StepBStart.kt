/*
 * Begins the step chain: doStep does no work of its own and hands straight over to
 * StepRegisterGuest with the same weak activity reference.
 */
package com.velvidex.lib_enter.enter.after

import android.app.Activity
import com.velvidex.base.bunisss.base.enter.AbsStepBase
import java.lang.ref.WeakReference

class StepBStart(weakActivity: WeakReference<Activity>) : AbsStepBase(weakActivity) {
    override fun doStep() {
        super.doStep()

        doNextStep()

    }

    override fun doNextStep() {
        super.doNextStep()
        StepRegisterGuest(weakActivity).doStep()
    }

    override fun getStepName(): String {
        return StepBStart::class.java.simpleName
    }
}
