package com.velvidex.base.bunisss.net.bean.group

/**
 * The server's common config (/app/common). Times: hotTime and splashAdTimeOut in ms, adTimeout and scanVideoLimit in s.
 */
class CommonConfig(
    var hotTime: Long = 30000L,
    private var isShowAd: Int = 2,
    var adTimeout: Int = 10,
    var splashAdTimeOut: Long = 5000L,
    var scanVideoLimit: Int = 30,
    var limitAdExposureMsg: String = "",
    var showInsertAd: Boolean = false,
    var insertSkipTimes: Int = 0,
    var adIds: AdIds = AdIds()
) {
    /**
     * How many opens of the app come before the hot-start splash is shown.
     */
    fun isShowAd(): Int = isShowAd

    override fun toString(): String {
        return "CommonConfig(hotTime=$hotTime, isShowAd=$isShowAd, adTimeout=$adTimeout, splashAdTimeOut=$splashAdTimeOut, " +
                "scanVideoLimit=$scanVideoLimit, showInsertAd=$showInsertAd, insertSkipTimes=$insertSkipTimes, adIds=$adIds)"
    }
}

/**
 * The ad platforms' app ids and the position id of each ad place.
 */
data class AdIds(
    var gdtAppId: String = "",
    var ksAppId: String = "",
    var ttAppId: String = "",
    var splash: Int = 0,
    var staticImage: Int = 0,
    var fixedImage: Int = 0,
    var rewardVideo: Int = 0,
    var insert: Int = 0,
    var banner: Int = 0,
    var fullVideo: Int = 0
)
