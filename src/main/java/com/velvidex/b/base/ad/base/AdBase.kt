/*
 * Builds one ad request from posId, page, position and an optional size, hands it to a loader such
 * as SdkAdLoader::loadScreen, and passes each ad that loads to the subclass's show(). The subclass
 * is also the generic T, so the chained setters return the concrete class. successCall fires when
 * the ad is actually shown, not when it loads. Clicks and closes come back through onClick() and
 * onClose(). errorCall receives load failures and a null ad. It is protected so that a subclass
 * can also report a failure from show(), as AdImage does.
 */
package com.velvidex.b.base.ad.base

import android.app.Activity
import android.view.View

import com.coohua.adsdkgroup.callback.AdCallBack
import com.coohua.adsdkgroup.callback.AdEventListener
import com.coohua.adsdkgroup.config.BaseAdRequestConfig
import com.coohua.adsdkgroup.model.CAdData
import com.coohua.adsdkgroup.utils.DCall
import com.velvidex.base.library.tool.log.MLog

/**
 * ******************************************************
 *
 * 描述  开屏、插屏、图片广告请求的共同部分：请求参数、展示和失败回调，加载到的广告交给 [show]
 *
 * ******************************************************
 */
abstract class AdBase<T : AdBase<T>>(
    protected val activity: Activity,
    private val page: String,
    private val adPosition: Int,
    private val posId: Int
) {

    /**
     * Called from the SDK's onAdShow with the ad that was shown; null means nobody is told.
     */
    private var successCall: DCall<CAdData>? = null
    protected var errorCall: DCall<String>? = null

    /**
     * 广告展示出来后回调
     */
    fun successCall(successCall: DCall<CAdData>?): T {
        this.successCall = successCall
        return self()
    }

    fun errorCall(errorCall: DCall<String>?): T {
        this.errorCall = errorCall
        return self()
    }

    /**
     * The cast holds only while every subclass passes itself as T, as in AdScreen :
     * AdBase<AdScreen>.
     */
    @Suppress("UNCHECKED_CAST")
    private fun self(): T = this as T

    /**
     * 用 [loader] 加载一条 widthDp x heightDp 的广告
     */
    protected fun loadAd(
        loader: (Activity, BaseAdRequestConfig, AdCallBack<CAdData>) -> Unit,
        widthDp: Int = 0,
        heightDp: Int = 0
    ) {
        // With the default size 0 x 0, used by AdSplash, no width or height is asked for.
        // AdScreen.with(..., 300, 250) ends up as setSize(300, 250).
        val config = BaseAdRequestConfig.Builder().setRequestPosId(posId).setAdPage(page).setPosition(adPosition)
            .setSize(widthDp, heightDp).build()
        loader(activity, config, object : AdCallBack<CAdData>() {
            override fun onAdFail(fail: String) {
                // this@AdBase names the outer object, so the log shows the subclass name, for
                // example AdScreen, and not the anonymous callback.
                MLog.e("${this@AdBase.javaClass.simpleName} 广告加载失败：$fail")
                errorCall?.back(fail)
            }

            override fun onAdLoad(adData: CAdData?) {
                // A null ad counts as a failure: errorCall gets "adData==null" and show() is never
                // called.
                if (adData == null) {
                    errorCall?.back("adData==null")
                    return
                }
                // The listener is attached before show() is called, so the show, click and close
                // events of this ad reach successCall, onClick() and onClose().
                adData.setAdListener(object : AdEventListener {
                    override fun onAdShow() {
                        successCall?.back(adData)
                    }

                    override fun onAdClick(view: View?) {
                        onClick()
                    }

                    override fun onAdClose() {
                        onClose()
                    }
                })
                show(adData)
            }
        })
    }

    /**
     * 展示加载到的广告
     */
    protected abstract fun show(adData: CAdData)

    /**
     * Does nothing by default; among the subclasses here only AdSplash overrides it.
     */
    protected open fun onClick() {
    }

    /**
     * Each subclass must decide what a close means: AdScreen reports it, AdSplash tells its
     * ISplashEvent and AdImage removes its view.
     */
    protected abstract fun onClose()
}
