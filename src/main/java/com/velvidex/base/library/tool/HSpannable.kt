/*
 * Builds styled text by adding spans to one SpannableString; toSpannable returns that same object,
 * not a copy, so later size calls still change it.
 */
package com.velvidex.base.library.tool

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan

/**
 * 链式设置文字样式：HSpannable.with(text).size(16, start, end).toSpannable()
 */
class HSpannable private constructor(text: String) {

    private val spannable = SpannableString(text)

    /**
     * 把 [start, end) 的字号设为 sizeDp（dp）
     */
    fun size(sizeDp: Int, start: Int, end: Int): HSpannable {
        // true means sizeDp is read as dp, not pixels; start and end must lie within the text.
        spannable.setSpan(AbsoluteSizeSpan(sizeDp, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun toSpannable(): Spannable {
        return spannable
    }

    companion object {
        @JvmStatic
        fun with(text: String): HSpannable {
            return HSpannable(text)
        }
    }
}
