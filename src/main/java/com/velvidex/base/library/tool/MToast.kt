/*
 * Shows short toasts from any thread by posting them to the main looper.
 */
package com.velvidex.base.library.tool

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.velvidex.base.bunisss.base.BaseApp

object MToast {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun show(message: String) {
        // Empty messages show nothing.
        if (message.isEmpty()) return
        // Posted even on the main thread, so the toast comes after the current work.
        mainHandler.post { Toast.makeText(BaseApp.instance, message, Toast.LENGTH_SHORT).show() }
    }

    /**
     * Shown in debug builds only.
     */
    fun showDebug(message: String) {
        if (BaseApp.isDebug()) {
            show(message)
        }
    }
}
