/*
 * Requests a rewarded video ad from the ad SDK, shows it, and turns its outcome into callbacks.
 * Callers create an instance with `with`, attach callbacks through the chainable setters, then
 * call one of the public `load` overloads. Each overload checks the exposure limit and a cooldown
 * since the last rewarded completion. It then shows a loading dialog, starts the SDK request and
 * arms a main-thread timeout. `hasLoadFinished`, `timeout` and `onReward` are shared between the
 * SDK callbacks and the timeout runnable, while the cooldown timestamp lives in the companion and
 * so applies to every instance.
 */
package com.velvidex.b.base.ad.base

import android.app.Activity
import android.app.AlertDialog
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.coohua.adsdkgroup.AdSDK
import com.coohua.adsdkgroup.callback.AdCallBack
import com.coohua.adsdkgroup.callback.RewardVideoAdListener
import com.coohua.adsdkgroup.config.BaseAdRequestConfig
import com.coohua.adsdkgroup.loader.SdkAdLoader
import com.coohua.adsdkgroup.model.video.CAdVideoData
import com.coohua.adsdkgroup.utils.Call
import com.coohua.adsdkgroup.utils.DCall
import com.coohua.adsdkgroup.utils.SafelyHandlerWarpper
import com.velvidex.b.base.R
import com.velvidex.b.base.ad.interfaces.IRewardVideo
import com.velvidex.base.bunisss.base.BaseApp
import com.velvidex.base.bunisss.cache.AppCache
import com.velvidex.base.bunisss.net.request.MNet
import com.velvidex.base.library.tool.MToast
import com.velvidex.base.library.tool.log.MLog

/**
 * ******************************************************
 *
 * 描述  激励视频请求类
 *
 * ******************************************************
 */

class AdVideo {

    /**
     * Set by either SDK callback; the timeout runnable only acts while this is still false.
     */
    var hasLoadFinished = false//防止重复调用
    private var mPosId: Int = 0

    /**
     * Once true, a late `onAdLoad` no longer shows the ad, so the user never gets an ad after
     * being told the load timed out.
     */
    var timeout = false
    var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Posted by the private `load`, and removed by both SDK callbacks, so it fires only if neither
     * arrives in time.
     */
    val runnable = Runnable {
        if (!hasLoadFinished) {
            timeout = true
            dismissLoadingDialog()
            timeIllegalCall?.back()
        }
    }

    private var mPage: String? = null
    private var mAdPosition: Int = 0

    private var successCall: DCall<CAdVideoData<*>>? = null
    private var errorCall: DCall<String>? = null
    private var timeIllegalCall: Call? = null
    private var iRewardVideo: IRewardVideo? = null
    private var skipCall: DCall<Int>? = null
    private var adShow: Call? = null

    /**
     * Reset before each show, set by the SDK's `onReward`, and read in `onAdClose` to choose
     * between the reward path and the skip path.
     */
    private var onReward: Boolean = false//广告完整看完视频

    private var alertDialog: AlertDialog? = null

    /**
     * Returns true when the SDK refuses further exposure, and reports that through `errorCall`;
     * `errorCall` must therefore be set before `load` for the caller to learn why nothing
     * happened.
     */
    private fun limitLoad(): Boolean {
        if (!AdSDK.instance().isCanExposure()) {
            MLog.e("曝光限制了")
            errorCall?.back("曝光限制")
            return true
        }
        return false
    }

    fun setSkipCall(skipCall: DCall<Int>?): AdVideo {
        this.skipCall = skipCall
        return this
    }

    var activity: Activity? = null

    fun setAdShow(adShowCall: Call?): AdVideo {
        this.adShow = adShowCall
        return this
    }

    fun getTimeIllegalCall(): Call? {
        return timeIllegalCall
    }

    fun setTimeIllegalCall(timeIllegalCall: Call?): AdVideo {
        this.timeIllegalCall = timeIllegalCall
        return this
    }

