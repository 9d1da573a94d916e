package com.velvidex.base.bunisss.net.bean

/** /user/register */
class UserRegister(var accessKey: String = "")

/** /user/bindWechat */
class BindWechat(var accessKey: String = "")

/** /app/lock */
class LockConfig(var lockOne: Boolean = false, var lockTwo: Boolean = false)

/** /app/screenRecord: the screen-record policy; screenRecordingUsageTime in s. */
class ScreenRecord(
    var enabledScreenRecordCheck: Boolean = false,
    var screenRecordingUsageTime: Long = 0L,
    var hitPvFlag: Boolean = false
)

/** /clip/list */
class ClipVideoData(var list: List<ClipVideoDataItem> = listOf())

/** A clip: its video and how long it plays, in ms. */
data class ClipVideoDataItem(var videoUrl: String = "", var duration: Long = 0L)

/** /ad/video/reportG5: the reward of a watched video. */
class AdReward(var reward: String? = null, var gold: Int? = null, var saving: Int = 0)
