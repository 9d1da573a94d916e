/*
 * Wraps fixed analytics events: each method builds an MStat under an event name such as AppData,
 * AppPageView or AppUse, puts a fixed extend1 label plus an action, page or duration value, and
 * sends it with the default immediate flush, or queues it if MStat.init has not run yet.
 */
package com.velvidex.base.library.tool.stat

import com.velvidex.base.bunisss.base.BaseApp

/**
 * 埋点数据上报
 */
object MStatOld {


    fun enterGame() {
        MStat
            .hit("AppData")
            .put("extend1", "进入游戏页面 老埋点")
            .put("ad_action", "app_home")
            .put("product", BaseApp.appInfo.product())
            .send()
    }

    fun enterLogin() {
        MStat
            .hit("AppData")
            .put("extend1", "进入登陆页面 老埋点")
            .put("ad_action", "wx_page")
            .put("product", BaseApp.appInfo.product())
            .send()
    }

    fun wxLoginSuccess() {
        MStat
            .hit("AppData")
            .put("extend1", "微信登陆成功 老埋点")
            .put("ad_action", "wx_login")
            .put("product", BaseApp.appInfo.product())
            .send()

    }

    /**
     * 游戏加载
     */
    fun hitGameLoading(pageName: String, elementUri: String = "") {
        // elementUri defaults to an empty string, and the key is still sent with that empty value.
        MStat
            .hit("AppPageView")
            .put("extend1", "游戏加载")
            .put("page_name", pageName)
            .put("element_uri", elementUri)
            .send()


    }

    fun foregroundDuration(diff: Long) {
        MStat
            .hit("AppUse")
            .put("extend1", "app退入后台 老埋点")
            .put("minus", diff)
            .send()
    }
}
