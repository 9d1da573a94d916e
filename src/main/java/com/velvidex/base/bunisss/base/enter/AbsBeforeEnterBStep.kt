package com.velvidex.base.bunisss.base.enter

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * A step before the B version is entered; it carries the IEnter that ends the chain.
 */
abstract class AbsBeforeEnterBStep(weakActivity: WeakReference<Activity>, val iEnter: IEnter) : AbsStepBase(weakActivity)
