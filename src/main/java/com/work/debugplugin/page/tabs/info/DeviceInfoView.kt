/*
 * Shows the device info map from DebugPlugin's config as key/value rows, with an 85dp minimum key
 * width.
 */
package com.work.debugplugin.page.tabs.info

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.work.debugplugin.DebugPlugin
import com.work.debugplugin.R
import com.work.debugplugin.page.base.BaseView
import com.velvidex.base.library.tool.MScreen
import java.lang.ref.WeakReference

class DeviceInfoView(weakActivity: WeakReference<Activity>) : BaseView(weakActivity){

    /**
     * Called only from initView, so the rows reflect the map at that moment; there is no tab
     * listener here to reload them.
     */
    private fun getData() : ArrayList<InfoData>{
        val list  = DebugPlugin.instance.config.deviceInfoMap
        val data = arrayListOf<InfoData>()
        list.forEach {
            data.add(InfoData(it.key,it.value,1))
        }
        return data
    }

    override fun initView() {
        weakActivity.get()?.let {
            val layoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
            mRootView = LayoutInflater.from(it).inflate(R.layout.debug_plugin_list, null) as ViewGroup
            mRootView?.apply {
                val recyclerView : RecyclerView? = findViewById(R.id.debug_plugin_list_layout)
                recyclerView?.layoutManager = layoutManager
                // The adapter is held only in this local, so nothing outside initView can update
                // it.
                val infoAdapter = InfoAdapter(it).apply {
                    keyMinWidth = MScreen.dp2px(85)
                    updateData(getData())
                }
                recyclerView?.adapter = infoAdapter
            }
        }
    }

    override fun release() {

    }
}
