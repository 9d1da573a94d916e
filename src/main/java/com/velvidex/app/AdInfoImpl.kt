/*
 * Supplies the base library's ad configuration: the ad SDK app ids, the ad slot position numbers
 * read from BuildConfig, and the rule for showing a hot-start splash ad when the app comes back
 * from the background.
 */
package com.velvidex.app

import com.velvidex.base.bunisss.base.BaseApp
import com.velvidex.base.bunisss.cache.AppCache
import com.velvidex.base.bunisss.info.IAdInfo
import com.velvidex.base.library.tool.MStore
import com.velvidex.lib_enter.splash.SplashHotActivity

class AdInfoImpl : IAdInfo {

    override fun gdtAppId(): String {
        return "YOUR_GDT_APP_ID"
    }

    override fun ttAppId(): String {
        return "YOUR_TT_APP_ID"
    }

    override fun ksAppId(): String {
        return "YOUR_KS_APP_ID"
    }

    /**
     * Each slot position is a BuildConfig field, so its value is fixed per build by the Gradle
     * configuration, not at runtime.
     */
    override fun adPosSplash(): Int {
        return BuildConfig.AD_POS_SPLASH
    }

    override fun adPosStaticImage(): Int {
        return BuildConfig.AD_POS_STATIC_IMAGE
    }

    override fun adPosFixedPosition(): Int {
        return BuildConfig.AD_POS_FIXED_POSITION
    }

    override fun adPosRewardVideo(): Int {
        return BuildConfig.AD_POS_REWARD_VIDEO
    }

    override fun adPosInsertScreen(): Int {
        return BuildConfig.AD_POS_INSERT_SCREEN
    }

    override fun adPosFullscreen(): Int {
        return BuildConfig.AD_POS_FULLSCREEN
    }

    override fun adPosBanner(): Int {
        return BuildConfig.AD_POS_BANNER
    }

    /**
     * 从后台返回时，若后台停留时间超过热启动时间、打开次数超过配置且未锁定，则展示热启动开屏广告
     */
    override fun showSplashHotActivityAd(appInBackgroundDuration: Long) {
        val isOpenHotTime: Boolean = appInBackgroundDuration > AppCache.Group.data.hotTime//获取是否是需要开屏的时间了
        // All three must hold, and both comparisons are strict. With hotTime 30000, a background
        // stay of exactly 30000 shows nothing. A stored open count of 3 against an isShowAd() of 3
        // also shows nothing.
        if (MStore.getInt(
                "key_open_app_times"
            ) > AppCache.Group.data.isShowAd() && isOpenHotTime && !BaseApp.appInfo.isLockTwo()
        ) {
            SplashHotActivity.start(BaseApp.getTopActivity())
        }
    }

}
