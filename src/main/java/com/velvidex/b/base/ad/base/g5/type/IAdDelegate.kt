package com.velvidex.b.base.ad.base.g5.type

import android.app.Activity
import android.view.View

import com.coohua.adsdkgroup.model.CAdData

/**
 * 图片广告的展示代理：按广告类型把加载到的广告做成 View（由 AdManager.getDelegate 按 adType 选出）
 */
interface IAdDelegate {
    /**
     * @return 要放进广告容器的 View
     */
    fun createView(activity: Activity, adData: CAdData): View
}
