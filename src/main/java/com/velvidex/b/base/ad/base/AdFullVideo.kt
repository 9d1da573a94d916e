/*
 * Holds one full-screen video ad request plus a cooldown shared by all instances. with() fills in
 * the activity, page, position and posId. Callers chain the callback setters and then call load,
 * which measures the time since lastCompleteMills against scanVideoLimit seconds. If enough time
 * has passed, it hands a config and a LoadAdCallback holding this instance to SdkAdLoader.
 * Otherwise it shows a wait toast and fires timeIllegalCall, which has to be set before load to be
 * fired.
 */
package com.velvidex.b.base.ad.base

import android.app.Activity

import com.coohua.adsdkgroup.config.BaseAdRequestConfig
import com.coohua.adsdkgroup.loader.SdkAdLoader
import com.coohua.adsdkgroup.model.video.CAdVideoData
import com.coohua.adsdkgroup.utils.Call
import com.coohua.adsdkgroup.utils.DCall
import com.velvidex.b.base.ad.interfaces.IRewardVideo
import com.velvidex.base.bunisss.cache.AppCache
import com.velvidex.base.library.tool.MToast
import com.velvidex.base.library.tool.log.MLog

class AdFullVideo {
    private var mPage: String? = null
    private var mAdPosition: Int = 0
    private var mPosId: Int = 0
    private var timeIllegalCall: Call? = null
    internal var iRewardVideo: IRewardVideo? = null
    internal var successCall: DCall<CAdVideoData<*>>? = null
    internal var errorCall: DCall<String>? = null
    internal var skipCall: DCall<Int>? = null
    internal var adShow: Call? = null
    var activity: Activity? = null
    companion object {
        /**
         * A value of 0 means no completed video yet, so the first load is never blocked.
         */
        var lastCompleteMills = 0L
        fun with(activity: Activity, page: String?, adPosition: Int, iRewardVideo: IRewardVideo?, posId: Int): AdFullVideo {
            return AdFullVideo().apply {
                this.activity = activity
                this.mPage = page
                this.mAdPosition = adPosition
                this.iRewardVideo = iRewardVideo
                this.mPosId = posId
            }
        }
    }

    fun getTimeIllegalCall(): Call? {
        return timeIllegalCall
    }

    fun setTimeIllegalCall(timeIllegalCall: Call?): AdFullVideo {
        this.timeIllegalCall = timeIllegalCall
        return this
    }

    fun load(): AdFullVideo {
        val curMills = System.currentTimeMillis()
        val spaceMills = curMills - lastCompleteMills
        val videoLimitSeconds = AppCache.Group.data.scanVideoLimit
        // With a 30 s limit and the last completion 12 s ago, 12000 is not greater than 30000, so
        // the request is refused; exactly 30000 is refused too.
        if (lastCompleteMills == 0L || spaceMills > videoLimitSeconds * 1000) {
            MToast.show("正在加载视频…")
            return loadAd()
        }
        // Seconds are truncated, so 12.9 s elapsed counts as 12 and the toast says 18.
        val remainTime = videoLimitSeconds - spaceMills / 1000L
        MToast.show("不能频繁观看视频，请于${remainTime}秒后重试")
        timeIllegalCall?.back()
        return this
    }

    /**
     * Uses the same cooldown check as load(), but the loading toast uses the caller's text and is
     * skipped when the text is null.
     */
    fun load(toastContent: String?): AdFullVideo {
        val curMills = System.currentTimeMillis()
        val spaceMills = curMills - lastCompleteMills
        val videoLimitSeconds = AppCache.Group.data.scanVideoLimit
        if (lastCompleteMills == 0L || spaceMills > videoLimitSeconds * 1000) {
            toastContent?.let {
                MToast.show(toastContent)
            }
            return loadAd()
        }
        val remainTime = videoLimitSeconds - spaceMills / 1000L
        MToast.show("不能频繁观看视频，请于${remainTime}秒后重试")
        timeIllegalCall?.back()
        return this
    }


    /**
     * Builds the request from the stored posId, page and position, with the gold position turned
     * off.
     */
    private fun loadAd(): AdFullVideo {
        val config = BaseAdRequestConfig.Builder()
                .setRequestPosId(mPosId)
                .setGoldPostion(false)
                .setAdPage(mPage)
                .setPosition(mAdPosition).build()
        MLog.d("全屏广告===加载")
        SdkAdLoader.loadFullScreenVideo(activity, config, LoadAdCallback(this))

        return this
    }

    /**
     * Setters return this so they can be chained between with() and load().
     */
    fun successCall(successCall: DCall<CAdVideoData<*>>): AdFullVideo {
        this.successCall = successCall
        return this
    }

    fun errorCall(errorCall: DCall<String>): AdFullVideo {
        this.errorCall = errorCall
        return this
    }

}
