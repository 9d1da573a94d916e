/*
 * Puts a full-screen video load behind an exposure check and an optional loading dialog, and hands
 * the rest to the wrapped AdFullVideo. load() first asks AdSDK whether another exposure is
 * allowed; if not, only errorCall fires. Otherwise it sets AdFullVideo's callbacks so that success
 * or failure dismisses the dialog, and then starts the load. The dialog and loadStart follow only
 * when no cooldown callback ran during that load() call. The skip and show setters write straight
 * into the AdFullVideo fields that LoadAdCallback reads.
 */
package com.velvidex.b.base.ad.base

import android.app.Activity

import com.coohua.adsdkgroup.AdSDK
import com.coohua.adsdkgroup.utils.Call
import com.coohua.adsdkgroup.utils.DCall
import com.velvidex.b.base.ad.interfaces.IRewardVideo
import com.velvidex.base.library.tool.log.MLog

/**
 * ******************************************************
 *
 * 描述  全屏视频请求类：同 AdFullVideo（冷却规则也相同），另有曝光限制、加载弹窗、跳过和展示回调
 *
 * ******************************************************
 */
class AdFullScreen private constructor(private val adFullVideo: AdFullVideo, private val showLoading: Boolean) {

    /**
     * Receives "曝光限制" when exposure is blocked, or else the failure text passed on by AdFullVideo.
     */
    private var errorCall: DCall<String>? = null
    private var timeIllegalCall: Call? = null

    /**
     * 只用来显示 AdVideo 的加载弹窗
     */
    private val loading = AdVideo()

    fun errorCall(errorCall: DCall<String>?): AdFullScreen {
        this.errorCall = errorCall
        return this
    }

    /**
     * 没拿到奖励就关闭广告时回调 ecpm
     */
    fun setSkipCall(skipCall: DCall<Int>?): AdFullScreen {
        // LoadAdCallback calls this on a close without a reward, with the ad's ecpm, or 0 when it
        // is null.
        adFullVideo.skipCall = skipCall
        return this
    }

    fun setAdShow(adShowCall: Call?): AdFullScreen {
        // LoadAdCallback invokes this from the SDK's onAdShow.
        adFullVideo.adShow = adShowCall
        return this
    }

    /**
     * 冷却中不能加载时回调
     */
    fun setTimeIllegalCall(timeIllegalCall: Call?): AdFullScreen {
        this.timeIllegalCall = timeIllegalCall
        return this
    }

    /**
     * 加载广告
     * @param loadStart 开始加载时回调；曝光限制或冷却中则不回调
     */
    fun load(loadStart: Call?): AdFullScreen {
        // Returns before adFullVideo is touched, so neither timeIllegalCall nor loadStart fires
        // and no dialog appears.
        if (!AdSDK.instance().isCanExposure()) {
            MLog.e("曝光限制了")
            errorCall?.back("曝光限制")
            return this
        }
        // Captured by the lambda below and read right after load() returns, so it is true only if
        // the cooldown callback ran during load() itself.
        var inCoolDown = false
        // Each outcome dismisses the dialog first; a failure is then passed on to this class's
        // errorCall.
        adFullVideo.successCall { loading.dismissLoadingDialog() }
            .errorCall {
                loading.dismissLoadingDialog()
                errorCall?.back(it)
            }
            .setTimeIllegalCall {
                inCoolDown = true
                timeIllegalCall?.back()
            }
            .load()
        // Showing the dialog after load() means a load in cooldown never opens one.
        if (!inCoolDown) {
            if (showLoading) {
                // With no activity, the dialog is skipped, but loadStart is still called.
                adFullVideo.activity?.let { loading.showLoadingDialog(it) }
            }
            loadStart?.back()
        }
        return this
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity, page: String?, adPosition: Int, iRewardVideo: IRewardVideo?, posId: Int, showLoading: Boolean): AdFullScreen {
            return AdFullScreen(AdFullVideo.with(activity, page, adPosition, iRewardVideo, posId), showLoading)
        }
    }
}
