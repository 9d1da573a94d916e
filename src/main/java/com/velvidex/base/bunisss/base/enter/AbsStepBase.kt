package com.velvidex.base.bunisss.base.enter

import android.app.Activity
import com.velvidex.base.library.tool.log.MLog
import java.lang.ref.WeakReference

/**
 * One step of the start chain; each step logs its name as it runs and as it hands on.
 */
abstract class AbsStepBase(val weakActivity: WeakReference<Activity>) : IStep {

    override fun doStep() {
        MLog.d("Step", "doStep: ${getStepName()}")
    }

    override fun doNextStep() {
        MLog.d("Step", "doNextStep: ${getStepName()}")
    }
}
