package com.work.debugplugin.page.tabs.setting

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.work.debugplugin.DebugPlugin
import com.work.debugplugin.R
import com.work.debugplugin.page.base.BaseInfoView
import com.work.debugplugin.page.base.PageData
import com.velvidex.base.library.tool.MStore
import java.lang.ref.WeakReference

/**
 * The settings tab: closes the debug tool. That undoes the hidden entry's "key_show_debug" and
 * removes the float button and this panel from the activity's content view.
 */
class SettingImplView(weakActivity: WeakReference<Activity>, private val rootContentView: ViewGroup?) : BaseInfoView(weakActivity) {

    override fun addChildItem(pageData: MutableList<PageData>) {
        pageData.add(PageData("setting", initSettingView(), 50))
    }

    private fun initSettingView(): View? {
        val activity = weakActivity.get() ?: return null
        // Inflated against the content view for its layout params; attached by the tab bar.
        val rootView = LayoutInflater.from(activity).inflate(R.layout.debug_plugin_tab_setting, rootContentView, false)
        rootView.findViewById<View>(R.id.debug_plugin_close_tool).setOnClickListener {
            MStore.putBoolean("key_show_debug", false)
            DebugPlugin.forceShowInReleaseMode = false
            DebugPlugin.instance.destroyDebugPlugin()
        }
        return rootView
    }
}
