package com.work.debugplugin.page.base

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import com.work.debugplugin.R
import com.work.debugplugin.page.TabID
import java.lang.ref.WeakReference

/**
 * Shows the pages of addChildItem as tabs; a single page is shown as it is, with no tab bar.
 * Choosing a tab shows its view and sets TabID to its id.
 */
abstract class BaseInfoView(val weakActivity: WeakReference<Activity>) {

    /**
     * Built on first access, so the subclass is fully constructed when addChildItem runs.
     */
    val baseView: View? by lazy {
        val pageData = mutableListOf<PageData>()
        addChildItem(pageData)
        if (pageData.size == 1) pageData[0].view else initTabs(pageData)
    }

    abstract fun addChildItem(pageData: MutableList<PageData>)

    private fun initTabs(pageData: MutableList<PageData>): View? {
        val activity = weakActivity.get() ?: return null
        val rootView = LayoutInflater.from(activity).inflate(R.layout.debug_plugin_tabs, null)
        val tabGroup = rootView.findViewById<RadioGroup>(R.id.debug_plugin_tab_group)
        val container = rootView.findViewById<ViewGroup>(R.id.debug_plugin_tab_container)
        pageData.forEach { page ->
            val tab = LayoutInflater.from(activity).inflate(R.layout.debug_plugin_tab_item, tabGroup, false) as RadioButton
            tab.text = page.title
            tab.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    container.removeAllViews()
                    page.view?.let { container.addView(it) }
                    TabID.setCurrentTabID(page.id)
                }
            }
            tabGroup.addView(tab)
        }
        (tabGroup.getChildAt(0) as RadioButton?)?.isChecked = true
        return rootView
    }
}
