package com.velvidex.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velvidex.b.base.ad.AdManager
import com.velvidex.b.base.ad.base.AdFullVideo
import com.velvidex.b.base.ad.base.AdVideo
import com.velvidex.base.bunisss.base.enter.IStep
import com.velvidex.base.bunisss.base.net.request.NetHost
import com.velvidex.base.library.tool.DoubleClick
import com.work.debugplugin.DebugPlugin
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemClock
import standin.AppServer
import java.lang.reflect.Field
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Plays the phone's part for a run or a test: the app's server on this machine, the launcher, and the activity manager that
 * starts what the app starts and ends what it finishes. None of the app's own work.
 */
class AppHost {
    val server: AppServer = AppServer.start(0)
    private val app = RuntimeEnvironment.getApplication()
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    private val stopped = mutableSetOf<ActivityController<out Activity>>()

    /** What the app started outside itself (WeChat, the system's permission request): a test answers them. */
    val external = mutableListOf<Intent>()

    init {
        NetHost.host = server.url()
        resetStatics()
    }

    /** Starts the activity of the manifest's MAIN/LAUNCHER intent, as a phone's launcher does. */
    fun launch(): Activity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(intent, 0).first().activityInfo
        return start(intent.setClassName(info.packageName, info.name))
    }

    fun start(intent: Intent): Activity {
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
        val name = info?.targetActivity ?: info?.name ?: intent.component!!.className
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent)
        val previous = top()?.let { find(it) }
        previous?.pause()
        controllers += controller
        controller.setup()
        previous?.let { it.stop(); stopped += it }
        return controller.get()
    }

    /**
     * Lets the main looper run (answers from the server arrive on it), starts the activities the app starts and destroys the
     * ones it finishes, until [done] holds or [timeoutMs] has passed.
     */
    fun runUntil(timeoutMs: Long = 5000, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(app).nextStartedActivity
            if (next != null) {
                if (app.packageManager.resolveActivity(next, 0)?.activityInfo?.packageName == app.packageName) {
                    start(next)
                } else {
                    external += next
                }
                continue
            }
            controllers.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach { finish(it) }
            if (done()) return true
            Thread.sleep(10)
        }
        return done()
    }

    /** The user leaves the app (home) for [ms] of the clock and comes back to the top activity. */
    fun awayFor(ms: Long) {
        val top = find(top()!!)!!
        top.pause().stop()
        ShadowSystemClock.advanceBy(Duration.ofMillis(ms))
        top.restart().resume()
    }

    /** The activity on top: the last started that is not finishing. */
    fun top(): Activity? = controllers.lastOrNull { !it.get().isFinishing }?.get()

    fun activities(): List<Activity> = controllers.map { it.get() }

    private fun find(activity: Activity) = controllers.firstOrNull { it.get() === activity }

    private fun finish(controller: ActivityController<out Activity>) {
        if (stopped.remove(controller)) controller.destroy() else controller.pause().stop().destroy()
        val below = top()?.let { find(it) }
        if (below != null && stopped.remove(below)) below.restart().resume()
    }

    /** Ends every activity still alive (as the process would end), then the server. */
    fun close() {
        controllers.reversed().filter { !it.get().isDestroyed }.forEach {
            if (stopped.remove(it)) it.destroy() else it.pause().stop().destroy()
        }
        server.stop()
    }

    companion object {
        /** Resets the statics that outlive a Robolectric test in the same JVM (each test class runs in its own JVM). */
        fun resetStatics() {
            (staticField(AdManager::class.java, "isInited").get(null) as AtomicBoolean).set(false)
            AdVideo.lastCompleteMills = 0L
            AdFullVideo.lastCompleteMills = 0L
            staticField(DoubleClick::class.java, "lastClickTime").setLong(null, -500L)
            DebugPlugin.forceShowInReleaseMode = false
            IStep.enterA = false
            Cocos2dxJavascriptJavaBridge.evaluated.clear()
        }

        /** The visible TextView under [view] whose text is [text]: what a user would tap by its label. */
        fun findText(view: View, text: String): View? = when {
            view.visibility != View.VISIBLE -> null
            view is TextView && view.text == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
            else -> null
        }

        fun staticField(cls: Class<*>, name: String): Field = cls.getDeclaredField(name).apply { isAccessible = true }
    }
}
