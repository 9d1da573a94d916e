/*
 * Opens the game screen AppActivity with a saved access key and checks the JS bridge. Calls
 * through JSFunction and GroupDiffOne trigger ads and reports and answer with scripts captured in
 * Cocos2dxJavascriptJavaBridge.evaluated. HDeepLink.jump is checked to accept or reject links.
 * heard() waits up to 10 s for one exact script.
 */
package org.cocos2dx.javascript.bridge

import android.view.View
import com.coohua.adsdkgroup.model.video.CAdVideoData
import com.velvidex.app.AppHost
import com.velvidex.b.base.ad.base.AdVideo
import com.velvidex.base.bunisss.browser.BrowserActivity
import com.velvidex.base.bunisss.cache.AppCache
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.javascript.R
import org.cocos2dx.javascript.group.GroupDiffOne
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge.evaluated
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.URLEncoder

@RunWith(RobolectricTestRunner::class)
class BridgeTest {
    private val host = AppHost()

    @After
    fun tearDown() = host.close()

    private fun game(): AppActivity {
        // With a saved key the launch goes past login straight to AppActivity, which is allowed up
        // to 10000 ms.
        AppCache.User.saveAccesskey("ak0123456789abcdef_123")
        host.launch()
        assertTrue(host.runUntil(10000) { host.top() is AppActivity })
        return host.top() as AppActivity
    }

    private fun heard(script: String) = host.runUntil(10000) { script in evaluated }

    @Test
    fun gameScreenOpensFromLoginChainAndGoHomeAndHidesLoading() {
        val game = game()
        assertNotNull(game.findViewById(R.id.load_bg))
        // hideLoading must remove load_bg from the game layout within 500 ms.
        JSFunction.hideLoading()
        host.runUntil(500)
        assertNull(game.findViewById(R.id.load_bg))
        // go-home starts a new AppActivity instance on top of the current one.
        assertTrue(HDeepLink.jump(game, "ne://go-home", false))
        assertTrue(host.runUntil { host.top() is AppActivity && host.top() !== game })
    }

    @Test
    fun rewardVideoReportsAndCallsBack() {
        game()
        val toasts = ShadowToast.shownToastCount()
        // The engine calls from its GL thread.
        Thread { JSFunction.showVideoAD("""{"posName":"double_gold","toastObject":{"text":"看完视频金币翻倍"}}""") }.apply { start(); join() }
        // A successful reward answers with ecpm 100, sends one report naming the position, and
        // shows the toastObject text as one new toast.
        assertTrue(heard("""cc.NativeUtils.showVideoAdCallback('{"result":"success","ecpm":"100"}')"""))
        assertTrue(host.server.bodies("/ad/video/report").single().contains("\"posName\":\"double_gold\""))
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        assertEquals("看完视频金币翻倍", ShadowToast.getTextOfLatestToast())
        val error = """cc.NativeUtils.showVideoAdCallback('{"result":"error"}')"""
        // lastCompleteMills is reset to 0 before each later call, so the previous completion time
        // does not affect it.
        AdVideo.lastCompleteMills = 0
        // This call carries an access key different from the saved one. It answers with error, yet
        // a second report is still sent.
        GroupDiffOne().showVideoAD("""{"posName":"task","accessKey":"ak0000000000000000_9"}""")
        assertTrue(heard(error))
        assertEquals(2, host.server.bodies("/ad/video/report").size)
        AdVideo.lastCompleteMills = 0
        // skipNextReward makes the next video end without reward, so the answer is "skip".
        CAdVideoData.skipNextReward()
        GroupDiffOne().showVideoAD("""{"posName":"task"}""")
        assertTrue(heard("""cc.NativeUtils.showVideoAdCallback('{"result":"skip"}')"""))
        // Clears the captured scripts so the earlier error answer cannot satisfy the next wait.
        evaluated.clear()
        // Malformed JSON also answers with error.
        GroupDiffOne().showVideoAD("{posName")
        assertTrue(heard(error))
    }

    @Test
    fun fullScreenAndScreenAdsCallBack() {
        game()
        JSFunction.showFullScreenAds("""{"posName":"full"}""")
        assertTrue(heard("""cc.NativeUtils.fullScreenAdsCallBack('{"result":"full_screen_close"}')"""))
        JSFunction.showScreenAds("""{"posName":"screen"}""")
        assertTrue(heard("""cc.NativeUtils.screenAdsCallBack('{"result":"success"}')"""))
        val close = ArrayList<View>()
        // Exactly one view in the latest dialog carries the close label, and clicking it answers
        // screen_close.
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(close, "关闭", View.FIND_VIEWS_WITH_TEXT)
        close.single().performClick()
        assertTrue(heard("""cc.NativeUtils.screenAdsCallBack('{"result":"screen_close"}')"""))
    }

    @Test
    fun deepLinks() {
        val game = game()
        val url = "http://127.0.0.1/page?a=1&b=2"
        assertTrue(HDeepLink.jump(game, "ne://open-web?url=" + URLEncoder.encode(url, "UTF-8"), false))
        assertTrue(host.runUntil { host.top() is BrowserActivity })
        // The encoded url parameter arrives decoded as the browser's "url" extra.
        assertEquals(url, host.top()!!.intent.getStringExtra("url"))
        // jump() returns false for a blank link, an unknown path and a read_task without taskId.
        // It also returns false for one without gold, for a non-numeric time, and for
        // check_app_task without taskId; check_app_task with a taskId returns true.
        assertFalse(HDeepLink.jump(game, " ", false))
        assertFalse(HDeepLink.jump(game, "ne://nothing", false))
        assertFalse(HDeepLink.jump(game, "ne://read_task?inner=1&time=5&url=x", false))
        assertTrue(HDeepLink.jump(game, "ne://check_app_task?taskId=7", false))
        assertFalse(HDeepLink.jump(game, "ne://check_app_task", false))
        assertFalse(HDeepLink.jump(game, "ne://read_task?inner=1&time=5&taskId=3&url=x", false))
        assertFalse(HDeepLink.jump(game, "ne://read_task?inner=1&time=5s&taskId=3&gold=10&url=x", false))
    }
}
