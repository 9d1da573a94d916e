/*
 * Opens the debug plugin panel from LoginActivity's hidden entry, ten clicks and then the floating
 * button, and drives it by visible text. It covers the info, ad, device, debug and log tabs,
 * copying the access key to the clipboard and toggling the log switch. It also stores a channel
 * and a version, whose confirm buttons end the process. The screen is given a 2000dp height for
 * the panel's layout.
 */
package com.work.debugplugin

import android.app.Activity
import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.velvidex.app.AppHost
import com.velvidex.base.bunisss.cache.AppCache
import com.velvidex.base.library.tool.MStore
import com.velvidex.lib_enter.enter.after.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class DebugPanelTest {
    private val host = AppHost()
    private lateinit var login: Activity
    /**
     * Looked up on every read because the button exists only after the tenth click.
     */
    private val floatButton get() = login.findViewById<View>(R.id.debug_plugin_drag_btn)

    @Before
    fun openPanel() {
        host.launch()
        assertTrue(host.runUntil { host.top() is LoginActivity })
        login = host.top()!!
        val entry = login.findViewById<View>(com.velvidex.lib_enter.R.id.debug_enter)
        repeat(9) { entry.performClick() }
        assertNull(floatButton)
        entry.performClick()
        floatButton.performClick()
        // Runs the posted work so the panel is showing before each test body starts.
        idle()
    }

    @After
    fun tearDown() = host.close()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun find(text: String): View? = AppHost.findText(login.window.decorView, text)

    /**
     * Flattens the view tree into the texts of its TextViews, EditTexts included, joined with "|";
     * other leaves give "". A label and its value in sibling views therefore read as
     * "label|value", e.g. "vcName : |1.1.1".
     */
    private fun texts(view: View = login.window.decorView): String = when {
        view is TextView -> view.text.toString()
        view is ViewGroup -> (0 until view.childCount).joinToString("|") { texts(view.getChildAt(it)) }
        else -> ""
    }

    /**
     * Throws a NullPointerException when no view shows the text, which fails the test.
     */
    private fun tap(text: String) {
        find(text)!!.performClick()
        idle()
    }

    @Test
    fun panelShowsInfoLogAndSwitchesTheLog() {
        // The floating button is hidden while the panel is open and returns once it closes.
        assertEquals(View.GONE, floatButton.visibility)
        val key = AppCache.User.accesskey
        assertTrue(texts().contains("vcName : |1.1.1") && texts().contains("group : |g1"))
        // Tapping the accessKey label copies the current key to the clipboard and shows the copied
        // toast.
        tap("accessKey : ")
        val clip = (login.getSystemService(ClipboardManager::class.java)).primaryClip!!
        assertEquals(key, clip.getItemAt(0).text)
        assertEquals("已复制到粘贴板", ShadowToast.getTextOfLatestToast())
        tap("广告")
        assertTrue(texts().contains("pos_splash : |1005754"))
        tap("设备")
        assertTrue(texts().contains("os : |"))

        tap("调试")
        // The offline group stores key_log_switch as true, and the log tab then reports it on; the
        // online group stores false.
        login.findViewById<View>(R.id.debug_plugin_log_group_offline).performClick()
        assertTrue(MStore.getBoolean("key_log_switch", false))
        tap("日志")
        assertTrue(texts().contains("日志：开启"))
        tap("调试")
        login.findViewById<View>(R.id.debug_plugin_log_group_online).performClick()
        assertFalse(MStore.getBoolean("key_log_switch", true))

        login.findViewById<View>(R.id.debug_plugin_page_close).performClick()
        // Closing the panel removes the DebugConfig.TIPS text from the window.
        assertNull(find(DebugConfig.TIPS))
        assertEquals(View.VISIBLE, floatButton.visibility)
    }

    @Test
    fun channelAndVersionAreStored() {
        tap("调试")
        fun type(id: Int, text: String) = login.findViewById<EditText>(id).setText(text)
        // The click is wrapped in runCatching because the exit attempt surfaces as a
        // SecurityException thrown out of performClick.
        fun confirm(id: Int) = runCatching { login.findViewById<View>(id).performClick() }
        val exits = mutableListOf<Int>()
        val security = System.getSecurityManager()
        // Grants every permission but records each System.exit status and throws instead, so the
        // test JVM keeps running.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) {
                exits += status
                throw SecurityException()
            }
        })
        try {
            type(R.id.channel_input_edit, "huawei")
            confirm(R.id.channel_confirm)
            assertEquals(listOf(0), exits)
            assertEquals("huawei", MStore.getString("key_channel_set", ""))

            type(R.id.versionName_input_edit, "2.0.0")
            type(R.id.versionCode_input_edit, "2.0")
            // "2.0" cannot be parsed as a whole number. The panel shows the exception in a toast,
            // and no second exit is recorded.
            confirm(R.id.version_confirm)
            idle()
            assertEquals(listOf(0), exits)
            assertEquals("Exception：For input string: \"2.0\"", ShadowToast.getTextOfLatestToast())
            type(R.id.versionCode_input_edit, "200")
            confirm(R.id.version_confirm)
            // A valid code 200 is stored and exit(0) is requested a second time.
            assertEquals(listOf(0, 0), exits)
            assertEquals(200, MStore.getInt("key_app_version_code", 0))
        } finally {
            // Restores the previous manager even when an assertion fails.
            System.setSecurityManager(security)
        }
    }
}
