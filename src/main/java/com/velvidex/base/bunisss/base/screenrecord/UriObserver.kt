/*
 * Turns a MediaStore change into a capture event, skipping back-to-back repeats of one URI and any
 * change while the app is in the background.
 */
package com.velvidex.base.bunisss.base.screenrecord

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import com.velvidex.base.bunisss.base.BaseApp
import com.velvidex.base.library.tool.log.MLog
import java.util.Locale

class UriObserver(handler: Handler) : ContentObserver(handler) {

    private var lastUri: String = ""

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)

        //同一uri重复回调时忽略
        if (uri.toString() == lastUri) {
            return
        }

        // This is recorded before the foreground check, so a URI first seen in the background is
        // still ignored if it repeats later.
        lastUri = uri.toString()

        MLog.d("onChange uri:$uri")

        if (BaseApp.isAppForeground().not()) {
            return
        }

        val event = when {
            uri.toString().lowercase(Locale.ROOT).contains("/video/") -> {
                "ScreenVideo"
            }
            uri.toString().lowercase(Locale.ROOT).contains("/images/") -> {
                "ScreenImage"
            }
            else -> {
                "UnKnown"
            }
        }
        ScreenRecordConfront.detectScreenRecord(event)
    }

}
