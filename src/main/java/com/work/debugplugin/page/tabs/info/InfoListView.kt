package com.work.debugplugin.page.tabs.info

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.work.debugplugin.R

/**
 * A list of InfoData rows whose data is read afresh by [getData] each time the list is attached (its tab chosen or the
 * page shown). keyMinWidth is in pixels, as InfoAdapter takes it.
 */
fun infoListView(activity: Activity, keyMinWidth: Int, getData: () -> ArrayList<InfoData>): View {
    val recyclerView = LayoutInflater.from(activity).inflate(R.layout.debug_plugin_list, null) as RecyclerView
    val adapter = InfoAdapter(activity).apply {
        this.keyMinWidth = keyMinWidth
    }
    recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
    recyclerView.adapter = adapter
    recyclerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            adapter.updateData(getData())
        }

        override fun onViewDetachedFromWindow(v: View) {
        }
    })
    return recyclerView
}
