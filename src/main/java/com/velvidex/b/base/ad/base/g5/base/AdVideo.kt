/*
 * Lets callers use the G5 IRewardVideo, an abstract class with the order (ecpm, sdkVersion, adId,
 * hitId), with the base AdVideo, which reports in the order (ecpm, adid, sdkVersion, hid). with()
 * wraps the G5 callback in an adapter that reorders the arguments, and builds the base AdVideo
 * around it. errorCall and load() only forward to that instance.
 */
package com.velvidex.b.base.ad.base.g5.base

import android.app.Activity

import com.coohua.adsdkgroup.utils.DCall
import com.velvidex.b.base.ad.base.g5.interfaces.IRewardVideo

/**
 * ******************************************************
 *
 * 描述  G5 激励视频请求类：加载、展示同 com.velvidex.b.base.ad.base.AdVideo，看完按 G5 的参数顺序回调 IRewardVideo
 *
 * ******************************************************
 */
class AdVideo private constructor(private val adVideo: com.velvidex.b.base.ad.base.AdVideo) {

    fun errorCall(errorCall: DCall<String>?): AdVideo {
        // The callback is set on the wrapped base AdVideo, so failures come from its loading
        // logic.
        adVideo.errorCall(errorCall)
        return this
    }

    fun load(): AdVideo {
        adVideo.load()
        return this
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity, videoFrom: String, adPosition: Int, posId: Int, iRewardVideo: IRewardVideo): AdVideo {
            // The adapter only reorders: a base call videoComplete(120, 7, "v", "h") reaches the
            // G5 callback as videoComplete(120, "v", 7, "h").
            val videoComplete = object : com.velvidex.b.base.ad.interfaces.IRewardVideo {
                override fun videoComplete(ecpm: Int, adid: Int, sdkVersion: String, hid: String) {
                    iRewardVideo.videoComplete(ecpm, sdkVersion, adid, hid)
                }
            }
            return AdVideo(com.velvidex.b.base.ad.base.AdVideo.with(activity, videoFrom, adPosition, videoComplete, posId))
        }
    }
}
