/*
 * Supplies the tab list for the debug page: info, debug, log, memory and settings. Each tab pairs
 * a title with the baseView of an implementation built for the same weak activity reference, plus
 * a number. Every call constructs new tab views.
 */
package com.work.debugplugin

import android.app.Activity
import com.work.debugplugin.page.DebugBasePage
import com.work.debugplugin.page.base.PageData
import com.work.debugplugin.page.tabs.debug.DebugImplView
import com.work.debugplugin.page.tabs.info.InfoImplView
import com.work.debugplugin.page.tabs.log.LogImplView
import com.work.debugplugin.page.tabs.memory.MemoryImplView
import com.work.debugplugin.page.tabs.setting.SettingImplView
import java.lang.ref.WeakReference

class DebugTabPage (weakActivity: WeakReference<Activity?>) : DebugBasePage(weakActivity) {
    /**
     * Tabs appear in list order, with the info tab first and the settings tab last.
     */
    override fun getTabData(): MutableList<PageData> {
        var list = mutableListOf<PageData>()
        list.add( PageData("信息", InfoImplView(weakActivity).baseView, 11))
        list.add( PageData("调试", DebugImplView(weakActivity).baseView, 20))
        list.add( PageData("日志", LogImplView(weakActivity).baseView, 30))
        list.add( PageData("内存", MemoryImplView(weakActivity).baseView, 40))
        // Only the settings tab also receives rootContentView from the base page, besides the
        // activity reference.
        list.add( PageData("设置", SettingImplView(weakActivity,rootContentView).baseView, 50))
        return list
    }
}
