/*
 * Checks when returning to the app shows SplashHotActivity and when it goes away. Showing needs
 * time away greater than hotTime, key_open_app_times above isShowAd() and key_lock_two false. The
 * splash must then close on its close label, on an ad click, on a load error or on timeout.
 * @Before seeds the open count and launches to the login screen.
 */
package com.velvidex.lib_enter.splash

import android.view.ViewGroup
import com.coohua.adsdkgroup.loader.SdkAdLoader
import com.velvidex.app.AppHost
import com.velvidex.base.bunisss.cache.AppCache
import com.velvidex.base.library.tool.MStore
import com.velvidex.lib_enter.R
import com.velvidex.lib_enter.enter.after.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashHotActivityTest {
    private val host = AppHost()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun opened() {
        // The launch in this setup starts from an open count equal to isShowAd().
        MStore.putInt("key_open_app_times", AppCache.Group.data.isShowAd())
        host.launch()
        assertTrue(host.runUntil { host.top() is LoginActivity })
    }

    @After
    fun tearDown() = host.close()

    private fun splashes() = host.activities().filterIsInstance<SplashHotActivity>()

    @Test
    fun backAfterHotTimeShowsSplashAdUntilDismissed() {
        host.awayFor(AppCache.Group.data.hotTime + 1)
        assertTrue(host.runUntil { host.top() is SplashHotActivity })
        val splash = host.top()!!
        AppHost.findText(splash.findViewById(R.id.layout_splash_container), "关闭")!!.performClick()
        assertTrue(host.runUntil { host.top() is LoginActivity && splash.isDestroyed })
    }

    @Test
    fun noSplashAtExactHotTimeFewOpensOrLockTwoAndClosesOnClickErrorOrTimeout() {
        val hotTime = AppCache.Group.data.hotTime
        // Covers three returns that must show no splash: away exactly hotTime, key_lock_two set,
        // and an open count equal to isShowAd(). runUntil(300) leaves time for any splash to
        // appear before the count of zero is checked.
        host.awayFor(hotTime)
        MStore.putBoolean("key_lock_two", true)
        host.awayFor(hotTime + 1)
        MStore.putBoolean("key_lock_two", false)
        MStore.putInt("key_open_app_times", AppCache.Group.data.isShowAd())
        host.awayFor(hotTime + 1)
        host.runUntil(300)
        assertEquals(0, splashes().size)

        // One open above isShowAd() is enough for the splash. Clicking the first child of the ad
        // container closes it.
        MStore.putInt("key_open_app_times", AppCache.Group.data.isShowAd() + 1)
        host.awayFor(hotTime + 1)
        assertTrue(host.runUntil { host.top() is SplashHotActivity })
        host.top()!!.findViewById<ViewGroup>(R.id.layout_splash_container).getChildAt(0).performClick()
        assertTrue(host.runUntil { host.top() is LoginActivity && splashes()[0].isDestroyed })

        // The next ad load fails, so a second splash is created and then destroyed without a
        // click.
        SdkAdLoader.failNextLoad("无广告")
        host.awayFor(hotTime + 1)
        assertTrue(host.runUntil { splashes().size == 2 && splashes()[1].isDestroyed })

        host.awayFor(hotTime + 1)
        // Created without the host's idling: the ad's answer is still queued when splashAdTimeOut has passed.
        val late = Robolectric.buildActivity(SplashHotActivity::class.java, shadowOf(app).nextStartedActivity).create()
        ShadowSystemClock.advanceBy(Duration.ofMillis(AppCache.Group.data.splashAdTimeOut))
        assertTrue(late.start().resume().visible().get().isFinishing)
        // The activity was built with Robolectric directly, so the test ends its lifecycle itself.
        late.pause().stop().destroy()
    }
}
