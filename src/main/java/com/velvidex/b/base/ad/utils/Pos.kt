package com.velvidex.b.base.ad.utils

import com.velvidex.base.bunisss.cache.AppCache

/**
 * 各广告位的 posId，取自配置 AppCache.Group.data.adIds。用时再取，服务端下发配置后即以服务端的为准
 */
object Pos {
    /** 开屏 */
    val SPLASH: Int
        get() = AppCache.Group.data.adIds.splash

    /** 激励视频 */
    val VIDEO_TASK_VIDEO_OTHER: Int
        get() = AppCache.Group.data.adIds.rewardVideo

    /** 全屏视频 */
    val FULLSCREEN_AD: Int
        get() = AppCache.Group.data.adIds.fullVideo

    /** 插屏 */
    val SCREEN_ADS: Int
        get() = AppCache.Group.data.adIds.insert
}
