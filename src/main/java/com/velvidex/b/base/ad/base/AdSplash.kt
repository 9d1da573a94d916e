/*
 * Loads a splash ad through SdkAdLoader::loadSplash with no size requested (0 x 0), then adds the
 * SDK's ad view to the given container. Clicks and closes are forwarded to the ISplashEvent, which
 * decides what happens next. Load failures reach the errorCall inherited from AdBase.
 */
package com.velvidex.b.base.ad.base

import android.app.Activity
import android.widget.FrameLayout

import com.coohua.adsdkgroup.loader.SdkAdLoader
import com.coohua.adsdkgroup.model.CAdData
import com.velvidex.b.base.ad.interfaces.ISplashEvent

/**
 * ******************************************************
 *
 * 描述  开屏广告请求类：广告展示在 container 里，点击、关闭告诉 [ISplashEvent]
 *
 * ******************************************************
 */
class AdSplash private constructor(
    activity: Activity,
    page: String,
    adPosition: Int,
    private val container: FrameLayout?,
    posId: Int,
    private val event: ISplashEvent
) : AdBase<AdSplash>(activity, page, adPosition, posId) {

    fun load(): AdSplash {
        // Relies on AdBase's default size, so the request carries 0 x 0.
        loadAd(SdkAdLoader::loadSplash)
        return this
    }

    override fun show(adData: CAdData) {
        // With a null container the ad is loaded but never placed, and no error is reported.
        container?.addView(adData.getAdView(activity))
    }

    /**
     * A click is forwarded to the ISplashEvent; AdBase does nothing else with it.
     */
    override fun onClick() {
        event.click()
    }

    /**
     * The ISplashEvent's dismiss() is the only close handling.
     */
    override fun onClose() {
        event.dismiss()
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity, page: String, adPosition: Int, container: FrameLayout?, posId: Int, event: ISplashEvent): AdSplash {
            return AdSplash(activity, page, adPosition, container, posId, event)
        }
    }
}
