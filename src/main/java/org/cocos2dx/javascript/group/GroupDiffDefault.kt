/*
 * Handles ad requests from the JS side through the bridge. Each method reads posName from the JSON
 * argument and starts a rewarded video, a full-screen video or a screen ad through the ad library.
 * It then answers JS through Plugin under a fixed callback name: showVideoAdCallback,
 * fullScreenAdsCallBack or screenAdsCallBack. A finished rewarded video is first reported to the
 * server in a signed request, and JS hears of success only after that report succeeds. If Plugin
 * has no current activity, a method does nothing and sends no callback.
 */
package org.cocos2dx.javascript.group

import android.text.TextUtils
import android.util.ArrayMap

import com.coohua.adsdkgroup.AdSDK
import com.coohua.adsdkgroup.utils.Ui
import com.velvidex.b.base.ad.base.AdFullVideo
import com.velvidex.b.base.ad.base.AdScreen
import com.velvidex.b.base.ad.base.AdVideo
import com.velvidex.b.base.ad.interfaces.IRewardVideo
import com.velvidex.b.base.ad.utils.Pos
import com.velvidex.base.bunisss.cache.AppCache
import com.velvidex.base.bunisss.net.request.MNet
import com.velvidex.base.library.callback.MCallbackNet
import com.velvidex.base.library.tool.MToast
import com.velvidex.base.library.tool.log.MLog

import org.cocos2dx.javascript.MParams
import org.cocos2dx.javascript.bridge.JSFunction
import org.cocos2dx.javascript.bridge.Plugin
import org.cocos2dx.javascript.tool.SignUtils
import org.json.JSONObject

/**
 * JS桥接调用, 分组能力差异实现基类
 */
open class GroupDiffDefault : IGroupDiff {

    /**
     * Log tag passed to MLog in this class.
     */
    private val tag = "AbsGroupDiff"
    /**
     * Time in ms of the last accepted showVideoAD call; 0 means no call yet.
     */
    private var playingTime: Long = 0

