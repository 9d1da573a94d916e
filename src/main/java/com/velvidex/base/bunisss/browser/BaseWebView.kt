/*
 * A WebView that applies one fixed set of settings whichever constructor is used, and forwards
 * scroll changes to an optional listener. The listener is cleared when the view is detached, so a
 * caller must set it again after reattaching.
 */
package com.velvidex.base.bunisss.browser

import android.content.Context
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView

class BaseWebView : WebView {
    /**
     * Kotlin runs this init block after the superclass constructor in every secondary constructor,
     * so settings and context are already available.
     */
    init {
        init()
    }
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private fun init() {
        // 设置WebView属性，能够执行Javascript脚本
        val settings = settings
        settings.databaseEnabled = true
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.allowFileAccess = true
        // 可读取文件
        settings.allowContentAccess = true
        // 帮助 WebView 呈现排列成一列的页面
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        // 支持缩放
        settings.setSupportZoom(true)
        // 打开手势缩放开关
        settings.builtInZoomControls = true
        // 隐藏缩放控件
        settings.displayZoomControls = false
        //设置图片宽度为屏幕
        settings.useWideViewPort = true
        // Together with useWideViewPort, this starts pages wider than the view zoomed out to fit
        // its width.
        settings.loadWithOverviewMode = true
        // 打开本地缓存提供JS调用
        settings.domStorageEnabled = true
        // 定位
        settings.setGeolocationEnabled(true)
        //支持插件
        settings.pluginState = WebSettings.PluginState.ON
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        settings.cacheMode = WebSettings.LOAD_DEFAULT

        // File URLs can still load, but their scripts are kept from reading other files or other
        // origins.
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        //支持自动填充表单
        settings.saveFormData = true
        //https页面不加载http内容
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        //数据库路径
        val databasePath = context.getDir("database", Context.MODE_PRIVATE).path
        //启用地理定位
        settings.setGeolocationEnabled(true)
        //设置定位的数据库路径
        settings.setGeolocationDatabasePath(databasePath)
        val cookieManager = CookieManager.getInstance()
        // Third-party cookies are enabled only for this WebView instance, because the setting is
        // made per view.
        cookieManager.setAcceptThirdPartyCookies(this, true)
    }

    interface OnScrollChangedListener {
        fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int)
    }

    /**
     * 滚动的回调
     */
    var onScrollChangedListener: OnScrollChangedListener? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropping the listener on detach stops this view from holding a reference to the caller
        // after it leaves the window.
        onScrollChangedListener = null
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollChangedListener?.onScrollChanged(l, t, oldl, oldt)
    }
}
