/*
 * Each method sends one named event through MStat with its fields; only the login timestamp is
 * kept between calls.
 */
package com.velvidex.base.library.tool.stat

import com.velvidex.base.library.tool.MTime

/**
 * The app's events; each hit is one MStat event.
 */
object MStatNew {
    /**
     * Zero until set, so a login event sent earlier reports the whole time since boot as its
     * duration.
     */
    private var clickWechatLoginTimestamp = 0L

    fun hitOpenA() {
        MStat.hit("OpenA").send()
    }

    fun hitOtherError(error: String) {
        MStat.hit("OtherError").put("extend1", error).send()
    }

    fun hitScreenRecord(eventType: String) {
        MStat.hit("ScreenRecord").put("extend1", eventType).send()
    }

    fun openLoginPage() {
        MStat.hit("AppPageView").put("page_name", "login").send()
    }

    fun hitNotificationStatus(enabled: Boolean) {
        MStat.hit("NotificationStatus").put("extend1", enabled).send()
    }

    /**
     * Expects an elapsedRealtime value, as hitLoginEvent subtracts it from MTime.elapsedRealtime.
     */
    fun setClickWechatLoginTimestamp(timestamp: Long) {
        clickWechatLoginTimestamp = timestamp
    }

    /**
     * Login events carry the time since the WeChat login button was tapped (elapsedRealtime, ms).
     */
    fun hitLoginEvent(event: String, desc: String, extra: String = "") {
        // A tap at 5,000 ms and an event at 7,300 ms send a duration of 2300.
        MStat.hit("LoginEvent")
            .put("event", event)
            .put("extend1", desc)
            .put("extend2", extra)
            .put("duration", MTime.elapsedRealtime - clickWechatLoginTimestamp)
            .send()
    }

    fun openSplashAd() {
        MStat.hit("AppPageView").put("page_name", "hotSplash").send()
    }
}
