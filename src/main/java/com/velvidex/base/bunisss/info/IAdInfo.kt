package com.velvidex.base.bunisss.info

/**
 * The ad platforms' app ids and the ad places' position ids, supplied by the app module (BaseApp.injectAdInfo).
 */
interface IAdInfo {
    fun gdtAppId(): String

    fun ttAppId(): String

    fun ksAppId(): String

    fun adPosSplash(): Int

    fun adPosStaticImage(): Int

    fun adPosFixedPosition(): Int

    fun adPosRewardVideo(): Int

    fun adPosInsertScreen(): Int

    fun adPosFullscreen(): Int

    fun adPosBanner(): Int

    fun showSplashHotActivityAd(appInBackgroundDuration: Long)
}
