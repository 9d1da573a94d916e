package com.velvidex.base.library.tool

import android.os.SystemClock

object DoubleClick {
    private const val INTERVAL = 500L

    // Far enough back that the first tap never counts as a second one.
    private var lastClickTime = -INTERVAL

    /**
     * True when this tap comes less than INTERVAL ms after the last one (a clock that was set back counts as no repeat).
     */
    fun doubleClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val isDouble = now - lastClickTime in 0 until INTERVAL
        lastClickTime = now
        return isDouble
    }
}