    /**
     * 播放激励视频
     * @param json 广告信息 (来自js的入参)
     */
    override fun showVideoAD(json: String) {
        // Calls within 1000 ms of the last accepted one are dropped with no JS callback. E.g. last
        // at 5000, a call at 5600 gives 600 < 1000 and returns; a call at 6100 goes ahead and
        // becomes the new mark.
        if(playingTime.toInt() != 0 && System.currentTimeMillis() - playingTime < 1000L) {
            return
        }
        // The mark is set before parsing, so even a call with bad JSON starts the 1 s window.
        playingTime = System.currentTimeMillis()
        try {
            // Every top-level JSON key is copied into map, which later becomes the body of the
            // watch report.
            val map: ArrayMap<String, Any> = ArrayMap()
            val jsonObject = JSONObject(json)
            val keys: Iterator<String> = jsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                map[key] = jsonObject[key]
            }
            val posName = jsonObject.optString("posName")
            val toastObject = jsonObject.optJSONObject("toastObject")
            JSFunction.showToast(toastObject)
            Plugin.getActivity()?.let {
                AdVideo.with(it, posName, 0, object : IRewardVideo {
                    override fun videoComplete(ecpm: Int, adid: Int, sdkVersion: String, hid: String) {
                        // The report body is the JS input plus num = ecpm, with toastObject and
                        // toast removed.
                        map["num"] = ecpm
                        map.remove("toastObject")
                        map.remove("toast")
                        // The signature is computed from the ecpm as a string.
                        val commonSign = SignUtils.getCommonSign(ecpm.toString())
                        MNet.reportLookVideo(commonSign, map, object : MCallbackNet<Boolean> {
                            override fun onSuccess(result: Boolean) {
                                // Success reaches JS only once the server accepts the report; a
                                // failed report gives an error callback even though the video
                                // played to the end.
                                Plugin.callVideoSuccess("showVideoAdCallback", ecpm)
                            }

                            override fun onFailed(errorCode: Int, errorInfo: String) {
                                Plugin.callError("showVideoAdCallback")
                            }
                        })
                    }
                }, Pos.VIDEO_TASK_VIDEO_OTHER)
                    .setSkipCall {
                        MLog.d(tag, "skip: $it")
                        // A skipped video is sent to JS as a skip result, not as an error.
                        Plugin.callSkip("showVideoAdCallback")
                    }
                    .errorCall { msg ->
                        MLog.e(tag, "error: $msg")
                        // When the ad SDK allows no more exposure, the group's limit message is
                        // shown before the error callback.
                        if (!AdSDK.instance().isCanExposure) {
                            MToast.show(AppCache.Group.data.limitAdExposureMsg)
                        }
                        Plugin.callError("showVideoAdCallback")
                    }
                    .setTimeIllegalCall { Plugin.callError("showVideoAdCallback") }
                    .load("")
            }
        } catch (tr: Throwable) {
            // Any throw during parsing or setup becomes an error callback.
            Plugin.callError("showVideoAdCallback")
            tr.printStackTrace()
            // Joins "file:line" for each frame of the current thread's stack at the catch point.
            val trace = Thread.currentThread()
                .stackTrace.joinToString {
                    "${it.fileName}:${it.lineNumber}"
                }
            MLog.e("adLoadError：${trace}")
        }
    }

    /**
     * 展示全屏视频
     * @param json 广告信息 (来自js的入参)
     */
    override fun showFullScreenAds(json: String) {
        // With no current activity, nothing loads and JS gets no callback.
        Plugin.getActivity()?.let {
            try {
                // optString returns "" when posName is missing, and that value is passed on as is.
                val posName = JSONObject(json).optString("posName")
                AdFullVideo.with(it, posName, 0, object : IRewardVideo {
                    override fun videoComplete(ecpm: Int, adid: Int, sdkVersion: String, hid: String) {
                        MLog.d(tag, "fullscreenClose")
                        // Completion is sent as result full_screen_close through callJsFunction
                        // instead of callSuccess.
                        val params = MParams.with().put("result", "full_screen_close").getParams()
                        Plugin.callJsFunction("fullScreenAdsCallBack", params.toString())
                    }
                }, Pos.FULLSCREEN_AD)
                    .errorCall { msg ->
                        MLog.d("播放失败=$msg")
                        // A load or play error is sent to JS as an error.
                        Plugin.callError("fullScreenAdsCallBack")
                    }
                    .setTimeIllegalCall { Plugin.callError("fullScreenAdsCallBack") }
                    .load("")
            } catch (e: Exception) {
                e.printStackTrace()
                // A JSON parse or setup exception also ends in the error callback.
                Plugin.callError("fullScreenAdsCallBack")
            }
        }
    }

    /**
     * 展示屏幕广告
     * @param json 广告信息 (来自js的入参)
     */
    override fun showScreenAds(json: String) {
        // The ad is built on the UI thread of the current activity.
        Plugin.getActivity()?.let { activity ->
            activity.runOnUiThread {
                try {
                    val posName = JSONObject(json).optString("posName")
                    // An empty posName becomes "none". The ad width is the screen width in dp
                    // minus 60, and the height is 400.
                    AdScreen.with(
                        activity,
                        posName.takeIf { !TextUtils.isEmpty(it) } ?: "none",
                        0,
                        Pos.SCREEN_ADS,
                        Ui.px2dip(Ui.getScreenWidth())-60,
                        400
                    )
                            .successCall {
                                val map: MutableMap<String, Any?> = ArrayMap()
                                map["ecpm"] = it.getECPM()
                                map["lvType"] = 2
                                // JS gets a plain success under screenAdsCallBack, with no ad data
                                // attached.
                                Plugin.callSuccess("screenAdsCallBack")
                            }
                            .setClickClose { aBoolean: Boolean ->
                                val params =
                                    MParams.with().put("result", "screen_close").getParams()
                                // A close by the user is sent as result screen_close through
                                // callJsFunction.
                                Plugin.callJsFunction("screenAdsCallBack", params.toString())
                            }
                            .errorCall {
                                // A screen ad error is sent to JS as an error.
                                Plugin.callError("screenAdsCallBack")
                            }
                            .load()
                } catch (e: Exception) {
                    e.printStackTrace()
                    MLog.e("showScreenAds Exception：" + e.message)
                    // Exceptions inside the UI-thread block are logged with their message, then
                    // sent to JS as an error.
                    Plugin.callError("screenAdsCallBack")
                }
            }
        }
    }
}
