package com.work.debugplugin.util

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.text.format.Formatter
import com.velvidex.base.bunisss.base.BaseApp
import com.velvidex.base.library.tool.MWebView

/**
 * Device facts for the debug panel, as text. Each value is read when it is asked for.
 */
object DeviceUtil {

    val manufacturer: String
        get() = Build.MANUFACTURER

    val brandModel: String
        get() = "${Build.BRAND} ${Build.MODEL}"

    val screenSize: String
        get() = BaseApp.instance.resources.displayMetrics.let {
            "${it.widthPixels}x${it.heightPixels} (${it.densityDpi}dpi)"
        }

    val cpuArch: String
        get() = Build.SUPPORTED_ABIS.joinToString()

    /**
     * Free and total space of the data partition.
     */
    val storageInfo: String
        get() {
            val statFs = StatFs(Environment.getDataDirectory().path)
            return "可用 ${formatSize(statFs.availableBytes)} / 共 ${formatSize(statFs.totalBytes)}"
        }

    fun getOS(): String {
        return "Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"
    }

    /**
     * The app's heap: used and allocated now, and the most it may grow to.
     */
    fun getJVMMemoryInfo(): String {
        val runtime = Runtime.getRuntime()
        val total = runtime.totalMemory()
        return "已用 ${formatSize(total - runtime.freeMemory())} / 已分配 ${formatSize(total)} / 上限 ${formatSize(runtime.maxMemory())}"
    }

    /**
     * The device's memory: available and total.
     */
    fun getSysMemoryInfo(): String {
        val activityManager = BaseApp.instance.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        return "可用 ${formatSize(memoryInfo.availMem)} / 共 ${formatSize(memoryInfo.totalMem)}"
    }

    /**
     * "false" without a proxy, otherwise the proxy's host and port.
     */
    fun isWifiProxy(): String {
        val host = System.getProperty("http.proxyHost")
        if (host.isNullOrEmpty()) {
            return "false"
        }
        return "true $host:${System.getProperty("http.proxyPort") ?: ""}"
    }

    fun getWebViewInfo(): String {
        return MWebView.ua()
    }

    private fun formatSize(size: Long): String {
        return Formatter.formatFileSize(BaseApp.instance, size)
    }
}
