/*
 * Shows two rows in one list tab, the heap and the device memory as DeviceUtil formats them, with
 * the key column at least 85 dp wide.
 */
package com.work.debugplugin.page.tabs.memory

import android.app.Activity
import android.view.View
import com.work.debugplugin.page.base.BaseInfoView
import com.work.debugplugin.page.base.PageData
import com.work.debugplugin.page.tabs.info.InfoData
import com.work.debugplugin.page.tabs.info.infoListView
import com.work.debugplugin.util.DeviceUtil
import com.velvidex.base.library.tool.MScreen
import java.lang.ref.WeakReference

/**
 * The memory tab: the app's heap and the device's memory, read afresh each time the list is shown.
 */
class MemoryImplView(weakActivity: WeakReference<Activity>) : BaseInfoView(weakActivity) {

    override fun addChildItem(pageData: MutableList<PageData>) {
        pageData.add(PageData("memory", initMemoryView(), 40))
    }

    private fun initMemoryView(): View? {
        // Without an activity no list is built and the tab's view is null.
        val activity = weakActivity.get() ?: return null
        // dp2px turns 85 dp into the pixels infoListView takes, so the key column keeps the same
        // physical width at any screen density.
        return infoListView(activity, MScreen.dp2px(85)) { getData() }
    }

    private fun getData(): ArrayList<InfoData> {
        return arrayListOf(
            InfoData("jvm", DeviceUtil.getJVMMemoryInfo(), 1),
            InfoData("sys", DeviceUtil.getSysMemoryInfo(), 1)
        )
    }
}
