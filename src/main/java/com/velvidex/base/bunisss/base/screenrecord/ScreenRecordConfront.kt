/*
 * Decides whether screen capture is allowed, using a server-fetched ScreenRecord policy and the
 * time since the app was first used. queryScreenRecord replaces the in-memory policy, and the
 * default ScreenRecord() applies until that succeeds. setWhetherRecordScreen turns the decision
 * into FLAG_SECURE on a window. detectScreenRecord, fed by UriObserver, stores a flag and ends the
 * process when a video appears while capture is not allowed.
 */
package com.velvidex.base.bunisss.base.screenrecord

import android.app.Activity
import android.view.WindowManager
import com.velvidex.base.bunisss.base.BaseApp
import com.velvidex.base.bunisss.base.enter.IStep
import com.velvidex.base.bunisss.net.bean.ScreenRecord
import com.velvidex.base.bunisss.net.request.MNet
import com.velvidex.base.bunisss.utlis.FlavorUtils
import com.velvidex.base.library.callback.MCallbackNet
import com.velvidex.base.library.tool.MStore
import com.velvidex.base.library.tool.stat.MStatNew
import kotlin.system.exitProcess

object ScreenRecordConfront {

    //是否开启截屏录屏检测
    var screenRecord = ScreenRecord()

    /**
     * 判断app使用时长。与截屏策略上报时间作比较
     */
    private fun canRecordScreen(): Boolean {
        // Any exemption allows capture: clip flavor, debug build, IStep.isEnterA, the check being
        // disabled, or a non-positive usage time. Otherwise capture is blocked if the usage time
        // is Int.MAX_VALUE or more, or if the app has been used no longer than that time. Past the
        // threshold, hitPvFlag decides. Example: a 3600 s threshold with 1800 s of use gives
        // false.
        val canRecordScreen =
                if (FlavorUtils.isClipApp() || BaseApp.isDebug() || IStep.isEnterA() || !screenRecord.enabledScreenRecordCheck || screenRecord.screenRecordingUsageTime <= 0L) {
                    true
                } else if (screenRecord.screenRecordingUsageTime >= Int.MAX_VALUE || getAppUseDuration() <= screenRecord.screenRecordingUsageTime) {
                    false
                } else {
                    screenRecord.hitPvFlag
                }

        return canRecordScreen
    }

    /**
     * 使用app的时长，单位：秒
     */
    private fun getAppUseDuration(): Long {
        val firstUseAppTime = MStore.getLong("firstUseAppTime", 0L)
        // With no stored first-use time, the default 0 makes this the seconds since the epoch,
        // which passes any ordinary threshold.
        return (System.currentTimeMillis() - firstUseAppTime) / 1000
    }

    /**
     * 记录由于违规而被强制退出应用
     */
    private fun recordForceExitApp() {
        MStore.putBoolean("forceExitApp", true)
    }

    /**
     * 检测截图录屏
     */
    fun detectScreenRecord(eventType: String) {
        MStatNew.hitScreenRecord(eventType)
        // Only video events can force an exit; image events are counted by the stat call but leave
        // the app running.
        if (eventType == "ScreenVideo" && canRecordScreen().not()) {
            recordForceExitApp()

            //延迟后退出进程
            ScreenRecordMonitor.mainHandler.postDelayed({
                exitProcess(1)
            }, 1500L)
        }
    }


    /**
     * 是否录屏过而被强制退出app
     */
    fun hasForceExitApp(): Boolean {
        return MStore.getBoolean("forceExitApp", false)
    }

    /**
     * 查询是否检测截屏开关 策略
     */
    fun queryScreenRecord(listener: QueryListener?) {
        MNet.queryScreenRecord(object : MCallbackNet<ScreenRecord> {
            override fun onSuccess(result: ScreenRecord) {
                screenRecord = result
                listener?.querySuccess()
            }

            override fun onFailed(errorCode: Int, errorInfo: String) {
                listener?.queryFail()
            }
        })
    }

    /**
     * app首次打开的时间
     */
    fun recordFirstUseAppTime(firstUseAppTime: Long) {
        val storedTime = MStore.getLong("firstUseAppTime", -1L)
        // Only a missing (-1) or non-positive entry is overwritten, so repeated calls keep the
        // earliest time and never reset the usage clock.
        if (storedTime <= 0) {
            MStore.putLong("firstUseAppTime", firstUseAppTime)
        }
    }

    /**
     * 设置允许截屏
     *
     * @param activity 需要设置的页面
     */
    fun setWhetherRecordScreen(activity: Activity) {

        val canRecordScreen = canRecordScreen()

        if (canRecordScreen) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            activity.window.setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }

}
