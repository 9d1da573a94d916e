/*
 * Opens LoginActivity from the activity held in the weak reference, or does nothing if it has been
 * collected. This step never calls doNextStep itself.
 */
package com.velvidex.lib_enter.enter.after

import android.app.Activity
import com.velvidex.base.bunisss.base.enter.AbsStepBase
import com.velvidex.lib_enter.enter.after.login.LoginActivity
import java.lang.ref.WeakReference

class StepLogin(weakActivity: WeakReference<Activity>) : AbsStepBase(weakActivity) {

    override fun doStep() {
        super.doStep()
        weakActivity.get()?.let {
            LoginActivity.start(it)
        }
    }

    override fun getStepName(): String {
        return StepLogin::class.java.simpleName
    }
}
