/*
 * Covers the cash history screen and the clip-video flow. CashResultActivity lists entries parsed
 * from JSON, removes one through a long-press menu and tells the game script, and shows nothing
 * for malformed JSON. ClipVideoActivity refuses to open until /clip/list has loaded, then counts
 * down, downloads and installs through ClipInstallActivity. After the download, the isShowIcon
 * flag decides whether it returns to the game or ends on LoginActivity.
 */
package org.cocos2dx.javascript.clip

import android.content.Intent
import android.os.Looper
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvidex.app.AppHost
import com.velvidex.base.bunisss.cache.AppCache
import com.velvidex.base.library.tool.MStore
import com.velvidex.lib_enter.enter.after.login.LoginActivity
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.javascript.R
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge.evaluated
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ClipTest {
    private val host = AppHost()

    @After
    fun tearDown() = host.close()

    /**
     * Advances the main looper by the given milliseconds, running the countdown and progress
     * timers.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun cash(game: AppActivity, json: String): RecyclerView {
        CashResultActivity.start(game, json)
        assertTrue(host.runUntil { host.top() is CashResultActivity })
        return host.top()!!.findViewById(R.id.recycler_cash)
    }

    @Test
    fun cashHistoryListsAndRemovesEntries() {
        // Starts AppActivity directly, without the login chain, just to have a host for
        // CashResultActivity.
        val game = host.start(Intent(RuntimeEnvironment.getApplication(), AppActivity::class.java)) as AppActivity
        val list = cash(game, """[{"time":"2024-01-01","money":"3"},{"time":"2024-01-02","money":"12.5"}]""")
        host.runUntil(200)
        // Both items of the two-entry list must be fully visible.
        assertEquals(1, (list.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition())
        val last = list.findViewHolderForAdapterPosition(1)!!.itemView
        // Money is shown with two decimals, so "12.5" reads "12.50".
        assertEquals("12.50", last.findViewById<TextView>(R.id.tv_money).text.toString())
        assertEquals("打个毛线游戏提现", last.findViewById<TextView>(R.id.tv_22).text.toString())
        // A long press opens the popup, and its remove action drops the item at once. It also
        // evaluates removeHis with that entry's time and position.
        last.performLongClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.remove_item, 0)
        assertEquals(1, list.adapter!!.itemCount)
        assertTrue(host.runUntil { """cc.NativeUtils.removeHis('{"time":"2024-01-02","position":1}')""" in evaluated })
        host.top()!!.finish()
        // Malformed JSON gives an empty list.
        assertEquals(0, cash(game, "[{").adapter!!.itemCount)
    }

    @Test
    fun clipVideoPlaysCountsDownAndDownloads() {
        AppCache.User.saveAccesskey("ak0123456789abcdef_123")
        host.launch()
        assertTrue(host.runUntil(10000) { host.top() is AppActivity })
        val game = host.top() as AppActivity
        ClipVideoActivity.start(game)
        // Before the clip list is loaded, start() leaves the game on top and shows the no-video
        // toast.
        assertTrue(host.runUntil { host.top() === game && ShadowToast.getTextOfLatestToast() == "还没有视频资源" })

        LoadClipAd.instance().initData()
        assertTrue(host.runUntil { host.server.bodies("/clip/list").isNotEmpty() })
        // Extra time after /clip/list answers so the loaded data is in place before the next
        // start.
        host.runUntil(1000)
        ClipVideoActivity.start(game)
        assertTrue(host.runUntil { host.top() is ClipVideoActivity })
        val clip = host.top()!!
        val time = clip.findViewById<TextView>(R.id.tv_time)
        // The countdown reads 4 or 5 seconds depending on how much time has run since the screen
        // opened.
        assertTrue(time.text.matches(Regex("奖励将于[45]秒后发放")))
        val progress = clip.findViewById<TextView>(R.id.tv_progress)
        progress.performClick()
        // About 3.1 s after the click the download has finished and the progress label offers
        // install.
        idle(3100)
        assertEquals("点击安装", progress.text.toString())
        progress.performClick()
        assertTrue(host.runUntil { host.top() is ClipInstallActivity })
        val install = host.top()!!
        // After 1.5 s the install screen reports completion; finishing it returns to the clip
        // screen.
        idle(1500)
        assertEquals("安装完成", install.findViewById<TextView>(R.id.tv_status).text.toString())
        install.finish()
        assertTrue(host.runUntil { host.top() === clip })
        idle(500)
        // After a further 500 ms, clicking the countdown text returns to the game.
        time.performClick()
        assertTrue(host.runUntil { host.top() === game })

        // With isShowIcon false, a finished download ends on LoginActivity.
        MStore.putBoolean("isShowIcon", false)
        ClipVideoActivity.start(game)
        assertTrue(host.runUntil { host.top() is ClipVideoActivity })
        host.top()!!.findViewById<TextView>(R.id.tv_progress).performClick()
        idle(3100)
        assertTrue(host.runUntil { host.top() is LoginActivity })
    }
}
