/*
 * Keeps a process-wide list of clip items fetched from the network and hands them out one at a
 * time in rotation. initData requests the list through MNet; on success initVideo appends the
 * items, so a second successful call adds them again after the existing ones rather than replacing
 * them. Failures are only logged. getCacheVideo returns null until a non-empty list has arrived.
 */
package org.cocos2dx.javascript.clip

import com.velvidex.base.bunisss.net.bean.ClipVideoData
import com.velvidex.base.bunisss.net.bean.ClipVideoDataItem
import com.velvidex.base.bunisss.net.request.MNet
import com.velvidex.base.library.callback.MCallbackNet
import com.velvidex.base.library.tool.log.MLog

class LoadClipAd private constructor() {

    /**
     * Position of the next item getCacheVideo will return.
     */
    private var index: Int = 0

    private val TAG = "LoadClipAd"
    private val cacheList: MutableList<ClipVideoDataItem> = mutableListOf()

    fun initData() {
        MNet.getClipData(object : MCallbackNet<ClipVideoData> {
            override fun onSuccess(result: ClipVideoData) {
                MLog.d(TAG, "获取假广告成功：" + result)
                initVideo(result)
            }

            override fun onFailed(errorCode: Int, errorInfo: String) {
                MLog.d(TAG, "获取假广告失败：" + errorCode + ", " + errorInfo)
            }
        })
    }

    private fun initVideo(clipVideoData: ClipVideoData?) {
        if (clipVideoData == null) {
            return
        }
        val list = clipVideoData.list
        MLog.d(TAG, "缓存的视频: $list")
        if (list.isEmpty()) {
            return
        }
        cacheList.addAll(list)
    }

    // Returns the cached videos in turn, starting over after the last one
    fun getCacheVideo(): ClipVideoDataItem? {
        // With three items, successive calls return positions 0, 1 and 2, and the fourth sees
        // index 3 and wraps to 0.
        if (index >= cacheList.size) {
            index = 0
        }
        if (cacheList.isEmpty()) {
            return null
        }
        val clipVideoDataItem = cacheList[index]
        index++
        return clipVideoDataItem
    }

    companion object {
        fun instance(): LoadClipAd {
            return Holder.instance
        }
    }

    /**
     * The Kotlin object is initialised on first access, so the single instance is created lazily
     * when instance() is first called.
     */
    private object Holder {
        val instance = LoadClipAd()
    }


}
