/*
 * Bridges the game's JavaScript request to play a reward ad into the native ad SDK, and reports
 * the outcome back under the name "showVideoAdCallback" through Plugin.callJsFunction or
 * Plugin.callError. showVideoAD parses the JSON request and picks either the full-screen path or
 * the rewarded-video path. Both paths register complete, skip, show, error and illegal-time
 * callbacks before load. The shared isPlayingVideo flag is raised in the lambda passed to load and
 * lowered by each complete, skip, error and illegal-time callback. A full-screen failure can fall
 * back to a screen ad.
 */
package org.cocos2dx.javascript.group

import android.text.TextUtils
import android.util.ArrayMap

import com.coohua.adsdkgroup.AdSDK
import com.coohua.adsdkgroup.utils.Ui
import com.velvidex.b.base.ad.HToastView
import com.velvidex.b.base.ad.base.AdFullScreen
import com.velvidex.b.base.ad.base.AdScreen
import com.velvidex.b.base.ad.base.AdVideo
import com.velvidex.b.base.ad.interfaces.IRewardVideo
import com.velvidex.b.base.ad.utils.Pos
import com.velvidex.base.library.tool.MToast

import java.util.concurrent.atomic.AtomicBoolean

import org.cocos2dx.javascript.MParams
import org.cocos2dx.javascript.bridge.Plugin
import org.json.JSONObject

class GroupDiffTen : GroupDiffDefault() {

    /**
     * Set true in the load lambda and cleared by every outcome callback; as an AtomicBoolean,
     * reads and writes from different threads see one consistent value.
     */
    private val isPlayingVideo = AtomicBoolean(false)

    /**
     * Returns the flag object itself rather than its value, so callers can both read it and reset
     * it.
     */
    fun isPlayingVideo() = isPlayingVideo

    /**
     * Malformed JSON makes the JSONObject constructor throw before any callback is sent. Missing
     * keys take the JSON defaults: posName and toast become empty strings and videoType becomes 0,
     * so any request without videoType 1 takes the rewarded-video path. Status starts at 3 and
     * need at 0, and the award prompt is enabled only when a "prompt" object is present. For
     * example, {"videoType":1,"prompt":{"status":2,"need":5}} plays a full-screen ad whose award
     * prompt uses status 2 and need 5.
     */
    override fun showVideoAD(json: String) {
        val jsonObject = JSONObject(json)
        val posName = jsonObject.optString("posName")
        val toast = jsonObject.optString("toast")
        val videoType = jsonObject.optInt("videoType")

        var showWithdraw = false
        var status = 3
        var need = 0

        val prompt = jsonObject.optJSONObject("prompt")
        if (prompt != null) {
            status = prompt.optInt("status")
            need = prompt.optInt("need")
            showWithdraw = true
        }

        if (videoType == 1) {
            playFullScreen(posName, true, status, need, showWithdraw)
        } else {
            playVideoDefault(posName, toast, status, need, showWithdraw)
        }
    }

    /**
     * If Plugin.getActivity() returns null, nothing is loaded and JavaScript receives no callback
     * at all.
     */
    private fun playFullScreen(posName: String, showLoading: Boolean, status: Int, need: Int, showWithdraw: Boolean) {
        Plugin.getActivity()?.let {
            AdFullScreen.with(it, posName, 1, object : IRewardVideo {
                override fun videoComplete(ecpm: Int, adid: Int, sdkVersion: String, hid: String) {
                    isPlayingVideo().set(false)
                    // The success payload always reports skip 0 alongside the ecpm, adid,
                    // sdkVersion and hid that the SDK passed to videoComplete.
                    val params = MParams.with()
                        .put("result", "success")
                        .put("ecpm", ecpm)
                        .put("skip", 0)
                        .put("adid", adid)
                        .put("sdkVersion", sdkVersion)
                        .put("hid", hid)
                        .getParams()
                    Plugin.callJsFunction("showVideoAdCallback", params.toString())
                }

            }, Pos.FULLSCREEN_AD, showLoading)
                .errorCall {
                    isPlayingVideo.set(false)
                    // JavaScript is told of the failure first; the fallback screen ad below is
                    // shown independently of that callback.
                    Plugin.callError("showVideoAdCallback")

                    // No fallback screen ad when the exposure limit has been reached
                    if ("曝光限制" != it) {
                        showScreenAdsWhenFullScreenError(posName)
                    }
                }
                .setSkipCall {
                    isPlayingVideo.set(false)
                    // The skip payload holds only result and ecpm; the ecpm argument must be
                    // non-null here, because !! throws otherwise.
                    val params = MParams.with()
                        .put("result", "skip")
                        .put("ecpm", it!!)
                        .getParams()
                    Plugin.callJsFunction("showVideoAdCallback", params.toString())
                }
                .setAdShow {
                    // The award prompt appears only when the request carried a "prompt" object,
                    // and it uses that object's status and need.
                    if (showWithdraw) {
                        HToastView.awardEarn(status, need)
                    }
                }
                .setTimeIllegalCall {
                    isPlayingVideo.set(false)
                    Plugin.callError("showVideoAdCallback")

                    // Unlike errorCall, an illegal-time result always falls back to a screen ad,
                    // without checking any error text.
                    showScreenAdsWhenFullScreenError(posName)
                }.load {
                    // Marks an ad as playing; this is the same flag that the complete, skip, error
                    // and illegal-time callbacks clear.
                    this@GroupDiffTen.isPlayingVideo().set(true)
                }

        }
    }

