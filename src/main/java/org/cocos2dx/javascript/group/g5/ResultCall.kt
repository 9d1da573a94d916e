package org.cocos2dx.javascript.group.g5

/**
 * 激励视频结果，作为 params 传给 JS。GsonHelper 跳过 final 字段，所以都是 var。
 */
class ResultCall(
    var result: String,
    var reward: String?,
    var gold: Int?,
    var ecpm: Int,
    var saving: Int
)
