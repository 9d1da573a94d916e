/*
 * Checks that a stat event raised before the app launches is held and later sent to /stat together
 * with the default properties. It also checks that extend8 carries one shared value across every
 * event sent.
 */
package com.velvidex.base.library.tool.stat

import com.velvidex.app.AppHost
import com.velvidex.base.bunisss.cache.AppCache
import com.velvidex.lib_enter.enter.after.login.LoginActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MStatTest {
    private val host = AppHost()

    @After
    fun tearDown() = host.close()

    @Test
    fun eventsBeforeInitReachStatServerWithDefaultParams() {
        AppCache.User.saveTempAccesskey("tmpabc_42")
        // Raised before host.launch(), so nothing has initialised the stat pipeline yet.
        MStatNew.hitOtherError("early")
        host.launch()
        val events = {
            host.server.bodies("/stat").flatMap { b -> JSONArray(b).let { a -> (0 until a.length()).map { a.getJSONObject(it) } } }
        }
        // Waiting for an AppPageView as well as LoginActivity gives the held event time to be sent
        // in a batch.
        assertTrue(host.runUntil { host.top() is LoginActivity && events().any { it.getString("event") == "AppPageView" } })
        val early = events().filter { it.getString("event") == "OtherError" }.map { it.getJSONObject("properties") }
        assertEquals(1, early.size)
        val p: JSONObject = early[0]
        assertEquals("early", p.getString("extend1"))
        assertEquals("42", p.getString("userId"))
        assertEquals("ALIYUN_MAN_CHANNEL", p.getString("channel"))
        assertEquals("dgmx", p.getString("product"))
        assertTrue(p.has("oaid") && p.has("android_id") && p.has("imei") && p.getLong("timestampClient") > 0)
        assertTrue(p.getLong("extend8") > 0)
        // Every event sent, the early one included, must carry the same extend8 value.
        assertTrue(events().all { it.getJSONObject("properties").getLong("extend8") == p.getLong("extend8") })
    }
}
