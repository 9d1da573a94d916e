package com.velvidex.b.base.ad.base.g5.base

/**
 * 激励视频的提示文案列表
 */
class TipList : ArrayList<String>()
