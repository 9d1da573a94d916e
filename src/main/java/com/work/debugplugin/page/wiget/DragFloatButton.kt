/*
 * A text button the user drags by changing its translation. The touch slop tells a tap from a
 * drag.
 */
package com.work.debugplugin.page.wiget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.TextView
import kotlin.math.abs

/**
 * A button that follows the finger. A touch that moves less than the touch slop is a click; a
 * longer move only drags the button.
 */
class DragFloatButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    /**
     * The slop is in pixels for this display. A move must exceed it on either axis to become a
     * drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var isDrag = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Raw screen coordinates are used because the view itself moves. View-relative
                // coordinates would shift with every translation.
                downX = event.rawX
                downY = event.rawY
                lastX = downX
                lastY = downY
                isDrag = false
            }

            MotionEvent.ACTION_MOVE -> {
                if (!isDrag && (abs(event.rawX - downX) > touchSlop || abs(event.rawY - downY) > touchSlop)) {
                    isDrag = true
                }
                if (isDrag) {
                    // Only the step since the last event is added. With slop 8, moves from 100 to
                    // 105 and then to 110 start the drag at 110 and shift the button by 5.
                    translationX += event.rawX - lastX
                    translationY += event.rawY - lastY
                }
                lastX = event.rawX
                lastY = event.rawY
            }

            MotionEvent.ACTION_UP -> {
                if (!isDrag) {
                    performClick()
                }
            }
        }
        // Consuming every event keeps the following MOVE and UP events coming to this view.
        return true
    }
}
