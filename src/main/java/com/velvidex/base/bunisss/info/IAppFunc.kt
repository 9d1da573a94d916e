package com.velvidex.base.bunisss.info

import android.app.Activity

/**
 * What the base layer asks of the app module (BaseApp.injectAppFunc).
 */
interface IAppFunc {
    fun openLoginActivity(activity: Activity)

    fun initClipAppData()
}
