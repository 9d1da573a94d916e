/*
 * Supplies the base library's app-function hooks: opening the login screen from a given activity
 * and loading clip ad data through LoadClipAd's shared instance.
 */
package com.velvidex.app

import android.app.Activity

import com.velvidex.base.bunisss.info.IAppFunc
import com.velvidex.lib_enter.enter.after.login.LoginActivity

import org.cocos2dx.javascript.clip.LoadClipAd

class AppFuncImpl : IAppFunc {
    override fun openLoginActivity(activity: Activity) {
        LoginActivity.start(activity)
    }

    override fun initClipAppData() {
        LoadClipAd.instance().initData()
    }
}
