/*
 * Builds a JSONObject through chained put calls, and putDefault fills it with device, app, user
 * and environment fields. Every put funnels into the String overload, so Int and Long values are
 * stored as their decimal text. getParams hands back the same internal object, which later puts
 * keep changing.
 */
package org.cocos2dx.javascript

import android.os.Build

import com.gyf.immersionbar.ImmersionBar
import com.velvidex.base.bunisss.base.BaseApp
import com.velvidex.base.bunisss.base.net.request.NetHost
import com.velvidex.base.bunisss.cache.AppCache
import com.velvidex.base.bunisss.utlis.GroupUtils
import com.velvidex.base.library.tool.MWebView

import org.json.JSONObject

class MParams {
    private val jsonObject = JSONObject()

    companion object {
        @JvmStatic
        fun with(): MParams {
            return MParams()
        }
    }

    fun put(key: String, value: String?): MParams {
        // A null value leaves the key out entirely rather than writing JSON null, and any existing
        // entry for that key stays as it was.
        if (value == null) {
            return this
        }
        jsonObject.put(key, value)
        return this
    }

    fun getParams(): JSONObject {
        return jsonObject
    }

    fun put(key: String, value: Int): MParams {
        return put(key, value.toString())
    }

    fun put(key: String, value: Long): MParams {
        return put(key, value.toString())
    }

    fun putDefault(): MParams {
        // The Lock flag becomes "1" or "0" under both isLock and locked. "channel" is written
        // twice with the same value, and the second put replaces the first.
        return this.put("isLock", if (AppCache.Lock.isLockTwo) 1 else 0)
            .put("locked", if (AppCache.Lock.isLockTwo) 1 else 0)
            .put("oaid", BaseApp.appInfo.oaid())
            .put("deviceId", BaseApp.appInfo.oaid())
            .put("androidId", BaseApp.appInfo.androidId())
            .put("os", "android")
            .put("osVersion", Build.VERSION.RELEASE)
            .put("brand", Build.MANUFACTURER)
            .put("model", Build.MODEL)
            .put("ua", MWebView.ua())
            .put("channel", BaseApp.appInfo.channel())
            .put("pkg", BaseApp.appInfo.applicationId())
            .put("pkgId", BaseApp.appInfo.pkgId())
            .put("appId", BaseApp.appInfo.appId())
            .put("channel", BaseApp.appInfo.channel())
            .put("appVersion", BaseApp.appInfo.appVersion())
            .put("accessKey", AppCache.User.accesskey)
            .put("userId", AppCache.User.userId)
            .put("isPassAndMarket", 1)
            .put("env", if (NetHost.isOffline()) getTestEnv() else "production")
            .put("targetApi", Build.VERSION.SDK_INT)
            .put("statusHeight", ImmersionBar.getStatusBarHeight(BaseApp.instance))
            .put("isAnonymous", AppCache.User.isAnonymous.toString())
    }

    private fun getTestEnv(): String {
        // Only reached when NetHost.isOffline() is true; otherwise env is "production".
        return if (GroupUtils.isG5()) "test" else "debug"
    }
}
