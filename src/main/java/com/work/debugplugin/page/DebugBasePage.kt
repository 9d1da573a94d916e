package com.work.debugplugin.page

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.work.debugplugin.DebugConfig
import com.work.debugplugin.DebugPlugin
import com.work.debugplugin.R
import com.work.debugplugin.page.base.BaseInfoView
import com.work.debugplugin.page.base.PageData
import com.velvidex.base.library.callback.MCallBackResult
import java.lang.ref.WeakReference

/**
 * The debug panel over an activity: a title bar with a close button and one tab per PageData of
 * getTabData. It is added to the activity's content view when shown and removed when hidden.
 */
abstract class DebugBasePage(weakActivity: WeakReference<Activity?>) {
    /**
     * The tab views take a WeakReference<Activity>; the activity may still be gone, so every
     * reader checks get() for null.
     */
    @Suppress("UNCHECKED_CAST")
    val weakActivity: WeakReference<Activity> = weakActivity as WeakReference<Activity>

    /**
     * The activity's content view, taken once when the page is created.
     */
    val rootContentView: ViewGroup? = weakActivity.get()?.findViewById(android.R.id.content)
    private var mPageView: View? = null
    private var pageVisibleCallback: MCallBackResult<Any?>? = null

    abstract fun getTabData(): MutableList<PageData>

    /**
     * Told true when the page is shown and false when it is hidden.
     */
    fun setPageVisibleCallback(callback: MCallBackResult<Any?>) {
        pageVisibleCallback = callback
    }

    fun initView() {
        val activity = weakActivity.get() ?: return
        mPageView = LayoutInflater.from(activity).inflate(R.layout.debug_plugin_page, null).apply {
            findViewById<TextView>(R.id.debug_plugin_page_title).text = DebugConfig.TIPS
            findViewById<View>(R.id.debug_plugin_page_close).setOnClickListener {
                showOrHide()
            }
            val tabs = object : BaseInfoView(weakActivity) {
                override fun addChildItem(pageData: MutableList<PageData>) {
                    pageData.addAll(getTabData())
                }
            }
            findViewById<ViewGroup>(R.id.debug_plugin_page_content).addView(tabs.baseView)
        }
    }

    /**
     * Shows the page when it is hidden and hides it when it is shown. The app info is read afresh
     * before the page is shown.
     */
    fun showOrHide() {
        val pageView = mPageView ?: return
        val show = pageView.parent == null
        if (show) {
            DebugPlugin.instance.config.updateCommonInfo()
            rootContentView?.addView(pageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            rootContentView?.removeView(pageView)
        }
        pageVisibleCallback?.onResult(show)
    }

    fun release() {
        (mPageView?.parent as ViewGroup?)?.removeView(mPageView)
        mPageView = null
    }
}
