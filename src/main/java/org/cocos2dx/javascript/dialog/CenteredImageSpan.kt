/*
 * Overrides drawing only; the span's size still comes from ImageSpan.
 */
package org.cocos2dx.javascript.dialog

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * 图片在所在行内垂直居中
 */
class CenteredImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val d = drawable
        // save and restore keep the translation from reaching later text drawing.
        canvas.save()
        // With top 0, bottom 40 and an image 20 high, the offset is 10. The baseline y is not
        // used.
        canvas.translate(x, (top + bottom - d.bounds.height()) / 2f)
        d.draw(canvas)
        canvas.restore()
    }
}
