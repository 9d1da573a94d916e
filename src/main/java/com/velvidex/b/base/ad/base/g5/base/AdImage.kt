/*
 * Loads an image ad and turns it into a view through the IAdDelegate that AdManager.getDelegate
 * picks for the ad's adType. The view goes into the container at widthDp x heightDp, converted to
 * pixels. adView keeps the view so that a close, or a direct destroy() call, can remove it again.
 * An adType with no delegate is reported as a failure through the inherited errorCall.
 */
package com.velvidex.b.base.ad.base.g5.base

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import com.coohua.adsdkgroup.loader.SdkAdLoader
import com.coohua.adsdkgroup.model.CAdData
import com.velvidex.b.base.ad.AdManager
import com.velvidex.b.base.ad.base.AdBase
import com.velvidex.base.library.tool.MScreen

/**
 * ******************************************************
 *
 * 描述  图片广告请求类：按广告类型交给 AdManager.getDelegate 的代理做成 View，以 widthDp x heightDp 放进 container
 *
 * ******************************************************
 */
class AdImage private constructor(
    activity: Activity,
    page: String,
    adPosition: Int,
    private val container: ViewGroup,
    posId: Int,
    private val widthDp: Int,
    private val heightDp: Int
) : AdBase<AdImage>(activity, page, adPosition, posId) {

    /**
     * Only the last view added is kept; it is set after addView and cleared by destroy().
     */
    private var adView: View? = null

    fun load(): AdImage {
        loadAd(SdkAdLoader::loadImage, widthDp, heightDp)
        return this
    }

    override fun show(adData: CAdData) {
        // adType 匹配不上时 getDelegate 返回 null（已提示配置错误）
        val delegate = AdManager.getDelegate(adData.adType)
        if (delegate == null) {
            // The message carries the unmatched value, for example "adType=5", and nothing is
            // added to the container.
            errorCall?.back("adType=${adData.adType}")
            return
        }
        val view = delegate.createView(activity, adData)
        // dp2px converts both sizes, so the same dp values fill the same share of the screen on
        // any density.
        container.addView(view, MScreen.dp2px(widthDp), MScreen.dp2px(heightDp))
        adView = view
    }

    override fun onClose() {
        // The ad's own close removes its view, just as a manual destroy() would.
        destroy()
    }

    /**
     * 把广告从容器里移除
     */
    fun destroy() {
        // Calling destroy() twice is harmless: the second call finds adView null and removes
        // nothing.
        adView?.let { container.removeView(it) }
        adView = null
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity, page: String, adPosition: Int, container: ViewGroup, posId: Int, widthDp: Int, heightDp: Int): AdImage {
            return AdImage(activity, page, adPosition, container, posId, widthDp, heightDp)
        }
    }
}
