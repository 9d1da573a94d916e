/*
 * Drives each ad entry point against the test ad SDK: rewarded and full-screen video,
 * interstitial, and G5 video and image. Every callback is recorded as a string in heard, so each
 * test checks order as well as content.
 */
package com.velvidex.b.base.ad

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import com.coohua.adsdkgroup.AdSDK
import com.coohua.adsdkgroup.loader.SdkAdLoader
import com.coohua.adsdkgroup.model.video.CAdVideoData
import com.velvidex.app.AppHost
import com.velvidex.b.base.R
import com.velvidex.b.base.ad.base.AdFullScreen
import com.velvidex.b.base.ad.base.AdFullVideo
import com.velvidex.b.base.ad.base.AdScreen
import com.velvidex.b.base.ad.base.AdVideo
import com.velvidex.b.base.ad.base.g5.base.AdImage
import com.velvidex.b.base.ad.base.g5.interfaces.IRewardVideo as G5RewardVideo
import com.velvidex.b.base.ad.base.g5.type.GeneralImgDrawAd
import com.velvidex.b.base.ad.base.g5.type.GeneralImgNativeAd
import com.velvidex.b.base.ad.base.g5.type.GeneralImgTempAd
import com.velvidex.b.base.ad.interfaces.IRewardVideo
import com.velvidex.base.bunisss.cache.AppCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.velvidex.b.base.ad.base.g5.base.AdVideo as G5AdVideo

@RunWith(RobolectricTestRunner::class)
class AdTest {
    /**
     * AppHost's constructor resets statics such as AdManager's init flag and the last-completion
     * times. Each test therefore starts with no wait limit and can initialise the SDK again.
     */
    private val host = AppHost()
    private lateinit var activity: Activity
    private val heard = mutableListOf<String>()
    private val reward = object : IRewardVideo {
        override fun videoComplete(ecpm: Int, adid: Int, sdkVersion: String, hid: String) {
            heard += "complete $ecpm $adid"
        }
    }

    @Before
    fun setUp() {
        // Saved before initAdSdk runs.
        AppCache.User.saveTempAccesskey("tmpab_123")
        AdManager.initAdSdk()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() = host.close()

    /**
     * Runs what the loads posted to the main looper; callbacks and toasts show up only after this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun rewardVideoPaysThenWaitsOutTheLimitAndSkips() {
        fun load() = AdVideo.with(activity, "task", 0, reward, 7).setTimeIllegalCall { heard += "wait" }
            .setSkipCall { heard += "skip $it" }.errorCall { heard += "error $it" }.load().also { idle() }
        load()
        // Within the limit after a payout, this load gives only the wait callback and the toast.
        load()
        assertEquals("不能频繁观看视频，请于30秒后重试", ShadowToast.getTextOfLatestToast())
        // Moves the last completion back by the limit plus one second, so the next load is allowed
        // without waiting.
        AdVideo.lastCompleteMills -= (AppCache.Group.data.scanVideoLimit + 1) * 1000L
        CAdVideoData.skipNextReward()
        load()
        SdkAdLoader.failNextLoad("无填充")
        load()
        // Turning exposure off makes the next load fail. It is turned back on so the rest of the
        // run sees exposure allowed.
        AdSDK.instance().setCanExposure(false)
        load()
        AdSDK.instance().setCanExposure(true)
        assertEquals(listOf("complete 100 7", "wait", "skip 100", "error 无填充", "error 曝光限制"), heard)
    }

    @Test
    fun fullVideoAndScreenAds() {
        fun load() = AdFullVideo.with(activity, "full", 0, reward, 8).setTimeIllegalCall { heard += "wait" }.load()
            .also { idle() }
        load()
        load()
        assertEquals("不能频繁观看视频，请于30秒后重试", ShadowToast.getTextOfLatestToast())
        AdFullVideo.lastCompleteMills -= (AppCache.Group.data.scanVideoLimit + 1) * 1000L
        CAdVideoData.skipNextReward()
        // With the reward skipped, the full-screen ad reports skip 100 instead of a completion.
        AdFullScreen.with(activity, "full", 1, reward, 8, true).setSkipCall { heard += "skip $it" }.load(null)
        idle()
        AdScreen.with(activity, "insert", 0, 9, 300, 400).successCall { heard += "shown" }
            .setClickClose { heard += "close $it" }.load()
        idle()
        // The interstitial shows in a dialog, and tapping its close label yields close true.
        AppHost.findText(ShadowDialog.getLatestDialog().window!!.decorView, "关闭")!!.performClick()
        idle()
        assertEquals(listOf("complete 100 8", "wait", "skip 100", "shown", "close true"), heard)
    }

    @Test
    fun g5VideoAndImageAd() {
        G5AdVideo.with(activity, "g5", 0, 10, object : G5RewardVideo() {
            override fun videoComplete(ecpm: Int, sdkVersion: String, adId: Int, hitId: String) {
                heard += "complete $ecpm $sdkVersion $adId"
            }
        }).load()
        idle()
        val container = FrameLayout(activity)
        AdImage.with(activity, "g5", 0, container, 11, 300, 200).load()
        idle()
        // Only the video reports; the image ad adds nothing to heard.
        assertEquals(listOf("complete 100 2.0.6.2.0.2 10"), heard)
        // Closing the image ad removes its view, leaving the container empty.
        AppHost.findText(container, "关闭")!!.performClick()
        assertEquals(0, container.childCount)
    }

    @Test
    fun getDelegateByAdType() {
        assertTrue(AdManager.getDelegate(1) is GeneralImgNativeAd)
        assertTrue(AdManager.getDelegate(2) is GeneralImgDrawAd)
        assertTrue(AdManager.getDelegate(3) is GeneralImgTempAd)
        // Type 4 has no delegate: the call returns null and posts a toast, which appears only
        // after idle.
        assertNull(AdManager.getDelegate(4))
        idle()
        assertEquals("配置错误!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun awardEarnShowsMoney() {
        HToastView.awardEarn(3, 12345)
        idle()
        // The test expects 12345 to read 1.23 in the custom toast's sub-title view.
        assertEquals("1.23元", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.sub_title).text)
    }
}
