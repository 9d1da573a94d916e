/*
 * Registers the debug tab as one PageData named "debug" that holds a newly built DebugView's root
 * view, with 20 as its number.
 */
package com.work.debugplugin.page.tabs.debug

import android.app.Activity
import com.work.debugplugin.page.base.BaseInfoView
import com.work.debugplugin.page.base.PageData
import java.lang.ref.WeakReference

class DebugImplView(weakActivity: WeakReference<Activity>) : BaseInfoView(weakActivity) {

    override fun addChildItem(pageData: MutableList<PageData>) {
        pageData.add(PageData("debug", DebugView(weakActivity).getBaseView(), 20))
    }
}
