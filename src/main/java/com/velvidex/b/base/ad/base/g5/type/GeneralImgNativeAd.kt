/*
 * Builds a plain TextView from the ad's title: centred dark grey text on a white background. It
 * then registers the view with the ad data so the SDK can count it, and returns it to AdImage to
 * be placed in the container.
 */
package com.velvidex.b.base.ad.base.g5.type

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.coohua.adsdkgroup.model.CAdData

/**
 * 自渲染（原生）广告：用广告素材自己拼 View，交给 SDK 统计曝光和点击
 */
class GeneralImgNativeAd : IAdDelegate {
    override fun createView(activity: Activity, adData: CAdData): View {
        val view = TextView(activity)
        view.text = adData.title
        view.gravity = Gravity.CENTER
        view.setTextColor(Color.parseColor("#333333"))
        view.setBackgroundColor(Color.WHITE)
        // Registration comes after the text and colours are set, and before the view is returned
        // to be added to the container.
        adData.registerView(view)
        return view
    }
}
