/*
 * About screen that fills in the app version, company name and app name from BaseApp.appInfo and
 * turns the agreement text into two tappable links. Each link opens BrowserActivity with the user
 * agreement or privacy policy URL from MUrlGet.
 */
package com.velvidex.b.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.velvidex.base.bunisss.base.BaseActivity
import com.velvidex.base.bunisss.base.BaseApp
import com.velvidex.base.bunisss.browser.BrowserActivity
import com.velvidex.base.bunisss.url.MUrlGet

class AboutActivity : BaseActivity() {

    /**
     * The spans are placed by searching for the two bracketed titles, so the string resource must
     * contain both. Otherwise indexOf returns -1, and setSpan rejects a negative start.
     */
    private fun initContentClick(content: String): SpannableString {
        val agreementStart: Int = content.indexOf("《用户协议》")
        val spannable = SpannableString(content)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(v: View) {
                BrowserActivity.start(this@AboutActivity, MUrlGet.userAgreementUrl())
            }

            // Overrides the default link look: yellow from the color resource, fake bold, and no
            // underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = getColor(R.color.color_FFE400)
                ds.isFakeBoldText = true
                ds.isUnderlineText = false
            }
        }, agreementStart, agreementStart + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val privacyStart: Int = content.indexOf("《隐私政策》")
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(v: View) {
                BrowserActivity.start(this@AboutActivity, MUrlGet.userPrivacyUrl())
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = getColor(R.color.color_FFE400)
                ds.isFakeBoldText = true
                ds.isUnderlineText = false
            }
        }, privacyStart, privacyStart + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannable
    }

    private fun initView() {
        findViewById<ImageView>(R.id.img_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.about_app_version).setText(BaseApp.appInfo
            .appVersion())
        findViewById<TextView>(R.id.about_company).setText(BaseApp.appInfo
            .companyName())
        findViewById<TextView>(R.id.about_app_name).setText(BaseApp.appInfo
            .appName())
        val tvAgreement = findViewById<TextView>(R.id.tv_content)
        // Without LinkMovementMethod the ClickableSpans would be drawn but would never receive
        // taps.
        tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        tvAgreement.text = initContentClick(
            resources.getString(
                R.string.about_user_agreement
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_about
    }

    override fun setImmersionToolbar(): Toolbar? {
        return findViewById(R.id.immersion_toolbar)
    }

    companion object {
        /**
         * Takes no extras; the screen reads everything it shows from BaseApp.appInfo and
         * resources.
         */
        fun start(context: Context) {
            val intent = Intent(context, AboutActivity::class.java)
            context.startActivity(intent)
        }
    }
}
