/*
 * Signs a value together with the stored access key.
 */
package org.cocos2dx.javascript.tool

import com.velvidex.base.bunisss.cache.AppCache
import java.security.MessageDigest

/**
 * 上报签名：MD5(value + accessKey)，小写十六进制
 */
object SignUtils {

    fun getCommonSign(value: String): String {
        // %02x prints each byte as two digits and -1 as ff, giving 32 characters.
        return MessageDigest.getInstance("MD5")
            .digest((value + AppCache.User.accesskey).toByteArray())
            .joinToString("") { "%02x".format(it) }
    }
}
