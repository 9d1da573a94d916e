/*
 * Turns dp into pixels, rounded: 10dp at density 2.75 gives 27.5 + 0.5, so 28.
 */
package com.velvidex.base.library.tool

import com.velvidex.base.bunisss.base.BaseApp

object MScreen {
    fun dp2px(dp: Int): Int = (dp * BaseApp.instance.resources.displayMetrics.density + 0.5f).toInt()
}
