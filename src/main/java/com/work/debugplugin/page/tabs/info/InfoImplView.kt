/*
 * Builds the info tab's three sub-tabs, app, ad and device, each from its own view class sharing
 * one weak activity reference.
 */
package com.work.debugplugin.page.tabs.info

import android.app.Activity
import com.work.debugplugin.page.base.BaseInfoView
import com.work.debugplugin.page.base.PageData
import java.lang.ref.WeakReference

/**
 * The info tab: app, ad and device info as sub-tabs.
 */
class InfoImplView(weakActivity: WeakReference<Activity>) : BaseInfoView(weakActivity) {

    override fun addChildItem(pageData: MutableList<PageData>) {
        // Each sub-view is built here, not when its tab is first chosen.
        pageData.add(PageData("应用", AppInfoView(weakActivity).getBaseView(), 11))
        pageData.add(PageData("广告", AdInfoView(weakActivity).getBaseView(), 12))
        pageData.add(PageData("设备", DeviceInfoView(weakActivity).getBaseView(), 13))
    }
}
