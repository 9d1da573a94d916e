/*
 * Picks the game screen from BSwitch: 0 starts the Cocos AppActivity and 1 goes to enterUnityGame.
 * The calling activity is finished after either branch and for any other value.
 */
package com.velvidex.lib_enter.enter.after

import android.app.Activity
import android.content.Intent
import com.velvidex.base.bunisss.base.BaseApp
import org.cocos2dx.javascript.AppActivity

object BRouter {
    fun enterGame(activity: Activity) {
        if (BaseApp.appInfo.BSwitch() == 0) {
            enterCocosGame(activity)
        } else if (BaseApp.appInfo.BSwitch() == 1) {
            enterUnityGame(activity)
        }
        activity.finish()
    }

    private fun enterCocosGame(activity: Activity) {
        activity.startActivity(Intent(activity, AppActivity::class.java))
    }

    private fun enterUnityGame(activity: Activity) {

    }
}
