/*
 * Holds the loading layer in loadBg from onCreate until hideBackground removes it;
 * JSFunction.hideLoading calls that on the UI thread.
 */
package org.cocos2dx.javascript

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.velvidex.base.bunisss.base.screenrecord.ScreenRecordConfront
import com.velvidex.base.library.tool.stat.MStatOld

import org.cocos2dx.javascript.bridge.PluginActivity

/**
 * 游戏页：引擎画面之上先盖一层加载背景，游戏加载完成后由 JS 调 hideLoading 移除。
 */
class AppActivity : PluginActivity() {

    private var loadBg: View? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ScreenRecordConfront.setWhetherRecordScreen(this)
        // Inflated with frameLayout for its layout params but not attached, then added last so it
        // draws above the children already there.
        loadBg = LayoutInflater.from(this).inflate(R.layout.layout_load_bg, frameLayout, false)
        frameLayout.addView(loadBg)
        MStatOld.enterGame()
    }

    override fun hideBackground() {
        // loadBg is null after the first call, so later calls do nothing.
        loadBg?.let { frameLayout.removeView(it) }
        loadBg = null
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, AppActivity::class.java))
        }
    }
}
