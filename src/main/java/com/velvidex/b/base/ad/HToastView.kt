/*
 * Shows reward toasts inflated from layouts through the ad SDK's Toast helper. awardEarn picks one
 * of three layouts by status. For status 3, it also scales the card to the screen width and shows
 * an amount converted by redbag2Money. showCustomToast puts free text into a separate layout.
 */
package com.velvidex.b.base.ad

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.coohua.adsdkgroup.utils.Toast
import com.velvidex.b.base.R
import com.velvidex.base.bunisss.base.BaseApp

import java.math.BigDecimal
import java.math.RoundingMode

object HToastView {


    private fun show1() {
        val toastView = LayoutInflater.from(BaseApp.instance).inflate(R.layout.toast_earn1, null, false)
        Toast.showLong(toastView)
    }

    private fun show2() {
        val toastView = LayoutInflater.from(BaseApp.instance).inflate(R.layout.toast_earn2, null, false)
        Toast.showLong(toastView)
    }

    private fun show3(need: Int) {
        val toastView = LayoutInflater.from(BaseApp.instance).inflate(R.layout.toast_earn, null, false)
        // Sizes are in a 360-unit-wide design; on a 1080 px screen scale is 3.0, so the card
        // becomes 462 px high and 771 px wide.
        val scale = BaseApp.instance.resources.displayMetrics.widthPixels / 360f
        toastView?.let {
            val tips = it.findViewById<TextView>(R.id.tips)
            val title = it.findViewById<TextView>(R.id.title)
            val subTitle = it.findViewById<TextView>(R.id.sub_title)
            val radiusLinearLayout = toastView.findViewById<LinearLayout>(R.id.radiusLinearLayout)
            // The card's layout params must be ConstraintLayout params, or the cast throws.
            radiusLinearLayout?.let { view ->
                val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.height = (154 * scale).toInt()
                layoutParams.width = (257 * scale).toInt()
            }
            tips?.let { view ->
                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = (29 * scale).toInt()
                // textSize takes sp, so the scaled pixel size is divided by scaledDensity; with
                // scale 3 and scaledDensity 3 this stays 24 sp.
                view.textSize = (24 * scale) / BaseApp.instance.resources.displayMetrics.scaledDensity
            }
            title?.let { view ->
                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = (12 * scale).toInt()
                view.textSize = (24 * scale) / BaseApp.instance.resources.displayMetrics.scaledDensity
            }

            subTitle?.let { view ->
                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = (12 * scale).toInt()
                view.textSize = (24 * scale) / BaseApp.instance.resources.displayMetrics.scaledDensity
            }
            // need is converted at 10000 per unit with two decimals; for example, 12345 shows as
            // "1.23元".
            subTitle?.text = redbag2Money(need.toLong(), 2) + "元"
        }

        Toast.showLong(toastView)
    }

    fun awardEarn(status: Int, need: Int) {
        // Statuses other than 1, 2 and 3 show nothing.
        when (status) {
            1 -> {
                show1()
            }
            2 -> {
                show2()
            }
            3 -> {
                show3(need)
            }
            else -> {

            }
        }
    }

    fun redbag2Money(gold: Long, scale: Int): String {
        val totalScore = BigDecimal(gold)
        // Dividing by 10000 always terminates, so the unscaled divide cannot throw for lack of an
        // exact result.
        val rmb = totalScore.divide(BigDecimal(10000))
        // DOWN truncates toward zero: 9999 with scale 2 gives 0.99, not 1.00.
        val newRmb: BigDecimal = rmb.setScale(scale, RoundingMode.DOWN)
        return newRmb.toString()
    }

    fun showCustomToast(content: String) {
        val toastView = LayoutInflater.from(BaseApp.instance).inflate(R.layout.toast_earn3, null, false)
        toastView.findViewById<TextView>(R.id.sub_title).text = content
        Toast.showLong(toastView)
    }

}
