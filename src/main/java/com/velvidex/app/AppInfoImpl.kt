/*
 * Supplies the base library's app identity and state. Flavor, product, ids and library versions
 * are fixed strings. Other values are read back from MStore, MDevice, ChannelUtils and AppCache,
 * and the switches come from BuildConfig. Only the version, device, channel, login and lock values
 * can differ between calls; the rest are constants.
 */
package com.velvidex.app

import com.velvidex.base.bunisss.cache.AppCache
import com.velvidex.base.bunisss.info.IAppInfo
import com.velvidex.base.bunisss.utlis.ChannelUtils
import com.velvidex.base.library.tool.MDevice
import com.velvidex.base.library.tool.MStore

class AppInfoImpl : IAppInfo {

    override fun flavor(): String {
        return "toufang"
    }

    override fun appName(): String {
        return "\u6253\u4e2a\u6bdb\u7ebf"
    }

    override fun product(): String {
        return "dgmx"
    }

    override fun appId(): String {
        return "1535"
    }

    override fun applicationId(): String {
        return "com.dgmx.ys"
    }

    override fun pkgId(): String {
        return "1154"
    }

    override fun buglyId(): String {
        return "YOUR_BUGLY_APP_ID"
    }

    override fun wxAppId(): String {
        return "YOUR_WX_APP_ID"
    }

    override fun keFuId(): String {
        return "YOUR_KEFU_ID"
    }


    override fun companyName(): String {
        return "\u793a\u4f8b\u516c\u53f8"
    }

    override fun appVersion(): String {
        // A version name saved under this key takes precedence; the build's own VERSION_NAME is
        // only the fallback when nothing is stored.
        return MStore.getString("key_app_version_name", BuildConfig.VERSION_NAME)
    }

    override fun appVersionCode(): Int {
        // Same precedence as appVersion: a stored code wins over BuildConfig.VERSION_CODE.
        return MStore.getInt("key_app_version_code", BuildConfig.VERSION_CODE)
    }

    override fun adSdkVersion(): String {
        return "2.0.6.2.0.2"
    }

    override fun libBBaseVersion(): String {
        return "1.0.0.0.0.1"
    }

    override fun libBaseVersion(): String {
        return "1.0.0.0.0.7"
    }

    override fun libEnterVersion(): String {
        return "1.0.0.0.0.3"
    }

    override fun os(): String {
        return "android"
    }

    override fun oaid(): String {
        return MDevice.getOaid()
    }

    override fun deviceId(): String {
        // Returns the same value as oaid(), so callers using either one get the same identifier.
        return MDevice.getOaid()
    }

    override fun androidId(): String {
        return MDevice.getAndroidId()
    }

    override fun channel(): String {
        return ChannelUtils.getChannel()
    }

    /**
     * Login and lock states are read from AppCache on every call, so they follow its current
     * value.
     */
    override fun isLogin(): Boolean {
        return AppCache.User.isLogin
    }

    override fun isLockOne(): Boolean {
        return AppCache.Lock.isLockOne
    }

    override fun isLockTwo(): Boolean {
        return AppCache.Lock.isLockTwo
    }


    /**
     * Fixed to false here, as is isDebug below.
     */
    override fun showPrivacyConfirm(): Boolean {
        return false
    }

    override fun isDebug(): Boolean {
        return false
    }

    override fun ASwitch(): Int {
        return BuildConfig.A_SWITCH
    }

    override fun BSwitch(): Int {
        return BuildConfig.B_SWITCH
    }

    override fun group(): String {
        return "g1"
    }
}
