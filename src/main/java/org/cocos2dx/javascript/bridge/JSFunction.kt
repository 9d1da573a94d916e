/*
 * Static entry points the game's JS calls. Ad requests go to one IGroupDiff picked by the app's
 * group; toast, icon and loading calls are handled here.
 */
package org.cocos2dx.javascript.bridge

import com.velvidex.base.bunisss.base.BaseApp
import com.velvidex.base.library.tool.MStore
import com.velvidex.base.library.tool.MToast

import org.cocos2dx.javascript.group.GroupDiffDefault
import org.cocos2dx.javascript.group.GroupDiffOne
import org.cocos2dx.javascript.group.GroupDiffSeven
import org.cocos2dx.javascript.group.GroupDiffTen
import org.cocos2dx.javascript.group.IGroupDiff
import org.json.JSONObject

/**
 * 游戏 JS 调用的原生方法；广告按应用分组交给对应的 IGroupDiff。
 */
class JSFunction : Plugin() {

    companion object {

        /**
         * Picked once on first use and kept afterwards. Any group other than g1, g7 or g10 gets
         * the default.
         */
        private val groupDiff: IGroupDiff by lazy {
            when (BaseApp.appInfo.group()) {
                "g1" -> GroupDiffOne()
                "g7" -> GroupDiffSeven()
                "g10" -> GroupDiffTen()
                else -> GroupDiffDefault()
            }
        }

        /**
         * 是否显示应用图标和名称，与登录页读同一个开关
         */
        @JvmStatic
        fun isShowIcon(): Boolean {
            // Returns true until something stores false under this key.
            return MStore.getBoolean("isShowIcon", true)
        }

        /**
         * 显示 JS 传来的提示文字（"text"，没有时取 "content"）
         */
        @JvmStatic
        fun showToast(toastObject: JSONObject?) {
            // optString gives "" for a missing key, so {"content":"hi"} shows "hi". A null object
            // gives null, and nothing is shown.
            val text = toastObject?.optString("text")?.ifEmpty { toastObject.optString("content") }
            if (!text.isNullOrEmpty()) {
                MToast.show(text)
            }
        }

        @JvmStatic
        fun showVideoAD(json: String) {
            // Posted to the current activity's UI thread; with no activity the request is dropped.
            // The two calls below run on the caller's thread instead.
            Plugin.getActivity()?.let { it.runOnUiThread { groupDiff.showVideoAD(json) } }
        }

        @JvmStatic
        fun showFullScreenAds(json: String) {
            groupDiff.showFullScreenAds(json)
        }

        @JvmStatic
        fun showScreenAds(json: String) {
            groupDiff.showScreenAds(json)
        }

        /**
         * 游戏加载完成，移除加载背景
         */
        @JvmStatic
        fun hideLoading() {
            Plugin.getActivity()?.let { it.runOnUiThread { it.hideBackground() } }
        }
    }
}