    /**
     * 加载广告
     */
    private fun load(viewGroup: ViewGroup?): AdVideo {
        activity?.let {
            showLoadingDialog(it)
        }
        // Gold position is always off; the page, position and posId come from `with`.
        val adRequestConfig = BaseAdRequestConfig.Builder().setRequestPosId(mPosId)
                .setGoldPostion(false).setAdPage(mPage).setPosition(mAdPosition).build()
        SdkAdLoader.loadVideo(activity, adRequestConfig, object : AdCallBack<CAdVideoData<*>>() {
            override fun onAdFail(fail: String) {
                hasLoadFinished = true
                handler.removeCallbacks(runnable)
                dismissLoadingDialog()
                errorCall?.back(fail)
            }

            override fun onAdLoad(cAdData: CAdVideoData<*>?) {
                hasLoadFinished = true
                handler.removeCallbacks(runnable)
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    if (!timeout) {
                        handleAdLoad(cAdData)
                    }
                } else {
                    if (!timeout) {
                        handleAdLoad(cAdData)
                    }
                }
            }
        })
        // The delay is in seconds from cached config; for example, an `adTimeout` of 5 gives 5000
        // ms. It is posted after `loadVideo` is called.
        handler.postDelayed(runnable, AppCache.Group.data.adTimeout * 1000L)
        return this
    }

    /**
     * Dismisses the dialog first, then reports success before the ad is shown. Only `renderType` 1
     * is displayed; type 2 goes to `errorCall`, and any other type produces no callback.
     */
    fun handleAdLoad(cAdData: CAdVideoData<*>?) {
        dismissLoadingDialog()
        if (cAdData == null) {
            errorCall?.back("cAdData==null")
            return
        }
        onReward = false
        successCall?.back(cAdData)
        if (cAdData.renderType == 1) {
            // The listener is attached right after `showAd`, so `onAdShow` and `onReward` are only
            // seen if they fire after this point.
            cAdData.showAd(activity)
            cAdData.setRewardAdListener(object : RewardVideoAdListener {
                override fun onAdShow() {
                    uploadHuoShanOnAdShow(cAdData.config.hid ?: "")
                    adShow?.back()
                }

                override fun onVideoComplete() {
                }

                // A close after `onReward` counts as a completion. It passes the ecpm truncated to
                // int, the ad id, the SDK version and the hid, and stamps `lastCompleteMills`,
                // which starts the cooldown. Any other close goes to `skipCall`, with the ecpm or
                // 0 when it is null.
                override fun onAdClose() {
                    if (onReward) {
                        iRewardVideo?.videoComplete(cAdData.ecpm.toInt(), cAdData.config.adid,
                                AdSDK.instance().sdkVersion, cAdData.config.hid ?: "")
                        lastCompleteMills = System.currentTimeMillis()
                        uploadHuoShanOnComplete(cAdData.config.hid ?: "")
                    } else {
                        skipCall?.back(cAdData.ecpm?.toInt() ?: 0)
                    }
                }

                override fun onAdClick(view: View?) {
                }

                override fun onDownLoading(total: Long, current: Long) {
                }

                override fun onDownloadFinished() {
                }

                override fun onDownloadStart() {
                }

                override fun onSkipped() {
                }

                override fun onInstalled() {
                }

                override fun onExtraReward() {
                }

                override fun onReward() {
                    onReward = true
                }

            })
        } else if (cAdData.renderType == 2) {
            errorCall?.back("error")
        }
    }

    /**
     * Exceptions from the report are swallowed, so the report cannot interrupt the show or close
     * callbacks.
     */
    private fun uploadHuoShanOnAdShow(hid: String) {
        try {
            MNet.reportHuoShan()
        } catch (e: Exception) {
        }
    }

    private fun uploadHuoShanOnComplete(hid: String) {
        try {
            MNet.reportHuoShan()
        } catch (e: Exception) {
        }
    }

    /**
     * The field is cleared even if `dismiss` throws, so a later call never retries a broken
     * dialog.
     */
    fun dismissLoadingDialog() {
        alertDialog?.let {
            try {
                it.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        alertDialog = null
    }

    /**
     * Checks the cooldown as `scanVideoLimit` seconds since the last completion; a timestamp of 0
     * means no completion yet, which skips the check. For example, with a limit of 30 and a
     * completion 12,500 ms ago, 12500 <= 30000, so it shows "30 - 12 = 18" seconds and calls
     * `timeIllegalCall` instead of loading.
     */
    fun load(): AdVideo {
        if (limitLoad()) {
            return this
        }
        val recentTime = System.currentTimeMillis() - lastCompleteMills
        val limitTime = AppCache.Group.data.scanVideoLimit * 1000
        if (lastCompleteMills != 0L && recentTime <= limitTime) {
            // Both terms are truncated separately, so the remaining seconds shown can be one more
            // than the exact remainder.
            val second = limitTime / 1000 - recentTime / 1000
            MToast.show("不能频繁观看视频，请于${second}秒后重试")
            MLog.d("不能频繁观看视频，请于${second}秒后重试")
            timeIllegalCall?.back()
        } else {
            MToast.show("正在加载视频…")
            MLog.d("正在加载视频...")
            return load(null)
        }
        return this
    }

    /**
     * Same gate as `load()`, but shows the caller's text as a plain toast and writes no log.
     */
    fun load(toastContent: String): AdVideo {
        if (limitLoad()) {
            return this
        }
        val recentTime = System.currentTimeMillis() - lastCompleteMills
        val limitTime = AppCache.Group.data.scanVideoLimit * 1000
        if (lastCompleteMills != 0L && recentTime <= limitTime) {
            val second = limitTime / 1000 - recentTime / 1000
            MToast.show("不能频繁观看视频，请于${second}秒后重试")
            timeIllegalCall?.back()
        } else {
            MToast.show(toastContent)
            return load(null)
        }
        return this
    }

    /**
     * Shows a centred custom toast only when the text is non-null. It calls `success` after the
     * gates pass and before the SDK request starts, so `success` means "loading began", not "ad
     * loaded".
     */
    fun load(toastContent: String?, success: Call?): AdVideo {
        if (limitLoad()) {
            return this
        }
        val recentTime = System.currentTimeMillis() - lastCompleteMills
        val limitTime = AppCache.Group.data.scanVideoLimit * 1000
        if (lastCompleteMills != 0L && recentTime <= limitTime) {
            val second = limitTime / 1000 - recentTime / 1000
            MToast.show("不能频繁观看视频，请于${second}秒后重试")
            timeIllegalCall?.back()
        } else {
            if (toastContent != null)
                showCustomToast(toastContent)
            success?.back()
            return load(null)
        }
        return this
    }

    fun errorCall(errorCall: DCall<String>?): AdVideo {
        this.errorCall = errorCall
        return this
    }

    fun successCall(successCall: DCall<CAdVideoData<*>>?): AdVideo {
        this.successCall = successCall
        return this
    }

    /**
     * Inflates the toast layout from the application context, so no activity is needed. Any
     * failure while building or showing the toast is printed and dropped.
     */
    fun showCustomToast(content: String) {
        val inflater = LayoutInflater.from(BaseApp.instance)
        val toast: View = inflater.inflate(R.layout.toast_earn3, null, false)
        val title = toast.findViewById<TextView>(R.id.sub_title)
        title.text = content
        try {
            val toastObj = Toast(BaseApp.instance)
            toastObj.view = toast
            toastObj.duration = Toast.LENGTH_SHORT
            toastObj.setGravity(Gravity.CENTER, 0, 0)
            SafelyHandlerWarpper.hookToast(toastObj)
            toastObj.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dismisses any previous dialog first, so only one loading dialog is tracked at a time.
     */
    fun showLoadingDialog(activity: Activity) {
        dismissLoadingDialog()

        val dialog = AlertDialog.Builder(activity).create()
        //background  Transparent black
        try {
            // A `ColorDrawable` created without a color is transparent.
            dialog.window?.setBackgroundDrawable(ColorDrawable())
            dialog.setCancelable(false)
            // The content layout is set only after `show()`, and the non-cancelable flags keep the
            // dialog up until a callback or the timeout dismisses it.
            dialog.show()

            dialog.setContentView(R.layout.loading_alert)
            dialog.setCanceledOnTouchOutside(false)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Stored even if showing it threw, so `dismissLoadingDialog` can still try to remove it.
        alertDialog = dialog
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity, page: String?, adPosition: Int, iRewardVideo: IRewardVideo?, posId: Int): AdVideo {
            return AdVideo().apply {
                this.activity = activity
                mPage = page
                mAdPosition = adPosition
                this.iRewardVideo = iRewardVideo
                mPosId = posId
            }
        }

        /**
         * Shared by all instances, so a completion through one ad starts the cooldown for every
         * later load.
         */
        var lastCompleteMills: Long = 0L
    }
}
