/*
 * syncServerTime stores the gap between the server's clock and this device's;
 * currentServerTimeMillis adds that gap to the device time.
 */
package com.velvidex.base.library.tool

import android.os.SystemClock
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The time: the server's, once an answer has given it, else this device's.
 */
object MTime {
    private var serverOffset = 0L

    val currentServerTimeMillis: Long
        get() = System.currentTimeMillis() + serverOffset

    val elapsedRealtime: Long
        get() = SystemClock.elapsedRealtime()

    fun syncServerTime(serverTimeMillis: Long) {
        if (serverTimeMillis > 0) {
            // Server 1,000,500 and device 1,000,000 give an offset of 500; zero or negative times
            // are ignored.
            serverOffset = serverTimeMillis - System.currentTimeMillis()
        }
    }

    fun getCurrentServerTimeFormated(): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(Date(currentServerTimeMillis))
    }
}
