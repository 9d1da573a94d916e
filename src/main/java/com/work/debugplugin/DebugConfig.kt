/*
 * Gathers three sets of text key/value pairs into separate insertion-ordered maps inside
 * ConfigParams: app and build fields with user and lock flags, ad ids, and device facts. It
 * exposes each set as a fresh list of CommonData pairs. Builder.build fills all three maps once,
 * and updateCommonInfo refills them later so the values match the current state. DebugConfig keeps
 * the Builder and reads builder.params on every getter call, so the config and its builder share
 * one ConfigParams.
 */
package com.work.debugplugin

import com.work.debugplugin.page.base.CommonData
import com.work.debugplugin.util.DeviceUtil
import com.velvidex.base.bunisss.base.BaseApp
import com.velvidex.base.bunisss.cache.AppCache

/**
 * The Builder is kept instead of its maps being copied, so every getter sees whatever the most
 * recent init calls wrote into builder.params.
 */
class DebugConfig(private var builder: Builder) {

    companion object {
        const val TIPS = "安卓客户端调试工具"
    }


    /**
     * app info
     */
    val appInfoMap: ArrayList<CommonData<String, String>>
        get() = builder.params.getAppInfoMap()

    /**
     * ad info
     */
    val adInfoMap: ArrayList<CommonData<String, String>>
        get() = builder.params.getAdInfoMap()

    /**
     * device info
     */
    val deviceInfoMap: ArrayList<CommonData<String, String>>
        get() = builder.params.getDeviceInfoMap()


    /**
     * The getters only copy what is stored. Without this call they keep returning the values from
     * build time, such as the topActivity captured when the config was first created.
     */
    fun updateCommonInfo(){
        builder.params.initAppInfo()
        builder.params.initAdInfo()
        builder.params.initDeviceInfo()
    }


    /**
     * 配置信息
     */
    class ConfigParams {
        /**
         * LinkedHashMap keeps insertion order, and each init method clears before writing. Rows
         * therefore always come out in the order the assignments appear in that init method.
         */
        private val mAppInfoMap = LinkedHashMap<String, String>()
        private val mAdInfoMap = LinkedHashMap<String, String>()
        private val mDeviceInfoMap = LinkedHashMap<String, String>()

        /**
         * Each entry is copied into a new CommonData in map order. If the maps were never filled,
         * the list is empty. A later refill does not change a list already returned.
         */
        fun getAppInfoMap(): ArrayList<CommonData<String, String>> {
            var keyValueArrayList = ArrayList<CommonData<String, String>>()
            for ((key, value) in mAppInfoMap.entries) {
                keyValueArrayList.add(CommonData(key,value))
            }
            return keyValueArrayList
        }

        /**
         * 获取广告信息
         */
        fun getAdInfoMap(): ArrayList<CommonData<String, String>> {
            var keyValueArrayList = ArrayList<CommonData<String, String>>()
            for ((key, value) in mAdInfoMap.entries) {
                keyValueArrayList.add(CommonData(key,value))
            }
            return keyValueArrayList
        }

        fun getDeviceInfoMap(): ArrayList<CommonData<String, String>> {
            var keyValueArrayList = ArrayList<CommonData<String, String>>()
            for ((key, value) in mDeviceInfoMap.entries) {
                keyValueArrayList.add(CommonData(key,value))
            }
            return keyValueArrayList
        }

        /**
         *广告相关
         */
        fun initAdInfo() {
            if (!mAdInfoMap.isEmpty()) {
                mAdInfoMap.clear()
            }
            mAdInfoMap["tt_appid"] = AppCache.Group.data.adIds.ttAppId
            mAdInfoMap["gdt_appid"] = AppCache.Group.data.adIds.gdtAppId
            mAdInfoMap["ks_appid"] = AppCache.Group.data.adIds.ksAppId
            // Position ids go through toString, so whatever type they hold is shown as its string
            // form.
            mAdInfoMap["pos_splash"] = AppCache.Group.data.adIds.splash.toString()
            mAdInfoMap["pos_static"] = AppCache.Group.data.adIds.staticImage.toString()
            mAdInfoMap["pos_fixed"] = AppCache.Group.data.adIds.fixedImage.toString()
            mAdInfoMap["pos_reward"] = AppCache.Group.data.adIds.rewardVideo.toString()
            mAdInfoMap["pos_insert"] = AppCache.Group.data.adIds.insert.toString()
            mAdInfoMap["pos_banner"] = AppCache.Group.data.adIds.banner.toString()
            mAdInfoMap["pos_full"] = AppCache.Group.data.adIds.fullVideo.toString()
        }

