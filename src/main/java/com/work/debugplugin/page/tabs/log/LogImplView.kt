package com.work.debugplugin.page.tabs.log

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
        val activity = weakActivity.get() ?: return null
        val recyclerView = LayoutInflater.from(activity).inflate(R.layout.debug_plugin_list, null) as RecyclerView
        val adapter = InfoAdapter(activity)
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
        val data = arrayListOf<InfoData>()
        MLog.getLogCacheData()?.forEach {
            data.add(InfoData("${it.time} ${it.level} ${it.tag}".trim(), it.message, 1))
        }
        return data
    }
}
