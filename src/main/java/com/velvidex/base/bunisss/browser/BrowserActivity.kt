package com.velvidex.base.bunisss.browser

import android.content.Context
import android.content.Intent
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import com.velvidex.base.R
import com.velvidex.base.bunisss.base.BaseActivity

/**
 * Shows a web page (the user agreement, the privacy policy, pages of deep links). The toolbar's back button closes it;
 * the back key goes back in the page first.
 */
class BrowserActivity : BaseActivity() {
    private lateinit var webView: BaseWebView

    companion object {
        private const val KEY_URL = "url"

        @JvmStatic
        fun start(context: Context, url: String) {
            val intent = Intent(context, BrowserActivity::class.java)
            intent.putExtra(KEY_URL, url)
            context.startActivity(intent)
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.browser_activity
    }

    override fun setImmersionToolbar(): Toolbar? {
        return findViewById(R.id.immersion_toolbar)
    }

    override fun onInitView() {
        setImmersionToolbar()?.setNavigationOnClickListener { finish() }
        webView = findViewById(R.id.browser_web_view)
        // Links open in this page, not in another browser.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(intent.getStringExtra(KEY_URL).orEmpty())
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
