/*
 * Initializes the ad SDK once per process and hands out an ad delegate for a numeric ad type.
 * initAdSdk passes app identity, per-network app ids and a user-property set built from the app
 * caches into the SDK. ensureAdSdkIsValid calls initAdSdk only when the SDK reports no application
 * or user property. getDelegate wraps dispatch and shows a toast plus a log line when the type is
 * unknown. The isInited flag is shared by these paths, so a repeat initAdSdk call in the same
 * process does nothing.
 */
package com.velvidex.b.base.ad

import com.coohua.adsdkgroup.AdSDK
import com.coohua.adsdkgroup.hit.UserProperty
import com.coohua.adsdkgroup.mid.MidHitService
import com.velvidex.b.base.ad.base.g5.type.GeneralImgDrawAd
import com.velvidex.b.base.ad.base.g5.type.GeneralImgNativeAd
import com.velvidex.b.base.ad.base.g5.type.GeneralImgTempAd
import com.velvidex.b.base.ad.base.g5.type.IAdDelegate
import com.velvidex.base.bunisss.base.BaseApp
import com.velvidex.base.bunisss.base.net.request.NetHost
import com.velvidex.base.bunisss.cache.AppCache
import com.velvidex.base.bunisss.utlis.ChannelUtils
import com.velvidex.base.library.tool.MToast
import com.velvidex.base.library.tool.log.MLog
import com.velvidex.base.library.tool.stat.MStatNew

import java.util.concurrent.atomic.AtomicBoolean

object AdManager {
    /**
     * Set at the start of the first initAdSdk call and never reset here, even when that call
     * throws.
     */
    private val isInited = AtomicBoolean(false)
    /**
     * 根据 adType 返回对应的 IAdDelegate
     */
    @JvmOverloads
    fun getDelegate(adType: Int, isNativeAd2: Boolean = false): IAdDelegate? {
        // dispatch knows only types 1, 2 and 3; for example, adType 4 yields null, a config-error
        // toast, a debug log and a null return.
        val delegate = dispatch(adType, isNativeAd2)
        delegate ?: run {
            MToast.show("配置错误!")
            MLog.d("广告配置错误，adType 匹配不上！！！")
        }
        return delegate
    }

    fun ensureAdSdkIsValid() {
        // Even when the SDK state is missing, initAdSdk returns at once if isInited is already
        // true, so after a first attempt this call cannot re-initialize.
        if (!adSdkIsValid()) {
            initAdSdk()
        }
    }

    /**
     * 广告 SDK 是否已经初始化
     * @return Boolean
     */
    private fun adSdkIsValid(): Boolean {
        // The SDK counts as ready only when both the application and the user property are
        // non-null.
        val context = AdSDK.instance().application
        val userProperty = AdSDK.instance().userProperty
        return context != null && userProperty != null
    }

    /**
     * 广告 SDK 初始化
     */
    fun initAdSdk() {
        if (isInited.get()) return
        isInited.set(true)
        try {
            AdSDK.instance().init(
                BaseApp.instance,
                BaseApp.instance,
                AppCache.User.accesskey,
                BaseApp.appInfo.appId().toInt(),
                BaseApp.appInfo.appName(),
                BaseApp.appInfo.isLockTwo(),
                true
            )

            MLog.d("初始化广点通广告：${AppCache.Group.data.adIds.gdtAppId}")
            AdSDK.instance().setGdtAppId(AppCache.Group.data.adIds.gdtAppId)
            MLog.d("初始化快手广告：${AppCache.Group.data.adIds.ksAppId}")
            AdSDK.instance().setKsAppId(AppCache.Group.data.adIds.ksAppId)
            MLog.d("初始化头条广告：${AppCache.Group.data.adIds.ttAppId}")
            // The toutiao app id is skipped only for the Oppo channel while the first lock is on.
            if (!(ChannelUtils.isOppo() && AppCache.Lock.lockOne)) {
                AdSDK.instance().setTtAppId(AppCache.Group.data.adIds.ttAppId, null)
            }
            //设置网络环境
            AdSDK.instance().setNetOffline(NetHost.isOffline())

            //同步日志开关
            AdSDK.instance().setEnableLog(MLog.isLogEnable)

            //锁屏配置
            val lockBean = AppCache.Lock
            MLog.e("AdManager", "当前锁：${lockBean.lockOne}, ${lockBean.lockTwo}")
            //是否是一锁，锁定api
            val lockedByApi = if (!lockBean.lockOne) {
                lockBean.lockTwo
            } else {
                true
            }

            // The user id falls back to 0 when absent; a parse failure here, like the appId toInt
            // above, lands in the catch block.
            AdSDK.instance().upDateUserProperty(
                UserProperty.Builder()
                    .setAppid(BaseApp.appInfo.appId().toInt())
                    .setOaid(BaseApp.appInfo.oaid())
                    .setIsColdBoot(true)
                    .setUserid(AppCache.User.userId?.toLong() ?: 0L)
                    .setActiveChannel(BaseApp.appInfo.channel())
                    .setAnonymous(!AppCache.User.isLogin)
                    .setFilterRegion(false)
                    .setVestPackge(BaseApp.appInfo.applicationId())
                    .setProduct(BaseApp.appInfo.product())
                    .setLockedByApi(lockedByApi)
                    .setIsLc(lockBean.isLock)
                    .build()
            )

            //广告加载
            MidHitService.hitLoading(BaseApp.appInfo.product(), "AdManager-initAdSdk")
        } catch (e: Exception) {
            // Failures are only logged and reported, and isInited stays true, so no later call in
            // this process retries.
            e.printStackTrace()
            MLog.e("广告初始化失败 Exception：$e")
            MStatNew.hitOtherError("广告初始化失败 Exception：$e")
        }
    }

    /**
     * 根据 adType 创建对应的广告代理
     */
    private fun dispatch(adType: Int, isNativeAd2: Boolean = false): IAdDelegate? {
        // Each call creates a new delegate instance; isNativeAd2 does not affect the choice.
        return when (adType) {
            1 -> GeneralImgNativeAd()
            2 -> GeneralImgDrawAd()
            3 -> GeneralImgTempAd()
            else -> null
        }
    }
}
