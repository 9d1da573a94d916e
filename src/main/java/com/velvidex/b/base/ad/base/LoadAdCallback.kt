/*
 * Turns one loaded full-screen video into completion, skip or error callbacks on its AdFullVideo.
 * The per-instance flag onReward links two SDK events. onReward() sets it, and onAdClose() reads
 * it to choose between the two ways a close is reported. For example, reward then close calls
 * videoComplete(ecpm, adid, sdkVersion, hid) and stores the current time in
 * AdFullVideo.lastCompleteMills. A close with no reward calls skipCall with the ecpm, or 0 when it
 * is null.
 */
package com.velvidex.b.base.ad.base

import com.coohua.adsdkgroup.AdSDK
import com.coohua.adsdkgroup.callback.AdCallBack
import com.coohua.adsdkgroup.callback.RewardVideoAdListener
import com.coohua.adsdkgroup.model.video.CAdVideoData
import com.velvidex.base.library.tool.log.MLog

/**
 * 全屏视频的加载回调：加载到就展示。拿到奖励后关闭算看完，回调 iRewardVideo 并开始冷却；没拿到奖励就关闭算跳过
 */
class LoadAdCallback(private val adFullVideo: AdFullVideo) : AdCallBack<CAdVideoData<*>>() {

    /**
     * Starts false for each callback instance and is never reset, so one instance serves one
     * video.
     */
    private var onReward: Boolean = false//广告完整看完视频

    override fun onAdFail(fail: String) {
        MLog.e("全屏广告===加载失败：$fail")
        adFullVideo.errorCall?.back(fail)
    }

    override fun onAdLoad(cAdData: CAdVideoData<*>?) {
        if (cAdData == null) {
            adFullVideo.errorCall?.back("cAdData==null")
            return
        }
        // successCall fires before showAd, so AdFullScreen's loading dialog is dismissed before
        // the video appears.
        adFullVideo.successCall?.back(cAdData)
        cAdData.showAd(adFullVideo.activity)
        cAdData.setRewardAdListener(object : RewardVideoAdListener {
            override fun onAdShow() {
                adFullVideo.adShow?.back()
            }

            override fun onReward() {
                onReward = true
            }

            override fun onAdClose() {
                if (onReward) {
                    // A null hid is sent as "".
                    adFullVideo.iRewardVideo?.videoComplete(cAdData.ecpm.toInt(), cAdData.config.adid,
                            AdSDK.instance().sdkVersion, cAdData.config.hid ?: "")
                    // The completion time is recorded only on a rewarded close, never on a skip.
                    AdFullVideo.lastCompleteMills = System.currentTimeMillis()
                } else {
                    adFullVideo.skipCall?.back(cAdData.ecpm?.toInt() ?: 0)
                }
            }
        })
    }
}
