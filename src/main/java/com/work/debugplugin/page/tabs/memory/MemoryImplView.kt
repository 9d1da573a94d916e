package com.work.debugplugin.page.tabs.memory

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.work.debugplugin.R
import com.work.debugplugin.page.base.BaseInfoView
import com.work.debugplugin.page.base.PageData
import com.work.debugplugin.page.tabs.info.InfoAdapter
import com.work.debugplugin.page.tabs.info.InfoData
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
        val activity = weakActivity.get() ?: return null
        val recyclerView = LayoutInflater.from(activity).inflate(R.layout.debug_plugin_list, null) as RecyclerView
        val adapter = InfoAdapter(activity).apply {
            keyMinWidth = MScreen.dp2px(85)
        }
        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        // Attached each time its tab is chosen or the page is shown.
        recyclerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                adapter.updateData(getData())
            }

            override fun onViewDetachedFromWindow(v: View) {
            }
        })
        return recyclerView
    }

    private fun getData(): ArrayList<InfoData> {
        return arrayListOf(
            InfoData("jvm", DeviceUtil.getJVMMemoryInfo(), 1),
            InfoData("sys", DeviceUtil.getSysMemoryInfo(), 1)
        )
    }
}
