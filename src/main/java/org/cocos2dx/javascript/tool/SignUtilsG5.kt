package org.cocos2dx.javascript.tool

/**
 * G5 上报签名："ecpm:" + MD5(ecpm + accessKey)
 */
object SignUtilsG5 {

    fun getSign(ecpm: Int): String {
        return "$ecpm:" + SignUtils.getCommonSign("$ecpm")
    }
}