        fun initAppInfo() {
            // Clearing first matters for keys that are not written on every run. Without it, a
            // topActivity from an earlier call would remain when no activity is on top now.
            if (!mAppInfoMap.isEmpty()) {
                mAppInfoMap.clear()
            }
            mAppInfoMap["vcName"] = BaseApp.appInfo.appVersion()
            mAppInfoMap["vcCode"] = BaseApp.appInfo.appVersionCode().toString()
            mAppInfoMap["adSdk"] = BaseApp.appInfo.adSdkVersion()
            mAppInfoMap["libBase"] = BaseApp.appInfo.libBaseVersion()
            mAppInfoMap["libBBase"] = BaseApp.appInfo.libBBaseVersion()
            mAppInfoMap["libEnter"] = BaseApp.appInfo.libEnterVersion()
            mAppInfoMap["group"] = BaseApp.appInfo.group()
            mAppInfoMap["oaid"] = BaseApp.appInfo.oaid()
            mAppInfoMap["deviceId"] = BaseApp.appInfo.deviceId()
            mAppInfoMap["androidId"] = BaseApp.appInfo.androidId()
            mAppInfoMap["accessKey"] = AppCache.User.accesskey
            mAppInfoMap["userId"] = AppCache.User.userId
            mAppInfoMap["isLockOne"] = AppCache.Lock.isLockOne.toString()
            mAppInfoMap["isLockTwo"] = AppCache.Lock.isLockTwo.toString()
            // The label comes from the isDebug flag alone, so any non-debug build reads "release".
            mAppInfoMap["buildTypes"] = if (BaseApp.appInfo.isDebug()) "debug" else "release"
            mAppInfoMap["flavor"] = BaseApp.appInfo.flavor()
            mAppInfoMap["channel"] = BaseApp.appInfo.channel()
            mAppInfoMap["appId"] = BaseApp.appInfo.appId()
            mAppInfoMap["pkgId"] = BaseApp.appInfo.pkgId()
            mAppInfoMap["buglyId"] = BaseApp.appInfo.buglyId()
            mAppInfoMap["wxAppId"] = BaseApp.appInfo.wxAppId()
            mAppInfoMap["keFuId"] = BaseApp.appInfo.keFuId()

            // The key is only written when a top activity exists. simpleName is null for anonymous
            // classes, and that case is stored as empty text.
            BaseApp.getTopActivity()?.let {
                mAppInfoMap["topActivity"] = it::class.simpleName ?: ""
            }

            mAppInfoMap["ASwitch"] = BaseApp.appInfo.ASwitch().toString()
            mAppInfoMap["BSwitch"] = BaseApp.appInfo.BSwitch().toString()
            mAppInfoMap["company"] = BaseApp.appInfo.companyName()
        }

        /**
         * Every value is taken from DeviceUtil as it is returned, with no formatting here.
         */
        fun initDeviceInfo() {
            if (!mDeviceInfoMap.isEmpty()) {
                mDeviceInfoMap.clear()
            }
            mDeviceInfoMap["name"] = DeviceUtil.manufacturer
            mDeviceInfoMap["brand"] = DeviceUtil.brandModel
            mDeviceInfoMap["screen"] = DeviceUtil.screenSize
            mDeviceInfoMap["os"] = DeviceUtil.getOS()
            mDeviceInfoMap["cpu"] = DeviceUtil.cpuArch
            mDeviceInfoMap["storage"] = DeviceUtil.storageInfo
            mDeviceInfoMap["jvm"] = DeviceUtil.getJVMMemoryInfo()
            mDeviceInfoMap["sys"] = DeviceUtil.getSysMemoryInfo()
            mDeviceInfoMap["proxy"] = DeviceUtil.isWifiProxy()
            mDeviceInfoMap["ua"] = DeviceUtil.getWebViewInfo()
        }
    }

    /**
     * 构建者
     */
    class Builder {
        /**
         * This is the one ConfigParams shared by the builder and every DebugConfig it builds.
         */
        val params = ConfigParams()

        /**
         * The config is created before the maps are filled. This works because DebugConfig reads
         * params only inside its getters, not at construction.
         */
        fun build(): DebugConfig {
            val config = DebugConfig(this)
            params.initAppInfo()
            params.initAdInfo()
            params.initDeviceInfo()
            return config
        }
    }

}
