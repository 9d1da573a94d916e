/*
 * Hides the navigation bar of an activity's window in sticky immersive mode.
 */
package org.cocos2dx.javascript.clip

import android.app.Activity
import android.view.View

object VirtualKeyUIMenuUtils {

    /**
     * 隐藏底部虚拟按键，滑动时临时出现
     */
    fun hideBottomUIMenu(activity: Activity) {
        // Assigning replaces the whole flag set, so any flags set earlier are cleared.
        activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
    }
}
