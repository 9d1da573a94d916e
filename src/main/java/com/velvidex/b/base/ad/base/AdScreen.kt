/*
 * Loads an interstitial ad of the given size through SdkAdLoader::loadScreen and lets the SDK show
 * it over the activity with showAd. The shared request, failure and show handling come from
 * AdBase. The only event this class adds is the close callback. The ad's own view is never added
 * to a layout here.
 */
package com.velvidex.b.base.ad.base

import android.app.Activity

import com.coohua.adsdkgroup.loader.SdkAdLoader
import com.coohua.adsdkgroup.model.CAdData
import com.coohua.adsdkgroup.utils.DCall

/**
 * ******************************************************
 *
 * 描述  插屏广告请求类：widthDp x heightDp 的广告盖在 activity 上
 *
 * ******************************************************
 */
class AdScreen private constructor(
    activity: Activity,
    page: String,
    adPosition: Int,
    posId: Int,
    private val widthDp: Int,
    private val heightDp: Int
) : AdBase<AdScreen>(activity, page, adPosition, posId) {

    /**
     * Called with true on every close; it is null until setClickClose is used.
     */
    private var clickClose: DCall<Boolean>? = null

    /**
     * 广告被关闭后回调
     */
    fun setClickClose(clickClose: DCall<Boolean>?): AdScreen {
        this.clickClose = clickClose
        return this
    }

    fun load(): AdScreen {
        // Passes the stored dp size into the request config; the SDK decides how to honour it.
        loadAd(SdkAdLoader::loadScreen, widthDp, heightDp)
        return this
    }

    override fun show(adData: CAdData) {
        // The SDK shows the ad itself; no view of it is kept here.
        adData.showAd(activity)
    }

    override fun onClose() {
        // Passes true on each close, including one that comes after a click.
        clickClose?.back(true)
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity, page: String, adPosition: Int, posId: Int, widthDp: Int, heightDp: Int): AdScreen {
            return AdScreen(activity, page, adPosition, posId, widthDp, heightDp)
        }
    }
}
