/*
 * Shows the ad info map from DebugPlugin's config as key/value rows and reloads it whenever tab 12
 * is selected. The adapter is kept in a field so that the tab listener can reach it. The listener
 * wraps whatever TabID held before, so it keeps AppInfoView's reload working only if AppInfoView's
 * initView ran first.
 */
package com.work.debugplugin.page.tabs.info

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.work.debugplugin.DebugPlugin
import com.work.debugplugin.R
import com.work.debugplugin.page.TabID
import com.work.debugplugin.page.base.BaseView
import com.velvidex.base.library.tool.MScreen
import java.lang.ref.WeakReference

class AdInfoView(weakActivity: WeakReference<Activity>) : BaseView(weakActivity){
    var adapter: InfoAdapter? = null

    override fun initView() {
        weakActivity.get()?.let {
            val layoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
            mRootView = LayoutInflater.from(it).inflate(R.layout.debug_plugin_list, null) as ViewGroup
            mRootView?.apply {
                val recyclerView : RecyclerView? = findViewById(R.id.debug_plugin_list_layout)
                recyclerView?.layoutManager = layoutManager
                // Keys get a 120dp minimum width, which the adapter hands to each row holder it
                // creates.
                adapter = InfoAdapter(it).apply {
                    keyMinWidth = MScreen.dp2px(120)
                    updateData(getData())
                }
                recyclerView?.adapter = adapter
            }
        }

        // TabID holds one listener, so the one set before (the app info tab's) is passed each change.
        val previous = TabID.tabChangeListener
        TabID.tabChangeListener = object : TabID.ITabChangeListener {
            override fun change(tabID: Int) {
                previous?.change(tabID)
                // adapter is still null if the Activity was gone during initView, and the safe
                // call then skips the reload.
                if (tabID == 12){
                    //切换到该页面时，重新获取数据
                    adapter?.updateData(getData())
                }
            }
        }
    }

    private fun getData() : ArrayList<InfoData>{
        val list  = DebugPlugin.instance.config.adInfoMap
        val data = arrayListOf<InfoData>()
        list.forEach {
            data.add(InfoData(it.key,it.value,1))
        }
        return data
    }

    override fun release() {

    }
}
