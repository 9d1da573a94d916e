/*
 * Shows interstitial image ads on a skip-count schedule, and rewarded videos whose completion is
 * confirmed with the server before the result reaches a callback. showInsertAd reads its on/off
 * switch and threshold from AppCache.Group.data and keeps its counter in MStore rather than in
 * this object. showVideoAD chains ad completion into MNet.reportLookVideoG5 and turns every
 * outcome into a ResultCall. callGameReload forwards to the held CallbackFunction.
 */
package org.cocos2dx.javascript.group.g5

import android.app.Activity

import com.velvidex.b.base.ad.base.g5.base.AdImage
import com.velvidex.b.base.ad.base.g5.base.AdVideo
import com.velvidex.b.base.ad.base.g5.base.TipList
import com.velvidex.b.base.ad.base.g5.interfaces.IRewardVideo
import com.velvidex.base.bunisss.cache.AppCache
import com.velvidex.base.bunisss.net.bean.AdReward
import com.velvidex.base.bunisss.net.request.MNet
import com.velvidex.base.library.callback.MCallbackNet
import com.velvidex.base.library.tool.MStore
import com.velvidex.base.library.tool.log.MLog

import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.javascript.group.g5.NativeCallCocosBridge.CallbackFunction
import org.cocos2dx.javascript.tool.SignUtilsG5

class GroupDiffFive {

    /**
     * Holds the most recently started interstitial so that its error callback can destroy it; each
     * new show replaces it.
     */
    private var insertAd: AdImage? = null

    private var gameReload: CallbackFunction? = CallbackFunction()

    private var maxEcpm: CallbackFunction? = CallbackFunction("maxEcpm")

    /**
     * The ad appears once the stored skip counter exceeds insertSkipTimes, or at once when showNow
     * is true. With a threshold of 2 and a counter at 0, calls one to three only raise the counter
     * to 3, and the fourth call shows the ad and resets the counter to 0. Activities other than
     * AppActivity are ignored, since the ad needs AppActivity.frameLayout as its container.
     */
    fun showInsertAd(activity: Activity, showNow: Boolean) {
        if (!AppCache.Group.data.showInsertAd) {
            MLog.d("接口数据--不显示插屏 common showInsertAd=false")
            return
        }
        if (activity is AppActivity) {
            val insertAdSkipNum: Int = getInsertAdSkipNum()
            val insertSkipTimes: Int = AppCache.Group.data.insertSkipTimes
            MLog.d("插屏广告：阈值：$insertSkipTimes 当前：$insertAdSkipNum")
            if (showNow || insertAdSkipNum > insertSkipTimes) {
                insertAd = AdImage.with(
                    activity,
                    "游戏主页",
                    0,
                    activity.frameLayout,
                    AppCache.Group.data.adIds.insert,
                    350,
                    650
                ).successCall { rb ->
                    MLog.d("showInsertAd successCall")
                }.errorCall { errorCode ->
                    insertAd?.destroy()
                }.load()
                // The counter resets as soon as loading starts, whether or not the ad later loads.
                resetInsertSkipNum()
            } else {
                recordInsertAdSkip()
            }
        }

    }

    /**
     * Increments the stored counter by reading it and writing back the value plus one.
     */
    private fun recordInsertAdSkip() {
        val insertAdSkipNum: Int = getInsertAdSkipNum()
        MStore.putInt("key_ad_insert_skip_num", insertAdSkipNum + 1)
    }

    private fun getInsertAdSkipNum(): Int {
        return MStore.getInt("key_ad_insert_skip_num", 0)
    }

    private fun resetInsertSkipNum() {
        MStore.putInt("key_ad_insert_skip_num", 0)
    }

    /**
     * Finishing the video alone does not report success: the server report must succeed first, and
     * then ResultCall carries its reward, gold and saving plus the ecpm. A server failure or an ad
     * error both yield ResultCall("fail", null, null, 0, 0). With a null callback, the outcome is
     * dropped.
     */
    fun showVideoAD(
        activity: Activity, videoFrom: String,
        adPosition: Int,
        posId: Int,
        position: Int,
        toast: TipList? = null,
        callback: CallbackFunction? = null
    ) {
        AdVideo.with(activity, videoFrom, adPosition, posId, object : IRewardVideo() {

            override fun videoComplete(
                ecpm: Int,
                sdkVersion: String,
                adId: Int,
                hitId: String
            ) {
                // The report is signed from the ecpm via SignUtilsG5 and tagged with the caller's
                // position.
                MNet.reportLookVideoG5(SignUtilsG5.getSign(ecpm),
                    position,
                    object : MCallbackNet<AdReward> {

                        override fun onSuccess(result: AdReward) {
                            callback?.callback(
                                ResultCall(
                                    "success",
                                    result.reward,
                                    result.gold, ecpm, result.saving
                                )
                            )
                        }

                        override fun onFailed(errorCode: Int, errorInfo: String) {
                            callback?.callback(ResultCall("fail", null, null, 0, 0))
                        }
                    })
            }
        }).errorCall {
            callback?.callback(ResultCall("fail", null, null, 0, 0))
        }.load()
    }

    /**
     * Forwards to gameReload, which is created together with this object.
     */
    fun callGameReload() {
        gameReload?.callGameReload()
    }
}
