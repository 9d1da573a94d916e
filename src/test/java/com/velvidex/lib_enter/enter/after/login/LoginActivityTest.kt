/*
 * Exercises LoginActivity end to end under Robolectric. It covers WeChat login through a simulated
 * WXEntryActivity reply, the agreement checkbox and its hint dialog, and the guest login shown
 * only in debug. It also covers the agreement and privacy pages in BrowserActivity, the
 * notification permission and the hidden debug entry. loginPage() launches and waits for the login
 * screen, and tap() advances the main looper before each click. A fresh WXPlatform is installed
 * before every test, and the host is closed after it.
 */
package com.velvidex.lib_enter.enter.after.login

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.CheckBox
import com.tencent.mm.opensdk.channel.a.a as MMessage
import com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.velvidex.app.AppHost
import com.velvidex.app.AppInfoImpl
import com.velvidex.base.bunisss.base.BaseApp
import com.velvidex.base.bunisss.browser.BrowserActivity
import com.velvidex.base.bunisss.cache.AppCache
import com.velvidex.base.bunisss.info.IAppInfo
import com.velvidex.base.bunisss.url.MUrlGet
import com.velvidex.base.bunisss.wechat.WXPlatform
import com.velvidex.lib_enter.R
import org.cocos2dx.javascript.AppActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val host = AppHost()
    private val app = RuntimeEnvironment.getApplication()

    /** WXPlatform's lazy API keeps the Application of the test that made it: give each test one of its own. */
    @Before
    fun freshWeChatApi() {
        // Fetches the Lazy object behind WXPlatform's `platform` property through its static
        // delegate field. Writing a newly constructed instance into its `_value` makes the lazy
        // count as already initialised.
        val lazy = AppHost.staticField(WXPlatform::class.java, "platform\$delegate").get(null)
        val platform = WXPlatform::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        AppHost.staticField(lazy.javaClass, "_value").set(lazy, platform)
    }

    @After
    fun tearDown() = host.close()

    private fun loginPage(): LoginActivity {
        host.launch()
        assertTrue(host.runUntil { host.top() is LoginActivity })
        return host.top() as LoginActivity
    }

    private fun tap(activity: LoginActivity, id: Int) {
        // Advances the main looper 600 ms, so tasks posted with delays up to that run before the
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        activity.findViewById<View>(id).performClick()
    }

    /**
     * Builds the bundle a WeChat reply would carry: a serialized SendAuth.Resp plus message
     * metadata and a checksum. The checksum is computed by the SDK's own MMessage.a over the same
     * content, SDK version and package. The bundle is then started on WXEntryActivity.
     */
    private fun weChatAnswers(errCode: Int, code: String?) {
        val bundle = Bundle()
        SendAuth.Resp().also { it.errCode = errCode; it.code = code }.toBundle(bundle)
        val content = "weixin://sendresp?appid=${BaseApp.appInfo.wxAppId()}"
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token")
        bundle.putString("_mmessage_content", content)
        bundle.putInt("_mmessage_sdkVersion", 638058496)
        bundle.putString("_mmessage_appPackage", "com.tencent.mm")
        bundle.putByteArray("_mmessage_checksum", MMessage.a(content, 638058496, "com.tencent.mm"))
        bundle.putInt("_wxapi_command_type", 1)
        host.start(Intent().setClassName(app, "com.dgmx.ys.wxapi.WXEntryActivity").putExtras(bundle))
    }

    @Test
    fun weChatLoginBindsTheCodeAndOpensTheGame() {
        // Reads the signature string the SDK expects by reflection and installs a fake
        // `com.tencent.mm` package signed with it. The app then treats WeChat as installed; the
        // second test, which skips this, gets the not-installed toast.
        val hex = AppHost.staticField(Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE").get(null) as String
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            signatures = arrayOf(Signature(hex))
        })
        val login = loginPage()
        // With the default appInfo the guest button is GONE; the guest test shows it VISIBLE once
        // isDebug() returns true.
        assertEquals(View.GONE, login.findViewById<View>(R.id.guest_login).visibility)
        // For each failing errCode the loop clears the recorded external intents and taps. It
        // waits for an intent to the WeChat package, replies, and then expects the paired toast
        // with the login screen still on top.
        for ((errCode, toast) in listOf(ErrCode.ERR_USER_CANCEL to "微信登陆取消", ErrCode.ERR_AUTH_DENIED to "微信登陆失败")) {
            host.external.clear()
            tap(login, R.id.wechat_login)
            assertTrue(host.runUntil { host.external.any { it.component?.packageName == "com.tencent.mm" } })
            weChatAnswers(errCode, null)
            assertTrue(host.runUntil { ShadowToast.getTextOfLatestToast() == toast && host.top() === login })
        }
        tap(login, R.id.wechat_login)
        // On ERR_OK the code is sent once to /user/bindWechat, the game screen opens, and an
        // access key starting with "ak" is stored with the user logged in.
        weChatAnswers(ErrCode.ERR_OK, "code-1")
        assertTrue(host.runUntil { host.top() is AppActivity })
        assertTrue(host.server.bodies("/user/bindWechat").single().contains("code-1"))
        assertTrue(AppCache.User.accesskey.startsWith("ak") && AppCache.User.isLogin)
    }

    @Test
    fun untickedBoxAsksFirstAndWeChatAbsentToasts() {
        val login = loginPage()
        val box = login.findViewById<CheckBox>(R.id.checkbox_login)
        // Tapping textView2 must leave the agreement box unticked.
        tap(login, R.id.textView2)
        assertFalse(box.isChecked)
        tap(login, R.id.wechat_login)
        // Choosing disagree in the dialog keeps the box unticked, closes the dialog and shows no
        // toast.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_disagree).performClick()
        host.runUntil(300)
        assertFalse(box.isChecked || ShadowDialog.getLatestDialog().isShowing)
        assertEquals(0, ShadowToast.shownToastCount())
        tap(login, R.id.wechat_login)
        val hint = ShadowDialog.getLatestDialog()
        assertTrue(hint is LoginHintDialog && hint.isShowing)
        // Agreeing ticks the box and closes the hint. Login then proceeds, and because no WeChat
        // package is installed in this test it ends in the not-installed toast.
        hint.findViewById<View>(R.id.tv_agree).performClick()
        assertTrue(host.runUntil { ShadowToast.getTextOfLatestToast() == "您尚未安装微信，请先安装微信" })
        assertTrue(box.isChecked && !hint.isShowing && host.top() === login)
    }

    @Test
    fun guestLoginBindsWithoutCodeAndOpensTheGame() {
        // Delegates everything to AppInfoImpl except isDebug(), which returns true; this is what
        // makes guest_login visible.
        BaseApp.appInfo = object : IAppInfo by AppInfoImpl() {
            override fun isDebug() = true
        }
        val login = loginPage()
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.guest_login).visibility)
        tap(login, R.id.guest_login)
        assertTrue(host.runUntil { host.top() is AppActivity })
        // The guest path never calls /user/bindWechat.
        assertTrue(host.server.bodies("/user/bindWechat").isEmpty())
    }

    @Test
    fun agreementAndPrivacyOpenInBrowser() {
        val login = loginPage()
        // For each page: tap its link, check the URL loaded into the browser's WebView and that
        // mixed content is never allowed, then finish and wait for the login screen to return.
        for ((id, url) in listOf(R.id.agreement to MUrlGet.userAgreementUrl(), R.id.privacy to MUrlGet.userPrivacyUrl())) {
            tap(login, id)
            assertTrue(host.runUntil { host.top() is BrowserActivity })
            val web = host.top()!!.findViewById<WebView>(com.velvidex.base.R.id.browser_web_view)
            assertEquals(url, shadowOf(web).lastLoadedUrl)
            assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.settings.mixedContentMode)
            host.top()!!.finish()
            assertTrue(host.runUntil { host.top() === login })
        }
    }

    @Test
    fun grantedNotificationPermissionPostsTheNotification() {
        val login = loginPage()
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Opening the login screen requests exactly POST_NOTIFICATIONS. Answering it with GRANTED
        // posts one notification where there were none.
        val request = shadowOf(login).lastRequestedPermission
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions.single())
        assertTrue(manager.allNotifications.isEmpty())
        login.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(1, manager.allNotifications.size)
    }

    @Test
    fun tenTapsOnTheHiddenEntryShowTheDebugButton() {
        val login = loginPage()
        val entry = login.findViewById<View>(R.id.debug_enter)
        // Nine clicks are not enough for the drag button; the tenth adds it to the login screen.
        repeat(9) { entry.performClick() }
        assertNull(login.findViewById(com.work.debugplugin.R.id.debug_plugin_drag_btn))
        entry.performClick()
        assertNotNull(login.findViewById(com.work.debugplugin.R.id.debug_plugin_drag_btn))
    }
}
