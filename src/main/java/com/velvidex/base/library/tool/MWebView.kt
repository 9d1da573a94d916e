/*
 * Gives the system WebView's default user-agent string for this app.
 */
package com.velvidex.base.library.tool

import android.webkit.WebSettings
import com.velvidex.base.bunisss.base.BaseApp

object MWebView {
    fun ua(): String = WebSettings.getDefaultUserAgent(BaseApp.instance)
}
