/*
 * Shows MLog's cached lines in one list tab. Each row's key joins the line's time, level and tag,
 * and its value is the message.
 */
package com.work.debugplugin.page.tabs.log

import android.app.Activity
import android.view.View
import com.work.debugplugin.page.base.BaseInfoView
import com.work.debugplugin.page.base.PageData
import com.work.debugplugin.page.tabs.info.InfoData
import com.work.debugplugin.page.tabs.info.infoListView
import com.velvidex.base.library.tool.log.MLog
import java.lang.ref.WeakReference

/**
 * The log tab: the lines MLog kept, oldest first, read afresh each time the list is shown.
 */
class LogImplView(weakActivity: WeakReference<Activity>) : BaseInfoView(weakActivity) {

    override fun addChildItem(pageData: MutableList<PageData>) {
        pageData.add(PageData("log", initLogView(), 30))
    }

    private fun initLogView(): View? {
        // With no activity left, no list is built and the tab carries a null view.
        val activity = weakActivity.get() ?: return null
        return infoListView(activity, 0) { getData() }
    }

    private fun getData(): ArrayList<InfoData> {
        val data = arrayListOf<InfoData>()
        // A null cache gives an empty list.
        MLog.getLogCacheData()?.forEach {
            // trim drops the space an empty tag leaves, so "12:00 D " becomes "12:00 D".
            data.add(InfoData("${it.time} ${it.level} ${it.tag}".trim(), it.message, 1))
        }
        return data
    }
}
