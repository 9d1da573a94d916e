/*
 * Returns the view the SDK has already rendered; GeneralImgDrawAd delegates to this class.
 */
package com.velvidex.b.base.ad.base.g5.type

import android.app.Activity
import android.view.View

import com.coohua.adsdkgroup.model.CAdData

/**
 * 模板广告：用 SDK 渲染好的 View
 */
class GeneralImgTempAd : IAdDelegate {
    override fun createView(activity: Activity, adData: CAdData): View {
        return adData.getAdView(activity)
    }
}