    /**
     * Follows the same callback contract as playFullScreen, but with ad type 0 and
     * Pos.VIDEO_TASK_VIDEO_OTHER. It shows user toasts on skip and error, and never falls back to
     * a screen ad.
     */
    private fun playVideoDefault(posName: String, toast: String, status: Int, need: Int, showWithdraw: Boolean) {
        Plugin.getActivity()?.let {
            AdVideo.with(it, posName, 0, object : IRewardVideo {

                override fun videoComplete(ecpm: Int, adid: Int, sdkVersion: String, hid: String) {
                    isPlayingVideo().set(false)
                    val params = MParams.with()
                        .put("result", "success")
                        .put("ecpm", ecpm)
                        .put("skip", 0)
                        .put("adid", adid)
                        .put("sdkVersion", sdkVersion)
                        .put("hid", hid)
                        .getParams()

                    Plugin.callJsFunction("showVideoAdCallback", params.toString())

                }
            }, Pos.VIDEO_TASK_VIDEO_OTHER)
                .setSkipCall {
                    isPlayingVideo.set(false)
                    MToast.show("跳过广告，翻倍失败~")
                    val params = MParams.with()
                        .put("result", "skip")
                        .put("ecpm", it!!)
                        .getParams()
                    Plugin.callJsFunction("showVideoAdCallback", params.toString())
                }
                .setAdShow {
                    if (showWithdraw) {
                        HToastView.awardEarn(status, need)
                    }
                }
                .errorCall {
                    isPlayingVideo.set(false)
                    // The error toast depends on whether the SDK still allows exposures: one text
                    // when the limit is reached, another for any other failure. Both cases then
                    // end with callError.
                    if (!AdSDK.instance().isCanExposure) {
                        MToast.show("观看广告次数达到上限～")
                    } else {
                        MToast.show("视频溜走了，领取失败～")
                    }
                    Plugin.callError("showVideoAdCallback")
                }
                .setTimeIllegalCall {
                    isPlayingVideo.set(false)
                    Plugin.callError("showVideoAdCallback")
                }.load(if (toast.isBlank()) "正在加载视频…" else toast) {
                    isPlayingVideo.set(true)
                }
        }
    }

    /**
     * Posts the work to the current activity's UI thread, so it runs later rather than inside the
     * calling callback; it does nothing when no activity is available.
     */
    private fun showScreenAdsWhenFullScreenError(posName: String) {
        Plugin.getActivity()?.apply {
            runOnUiThread {
                try {
                    // An empty posName is sent as "none", so the SDK always receives a non-empty
                    // position id.
                    val posId = if (TextUtils.isEmpty(posName)) "none" else posName
                    // The width is Ui.px2dip of the screen width minus 60, and the height is 400;
                    // for example, a px2dip result of 360 gives a 300-wide ad.
                    AdScreen.with(this, posId, 0, Pos.SCREEN_ADS, (Ui.px2dip(Ui.getScreenWidth()) - 60), 400)
                        .successCall { adData ->
                            val map: MutableMap<String, Any> = ArrayMap()
                            map["ecpm"] = adData.ecpm
                            map["lvType"] = 2
                        }.setClickClose {
                        }.errorCall {
                        }.load()
                } catch (e: Exception) {
                    // Any exception while building or loading the screen ad is printed and does
                    // not propagate out of the UI-thread task.
                    e.printStackTrace()
                }

            }

        }
    }
}
