/*
 * Runs the app's start sequence from the launcher against the local server. Each test checks where
 * one path ends: at login, in the game, in a hand-over to LibA, or at an error toast.
 */
package com.velvidex.app

import com.coohua.adsdkgroup.AdSDK
import com.velvidex.base.bunisss.cache.AppCache
import com.velvidex.config.LibA
import com.velvidex.lib_enter.enter.after.login.LoginActivity
import org.cocos2dx.javascript.AppActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartChainTest {
    /**
     * A new host per test instance, so each test gets its own server and reset statics.
     */
    private val host = AppHost()

    @After
    fun tearDown() = host.close()

    @Test
    fun firstStartRegistersTempKeyAndOpensLogin() {
        host.launch()
        assertTrue(host.runUntil { host.top() is LoginActivity })
        assertTrue(AppCache.User.accesskey.startsWith("tmp"))
        assertTrue(!AppCache.User.isLogin)
    }

    @Test
    fun boundKeyLoadsConfigInitsAdSdkAndOpensGame() {
        // Saving a key before launch is what this test expects to send the start to the game
        // instead of to login.
        AppCache.User.saveAccesskey("akabc_123")
        host.launch()
        assertTrue(host.runUntil { host.top() is AppActivity })
        assertEquals("gdt-1535", AppCache.Group.data.adIds.gdtAppId)
        assertNotNull(AdSDK.instance().application)
        assertNotNull(AdSDK.instance().userProperty)
    }

    @Test
    fun lockOneHandsOverToLibA() {
        host.server.lockOne = true
        val main = host.launch()
        assertTrue(host.runUntil { LibA.enteredFrom != null })
        val url = host.server.url()
        assertEquals(
            mapOf("appVersion" to "1.1.1", "userAgreementUrl" to "$url/page/agreement.html",
                "userPrivacyUrl" to "$url/page/privacy.html"),
            LibA.initParams
        )
        // The hand-over must receive the launched activity itself, checked by identity.
        assertTrue(LibA.enteredFrom === main)
    }

    @Test
    fun serverDownStopsAtRegistrationToast() {
        host.server.stop()
        val main = host.launch()
        assertTrue(host.runUntil { ShadowToast.getTextOfLatestToast() == "接口请求失败 请退出app重试" })
        // A further short run checks that nothing moves on after the toast: the launched activity
        // stays on top and no key is saved.
        host.runUntil(300)
        assertTrue(host.top() === main && AppCache.User.accesskey.isEmpty())
    }
}
