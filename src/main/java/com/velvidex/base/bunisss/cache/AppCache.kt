package com.velvidex.base.bunisss.cache

import com.velvidex.base.bunisss.base.BaseApp
import com.velvidex.base.bunisss.net.bean.LockConfig
import com.velvidex.base.bunisss.net.bean.group.AdIds
import com.velvidex.base.bunisss.net.bean.group.CommonConfig
import com.velvidex.base.library.tool.MStore

object AppCache {

    /**
     * The user's key, kept in MStore so that it lasts across starts. A key from WeChat binding is a login; a key from guest
     * registration is temporary. The server gives keys as "<token>_<userId>".
     */
    object User {
        val accesskey: String
            get() = MStore.getString("key_access_key", "")

        val userId: String
            get() = accesskey.substringAfterLast('_', "")

        val isLogin: Boolean
            get() = MStore.getBoolean("key_is_login", false)

        val isAnonymous: Boolean
            get() = !isLogin

        fun saveAccesskey(accessKey: String) {
            MStore.putString("key_access_key", accessKey)
            MStore.putBoolean("key_is_login", true)
        }

        fun saveTempAccesskey(accessKey: String) {
            MStore.putString("key_access_key", accessKey)
            MStore.putBoolean("key_is_login", false)
        }

        fun logout() {
            MStore.putString("key_access_key", "")
            MStore.putBoolean("key_is_login", false)
        }
    }

    /**
     * The lock flags last given by the server.
     */
    object Lock {
        val isLockOne: Boolean
            get() = MStore.getBoolean("key_lock_one", false)

        val isLockTwo: Boolean
            get() = MStore.getBoolean("key_lock_two", false)

        val lockOne: Boolean
            get() = isLockOne

        val lockTwo: Boolean
            get() = isLockTwo

        val isLock: Boolean
            get() = isLockOne || isLockTwo

        fun save(lock: LockConfig) {
            MStore.putBoolean("key_lock_one", lock.lockOne)
            MStore.putBoolean("key_lock_two", lock.lockTwo)
        }
    }

    /**
     * The server's common config; until it arrives, its ad ids are the app's own.
     */
    object Group {
        var data: CommonConfig = CommonConfig().apply {
            BaseApp.adInfo.let {
                adIds = AdIds(
                    it.gdtAppId(), it.ksAppId(), it.ttAppId(), it.adPosSplash(), it.adPosStaticImage(),
                    it.adPosFixedPosition(), it.adPosRewardVideo(), it.adPosInsertScreen(), it.adPosBanner(),
                    it.adPosFullscreen()
                )
            }
        }
    }
}
