package com.velvidex.b.base.ad.base.g5.type

/**
 * Draw 广告：和模板广告一样用 SDK 渲染好的 View
 */
class GeneralImgDrawAd : IAdDelegate by GeneralImgTempAd()
