/*
 * Robolectric tests of UnRegisterConfirmDialog, each shown over an AppActivity that AppHost
 * starts. The first test reads the notice as a Spanned and checks which words carry a
 * CenteredImageSpan. It then checks that back closes the dialog without calling the listener, and
 * that the button closes it and passes true. The second test checks, on two game screens in turn,
 * that taps on the debug entry open the debug plugin's panel with DebugConfig.TIPS.
 */
package org.cocos2dx.javascript.dialog

import android.content.Intent
import android.text.Spanned
import android.view.View
import android.widget.TextView
import com.velvidex.app.AppHost
import com.velvidex.base.library.callback.MCallBackResult
import com.work.debugplugin.DebugConfig
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.javascript.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UnRegisterConfirmDialogTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own host, which
     * tearDown closes.
     */
    private val host = AppHost()

    @After
    fun tearDown() = host.close()

    @Test
    fun showsNoticeAndConfirmTellsListener() {
        val activity = host.start(Intent(RuntimeEnvironment.getApplication(), AppActivity::class.java))
        // This stays null unless the listener fires, so assertNull below tells "never called"
        // apart from a false result.
        var confirmed: Boolean? = null
        val dialog = UnRegisterConfirmDialog(activity).setListener(object : MCallBackResult<Boolean>() {
            override fun onResult(result: Boolean) {
                confirmed = result
            }
        })
        dialog.show()
        val text = dialog.findViewById<TextView>(R.id.tv_content).text as Spanned
        assertTrue(text.startsWith("您提交的注销申请生效之前"))
        // Sorting by span start makes the check independent of the order getSpans returns. The
        // list checks both which substrings carry an image and their order.
        val images = text.getSpans(0, text.length, CenteredImageSpan::class.java)
        assertEquals(listOf("heihei", "line1", "haha", "line2", "wawa", "line3"),
            images.sortedBy { text.getSpanStart(it) }.map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })
        // Back has to dismiss the dialog without reporting any result.
        dialog.findViewById<View>(R.id.toolbar_back).performClick()
        assertFalse(dialog.isShowing)
        assertNull(confirmed)
        // The same dialog is shown again, so the confirm button is tested after an earlier
        // dismiss.
        dialog.show()
        dialog.findViewById<TextView>(R.id.tv_bt).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(true, confirmed)
    }

    @Test
    fun debugEntryOpensThePanelOnEachGameScreen() {
        // Each round starts a new AppActivity, so the entry must work on a second game screen as
        // well as the first.
        repeat(2) {
            val game = host.start(Intent(RuntimeEnvironment.getApplication(), AppActivity::class.java))
            val dialog = UnRegisterConfirmDialog(game)
            dialog.show()
            // After ten taps on debug_enter, the test expects the plugin's drag button in the
            // activity.
            repeat(10) { dialog.findViewById<View>(R.id.debug_enter).performClick() }
            game.findViewById<View>(com.work.debugplugin.R.id.debug_plugin_drag_btn).performClick()
            // findText searches the whole decor view, so the tips count wherever the panel is
            // attached.
            assertNotNull(AppHost.findText(game.window.decorView, DebugConfig.TIPS))
            // Closing the panel ends the round without it left open.
            game.findViewById<View>(com.work.debugplugin.R.id.debug_plugin_page_close).performClick()
        }
    }
}
