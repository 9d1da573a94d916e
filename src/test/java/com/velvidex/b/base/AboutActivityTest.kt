/*
 * Checks the about screen's texts. Also checks that tapping the agreement link inside its content
 * opens the browser on the agreement URL.
 */
package com.velvidex.b.base

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.velvidex.app.AppHost
import com.velvidex.base.bunisss.browser.BrowserActivity
import com.velvidex.base.bunisss.url.MUrlGet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    private val host = AppHost()

    @After
    fun tearDown() = host.close()

    @Test
    fun showsAppAndOpensAgreement() {
        // Started directly by intent rather than through the launcher.
        val about = host.start(Intent(RuntimeEnvironment.getApplication(), AboutActivity::class.java))
        fun text(id: Int) = about.findViewById<TextView>(id).text
        assertEquals("打个毛线", text(R.id.about_app_name).toString())
        assertEquals("1.1.1", text(R.id.about_app_version).toString())
        assertEquals("示例公司", text(R.id.about_company).toString())
        val content = text(R.id.tv_content) as Spanned
        val link = content.indexOf("《用户协议》")
        // The span is looked up over the six characters of the link text. single fails unless
        // exactly one clickable span covers them, and its onClick is called as a tap would call
        // it.
        content.getSpans(link, link + 6, ClickableSpan::class.java).single().onClick(about.findViewById(R.id.tv_content))
        // runUntil lets the host start the activity the click asked for.
        assertTrue(host.runUntil { host.top() is BrowserActivity })
        assertEquals(MUrlGet.userAgreementUrl(), host.top()!!.intent.getStringExtra("url"))
    }
}
