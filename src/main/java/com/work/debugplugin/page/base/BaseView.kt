package com.work.debugplugin.page.base

import android.app.Activity
import android.view.ViewGroup
import java.lang.ref.WeakReference

/**
 * The view of one tab. initView sets mRootView; it stays null when the activity is gone.
 */
abstract class BaseView(val weakActivity: WeakReference<Activity>) {
    protected var mRootView: ViewGroup? = null

    abstract fun initView()

    abstract fun release()

    /**
     * Built on the first call, the same view afterwards.
     */
    fun getBaseView(): ViewGroup? {
        if (mRootView == null) {
            initView()
        }
        return mRootView
    }
}
