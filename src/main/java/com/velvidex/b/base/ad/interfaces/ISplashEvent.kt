package com.velvidex.b.base.ad.interfaces

/**
 * 开屏广告的事件
 */
interface ISplashEvent {
    /**
     * 广告被点击
     */
    fun click()

    /**
     * 广告关闭（跳过或展示结束）
     */
    fun dismiss()
}
