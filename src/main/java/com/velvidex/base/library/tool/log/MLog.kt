/*
 * Sends all logging through one object: every i/d/w/e overload ends in log, which builds the tag,
 * writes to Android Log only while isLogEnable is true, and then appends the entry to an in-memory
 * cache that getLogCacheData returns; the cache is created on first use and trimmed inside a
 * synchronized method.
 */
package com.velvidex.base.library.tool.log

import android.util.Log
import com.velvidex.base.bunisss.base.BaseApp
import com.velvidex.base.library.tool.MStore
import com.velvidex.base.library.tool.MTime

/**
 * 日志输出
 */
object MLog {
    private const val TAG = "MLog"
    /**
     * Starts from the stored switch, falling back to BaseApp.isDebug(); assigning it later changes
     * logging for this process only, since nothing here writes it back to MStore.
     */
    var isLogEnable = MStore.getBoolean("key_log_switch", BaseApp.isDebug())
    private var debugLogCacheSize = 200
    private var debugLogListCache: ArrayList<LogCacheData>? = null

    @Synchronized
    private fun addLogToDebugCache(level: LogLevel, tag: String, message: String) {
        if (debugLogListCache == null) {
            debugLogListCache = arrayListOf()
        }

        debugLogListCache?.apply {
            // The check runs before adding, so trimming starts at size 201: removeSize = 200 * 2 /
            // 3 = 133 with integer division, the oldest 133 entries go, 68 remain, and the add
            // makes 69.
            if (size > debugLogCacheSize) {
                val removeSize = debugLogCacheSize * 2 / 3
                subList(0, removeSize).clear()
            }
            add(LogCacheData(level, tag, message, MTime.getCurrentServerTimeFormated()))
        }

    }

    private fun log(level: LogLevel, tag: String, message: String) {
        // A blank tag gives "MLog"; a tag "net" gives "MLog_net".
        val logTag = if (tag.isBlank()) {
            TAG
        } else {
            "${TAG}_$tag"
        }
        if (isLogEnable) {
            when (level) {
                LogLevel.INFO -> Log.i(logTag, message)
                LogLevel.WARN -> Log.w(logTag, message)
                LogLevel.DEBUG -> Log.d(logTag, message)
                LogLevel.ERROR -> Log.e(logTag, message)
            }
            // The cache keeps the caller's raw tag, not logTag, and nothing is cached while
            // logging is disabled.
            addLogToDebugCache(level, tag, message)
        }


    }


    fun i(message: String) {
        i("", message)
    }

    fun d(message: String) {
        d("", message)
    }

    fun w(message: String) {
        w("", message)
    }

    fun e(message: String) {
        e("", message)
    }

    fun i(tag: String, message: String) {
        log(LogLevel.INFO, tag, message)
    }

    fun d(tag: String, message: String) {
        log(LogLevel.DEBUG, tag, message)
    }

    fun w(tag: String, message: String) {
        log(LogLevel.WARN, tag, message)
    }

    fun e(tag: String, message: String) {
        log(LogLevel.ERROR, tag, message)
    }

    /**
     * Returns the cache list itself, which stays null until the first message is logged with
     * logging enabled.
     */
    fun getLogCacheData(): ArrayList<LogCacheData>? {
        return debugLogListCache
    }

    enum class LogLevel {
        DEBUG, INFO, WARN, ERROR
    }

}
