/*
 * Robolectric end-to-end test of GroupDiffFive in the launched app. It checks that interstitials
 * are skipped a set number of times before one is shown. It also checks that a rewarded video
 * answers JavaScript through the Cocos bridge and is reported once to the test server, and that a
 * reload is passed on to JavaScript. The bridge's evaluated list holds each script sent to the
 * game.
 */
package org.cocos2dx.javascript.group.g5

import com.velvidex.app.AppHost
import com.velvidex.base.bunisss.cache.AppCache
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.javascript.group.g5.NativeCallCocosBridge.CallbackFunction
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge.evaluated
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GroupDiffFiveTest {
    private val host = AppHost()

    @After
    fun tearDown() = host.close()

    @Test
    fun insertAdThrottlingVideoRewardAndReload() {
        // The key is stored before host.launch(), so the app has it at start-up.
        AppCache.User.saveAccesskey("ak0123456789abcdef_123")
        host.launch()
        assertTrue(host.runUntil(10000) { host.top() is AppActivity })
        val game = host.top() as AppActivity
        val five = GroupDiffFive()
        // This is the baseline child count; a shown interstitial adds one view here.
        val views = game.frameLayout.childCount
        // These calls must all be skipped. For example, with insertSkipTimes 2, calls one to three
        // add nothing and the fourth shows the ad.
        repeat(AppCache.Group.data.insertSkipTimes + 1) { five.showInsertAd(game, false) }
        // Posted work gets 300 ms to run before the count is compared, so a late view would still
        // be caught.
        host.runUntil(300)
        assertEquals(views, game.frameLayout.childCount)
        five.showInsertAd(game, false)
        assertTrue(host.runUntil { game.frameLayout.childCount == views + 1 })

        // CallbackFunction("video") makes "video" the func field of the script checked below.
        five.showVideoAD(game, "游戏主页", 0, AppCache.Group.data.adIds.rewardVideo, 3, null, CallbackFunction("video"))
        // The script is matched as an exact string, so field order and every value must agree. The
        // ecpm of 100 equals the eCPM the stub SdkAdLoader gives each ad.
        assertTrue(host.runUntil(10000) {
            """cc.NativeUtils.nativeCallbackJs('{"func":"video","params":{"result":"success","reward":"0.10","gold":100,"ecpm":100,"saving":3}}')""" in evaluated
        })
        // Exactly one report body must reach the video report path.
        assertEquals(1, host.server.bodies("/ad/video/reportG5").size)
        five.callGameReload()
        assertTrue(host.runUntil { """cc.NativeUtils.nativeCallbackJs('{"func":"gameReload"}')""" in evaluated })
    }
}
