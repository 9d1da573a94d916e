package com.velvidex.b.base.ad.base.g5.interfaces

/**
 * G5 激励视频看完的回调（参数顺序与 com.velvidex.b.base.ad.interfaces.IRewardVideo 不同）
 */
abstract class IRewardVideo {
    /**
     * 拿到奖励后关闭广告时回调
     * @param ecpm 广告 ecpm
     * @param sdkVersion 广告 SDK 版本
     * @param adId 广告 id
     * @param hitId 广告的 hid
     */
    abstract fun videoComplete(ecpm: Int, sdkVersion: String, adId: Int, hitId: String)
}
