/*
 * Watches the external MediaStore video and image tables while monitoring is on and hands each
 * change to a UriObserver. Both observers get their callbacks on one background HandlerThread,
 * created when the object is first touched. mainHandler is the main-thread handler that
 * ScreenRecordConfront uses to delay its exit.
 */
package com.velvidex.base.bunisss.base.screenrecord

import android.content.ContentResolver
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.provider.MediaStore
import com.velvidex.base.bunisss.base.BaseApp

object ScreenRecordMonitor {

    const val TAG = "ScreenRecordMonitor"

    private val videoObserver: UriObserver
    private val imageObserver: UriObserver


    init {
        val uriObserverHandlerThread = HandlerThread("uriobserver")
        uriObserverHandlerThread.start()
        val uriObserverHandler = Handler(uriObserverHandlerThread.looper)

        videoObserver = UriObserver(uriObserverHandler)
        imageObserver = UriObserver(uriObserverHandler)
    }

    private var contentResolver: ContentResolver? = null
    var mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * 停止监控
     */
    fun endMonitor() {
        contentResolver?.apply {
            unregisterContentObserver(videoObserver)
            unregisterContentObserver(imageObserver)
        }
        contentResolver = null
        // Clearing every pending main-thread callback also cancels an exit that detectScreenRecord
        // has already scheduled.
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 开始监控
     */
    fun startMonitor() {
        contentResolver = BaseApp.instance.contentResolver
        contentResolver?.apply {
            // Passing true for descendants makes a change under an individual item URI also reach
            // the observer.
            registerContentObserver(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    true,
                    videoObserver
            )
        }

        contentResolver?.apply {
            registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    true,
                    imageObserver
            )
        }
    }
}
