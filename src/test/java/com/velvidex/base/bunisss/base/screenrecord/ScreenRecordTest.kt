/*
 * Drives the app through AppHost against its fake server and checks two effects of the
 * screen-record policy. The first is whether the launched LoginActivity window carries
 * FLAG_SECURE. The second is how media-store changes seen in the foreground are reported to /stat
 * and lead to a delayed exit. Each test builds its own AppHost, and tearDown closes it.
 */
package com.velvidex.base.bunisss.base.screenrecord

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.provider.MediaStore
import android.view.WindowManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.velvidex.app.AppHost
import com.velvidex.base.library.tool.MStore
import com.velvidex.lib_enter.enter.after.login.LoginActivity
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ScreenRecordTest {
    private val host = AppHost()

    @After
    fun tearDown() = host.close()

    /**
     * Kotlin's infix `and` binds tighter than `!=`, so this reads as (flags and FLAG_SECURE) != 0.
     * The `!!` means it may only be called once an activity is on top.
     */
    private fun secure() = host.top()!!.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0

    @Test
    fun policyWithCheckSetsFlagSecure() {
        host.server.recordCheck = true
        host.server.recordUsageTime = 3600
        host.launch()
        assertTrue(host.runUntil { host.top() is LoginActivity })
        assertTrue(secure())
        // Each relaunch has to produce a new LoginActivity instance, hence the `!== first` wait;
        // otherwise secure() would read the old window's flags.
        host.server.recordCheck = false
        val first = host.top()
        host.launch()
        assertTrue(host.runUntil { host.top() is LoginActivity && host.top() !== first })
        assertFalse(secure())
        // First used two hours ago (before a reboot, say): past the policy's hour, recording is allowed.
        host.server.recordCheck = true
        host.server.hitPvFlag = true
        MStore.putLong("firstUseAppTime", System.currentTimeMillis() - 7_200_000L)
        val second = host.top()
        host.launch()
        assertTrue(host.runUntil { host.top() is LoginActivity && host.top() !== second })
        assertFalse(secure())
    }

    @Test
    fun mediaChangesInForegroundReportAndVideoEndsApp() {
        // Clears SensorsDataAPI's static sInstance by reflection before this launch.
        AppHost.staticField(SensorsDataAPI::class.java, "sInstance").set(null, null)
        val exits = mutableListOf<Long>()
        val real = ScreenRecordMonitor.mainHandler
        // The replacement handler queues nothing. It records each message's delay (target uptime
        // minus now), so the exit is observed but never runs. `exits.add` returns true, which
        // serves as sendMessageAtTime's result.
        ScreenRecordMonitor.mainHandler = object : Handler(Looper.getMainLooper()) {
            override fun sendMessageAtTime(msg: Message, uptimeMillis: Long) =
                exits.add(uptimeMillis - SystemClock.uptimeMillis())
        }
        host.server.recordCheck = true
        host.server.recordUsageTime = 3600
        host.launch()
        assertTrue(host.runUntil { host.top() is LoginActivity })
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        // Parses every recorded /stat body as a JSON array and looks for an event whose serialized
        // form contains extend1 equal to the given type.
        val reported = { type: String ->
            host.server.bodies("/stat").any { body ->
                JSONArray(body).let { a -> (0 until a.length()).any { a.getJSONObject(it).toString().contains("\"extend1\":\"$type\"") } }
            }
        }
        // A change under the images URI, with id 41 appended, must be reported as ScreenImage
        // without forcing an exit.
        resolver.notifyChange(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "41"), null)
        assertTrue(host.runUntil { reported("ScreenImage") })
        assertFalse(ScreenRecordConfront.hasForceExitApp())
        resolver.notifyChange(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "42"), null)
        assertTrue(host.runUntil { reported("ScreenVideo") && exits.isNotEmpty() })
        assertTrue(ScreenRecordConfront.hasForceExitApp())
        // Exactly one exit is scheduled, 1500 ms after the video change.
        assertEquals(listOf(1500L), exits)
        // Puts the original handler back so later code schedules normally.
        ScreenRecordMonitor.mainHandler = real
    }
}
