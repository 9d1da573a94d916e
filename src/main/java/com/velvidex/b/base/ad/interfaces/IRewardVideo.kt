package com.velvidex.b.base.ad.interfaces

/**
 * 激励视频（全屏视频）看完的回调
 */
interface IRewardVideo {
    /**
     * 拿到奖励后关闭广告时回调
     * @param ecpm 广告 ecpm
     * @param adid 广告 id
     * @param sdkVersion 广告 SDK 版本
     * @param hid 广告的 hid
     */
    fun videoComplete(ecpm: Int, adid: Int, sdkVersion: String, hid: String)
}
