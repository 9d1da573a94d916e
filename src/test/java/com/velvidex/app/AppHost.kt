package com.velvidex.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.velvidex.base.bunisss.base.net.request.NetHost
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.AppServer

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

    /** The activity on top: the last started that is not finishing. */
    fun top(): Activity? = controllers.lastOrNull { !it.get().isFinishing }?.get()

    fun activities(): List<Activity> = controllers.map { it.get() }

    private fun find(activity: Activity) = controllers.firstOrNull { it.get() === activity }

    private fun finish(controller: ActivityController<out Activity>) {
        if (stopped.remove(controller)) controller.destroy() else controller.pause().stop().destroy()
        val below = top()?.let { find(it) }
        if (below != null && stopped.remove(below)) below.restart().resume()
    }

    fun close() {
        server.stop()
    }
}
