package com.velvidex.base.bunisss.base

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.SystemClock
import com.velvidex.base.bunisss.base.screenrecord.ScreenRecordConfront
import com.velvidex.base.bunisss.base.screenrecord.ScreenRecordMonitor
import com.velvidex.base.bunisss.info.IAdInfo
import com.velvidex.base.bunisss.info.IAppFunc
import com.velvidex.base.bunisss.info.IAppInfo
import com.velvidex.base.library.tool.stat.MStatOld
import java.lang.ref.WeakReference

/**
 * The Application: keeps the injected app, ad and function info, and follows the activities (the top one, and whether the
 * app is in the foreground).
 */
abstract class BaseApp : Application() {

    abstract fun injectAppInfo(): IAppInfo

    abstract fun injectAdInfo(): IAdInfo

    abstract fun injectAppFunc(): IAppFunc

    override fun onCreate() {
        super.onCreate()
        instance = this
        appInfo = injectAppInfo()
        adInfo = injectAdInfo()
        appFunc = injectAppFunc()
        // Wall-clock time, as ScreenRecordConfront compares it, so it holds across reboots.
        ScreenRecordConfront.recordFirstUseAppTime(System.currentTimeMillis())
        tracker = ActivityTracker()
        registerActivityLifecycleCallbacks(tracker)
    }

    /**
     * Counts the started activities: 0 -> 1 is a return to the foreground, 1 -> 0 a move to the background.
     */
    private class ActivityTracker : ActivityLifecycleCallbacks {
        private var startedCount = 0
        private var switchTime = 0L

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            topActivity = WeakReference(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            topActivity = WeakReference(activity)
            startedCount++
            if (startedCount == 1) {
                val now = SystemClock.elapsedRealtime()
                // switchTime is 0 until the app has been in the background once, so a cold start shows no hot splash.
                val backgroundDuration = if (switchTime == 0L) 0L else now - switchTime
                switchTime = now
                ScreenRecordMonitor.startMonitor()
                if (backgroundDuration > 0) {
                    adInfo.showSplashHotActivityAd(backgroundDuration)
                }
            }
        }

        override fun onActivityResumed(activity: Activity) {
            topActivity = WeakReference(activity)
        }

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {
            startedCount--
            if (startedCount == 0) {
                val now = SystemClock.elapsedRealtime()
                ScreenRecordMonitor.endMonitor()
                MStatOld.foregroundDuration(now - switchTime)
                switchTime = now
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            if (topActivity?.get() == activity) {
                topActivity = null
            }
        }

        fun isForeground() = startedCount > 0
    }

    companion object {
        lateinit var instance: BaseApp
        lateinit var appInfo: IAppInfo
        lateinit var adInfo: IAdInfo
        lateinit var appFunc: IAppFunc
        private var topActivity: WeakReference<Activity>? = null
        private var tracker = ActivityTracker()

        fun getTopActivity(): Activity? = topActivity?.get()

        fun isDebug(): Boolean = appInfo.isDebug()

        fun isAppForeground(): Boolean = tracker.isForeground()

        /**
         * A meta-data value of the manifest's application: a setting of the build.
         */
        fun metaData(name: String): String {
            return instance.packageManager.getApplicationInfo(instance.packageName, PackageManager.GET_META_DATA)
                .metaData?.getString(name).orEmpty()
        }
    }
}
