/*
 * Holds only string constants, grouped into the nested objects G5, NC and ResultCallBack plus
 * top-level entries; nothing here computes or checks anything. Code that compares or sends these
 * strings depends on the exact values, so changing a value changes behavior even where the
 * constant name stays the same.
 */
package org.cocos2dx.javascript.bridge

object JSConstant {

    /**
     * Several names differ from their values: GAME_REOPEN is "fakeReopen", HIT_LEVEL is
     * "hitLevelPass" and LOCATION_UPDATE is "updateCityCode", so search by value when tracing a
     * call.
     */
    object G5 {
        const val GAME_RESTART = "gameRestart"
        const val GAME_RELOAD = "gameReload"
        const val GAME_VOICE_TOGGLE = "gameVoiceToggle"
        const val GAME_REOPEN = "fakeReopen"
        const val HIDE_LOADING = "hideLoading"
        const val COCOS_CRASH = "cocosCrash"
        const val HIT_PAGE = "hitPage"
        const val HIT_CLICK = "hitClick"
        const val HIT_LEVEL = "hitLevelPass"
        const val COPY_STR = "copyStrToClipboard"
        const val DEVICE_INFO = "listDeviceInfo"
        const val LOCATION_UPDATE = "updateCityCode"
        const val HARDWARE_UPDATE = "updateDeviceInfo"
        const val INVITE_CALL = "inviteCall"
        const val REPORT_WITHDRAW = "withdrawReport"
        const val CALL_NATIVE_VIDEO = "callNativeVideo"
        const val CALL_NATIVE_VIDEO_WITH_ECPM = "callNativeVideoWithEcpm"
        const val ALERT_INSERT = "alertInsertAd"
        const val ALERT_INSERT_NOW = "alertInsertAdNow"
        const val MAX_ECPM_CALL = "maxEcpm"
        const val START_VIBRATE = "startVibrate"
        const val START_VIBRATE_CONFIG = "startVibrateConfig"
        const val NAVIGATE_AGREEMENT = "navigateAgreement"
        const val NAVIGATE_PRIVACY = "navigatePrivacy"
        const val ONLINE_SERVICE = "navigateOnlineService"
        const val LOGOUT = "logout"
        const val TOKEN_EXPIRED = "tokenExpired"
        const val CHECK_UPDATE = "checkUpdate"
        /**
         * G5.BLACK_BOX ("getBlackBox") and ResultCallBack.BLACK_BOX ("blackBox") share a name but
         * not a value, so references need the enclosing object.
         */
        const val BLACK_BOX = "getBlackBox"
    }

    const val OPEN_DRAMA = "openDrama"

    //--------- Cocos Bridge -------
    const val COCOS_NATIVE = "cc.NativeUtils."

    //广告回调
    const val SHOWVIDEOADCALLBACK = "showVideoAdCallback"

    /**
     * COCOS_NATIVE ends with ".", so COCOS_NATIVE + this value gives
     * "cc.NativeUtils.fullScreenAdsCallBack".
     */
    const val FULLSCREENADSCALLBACK = "fullScreenAdsCallBack"

    const val SHOWADIMAGECALLBACK = "showAdImageCallback"

    object NC {
        const val OPEN_COCOSPAGE = "openCocosPage"

        const val TURN_ON_MUSIC = "turnOnMusic"

        const val TURN_ON_SOUND = "turnOnSound"

        const val TURN_ON_TOUCHSHAKE = "turnOnTouchShake"

        const val TURN_ON_BULLETSCREEN = "turnOnBulletScreen"
    }


    const val SCREENADSCALLBACK = "screenAdsCallBack"

    const val WECHARTLOGINCALLBACK = "wechartLoginCallback"

    const val COPYTEXTCALLBACK = "copyTextCallBack"

    const val COCOSINITCALLBACK = "cocosInitCallback"

    const val OPENWEBVIEWCALLBACK = "openWebViewCallback"

    const val SHAREWECHARTCALLBACK = "shareWeChartCallback"

    const val OPENNATIVEVIEWCALLBACK = "openNativeViewCallback"

    //oc结果给Cocos回调

    object ResultCallBack {

        /**
         * Values in this object mix styles, such as "screen_close", "networkCallback" and
         * "BLACK_CITY", and each must be kept exactly as written.
         */
        const val SCREENCLOSE = "screen_close"

        const val FULLSCREENCLOSE = "full_screen_close"


        const val BANNER_CALLBACK = "showBannerCallback"

        const val ERROR = "error"

        const val NETWORKCALLBACK = "networkCallback"

        const val ONKEYBACKCALLBACK = "onKeyBackCallback"

        const val INSTALLED_CALLBACK = "checkAppInstalledCallback"

        const val TDBLACKBOXCALLBACK = "tdBlackBoxCallback"

        const val BLACK_BOX = "blackBox"

        const val BLACK_CITY = "BLACK_CITY"

        const val BLACK_CHAT = "BLACK_CHAT"

        const val BLACK_OCPC = "BLACK_OCPC"

        const val MAX_ECPM = "MAX_ECPM"

        const val ECPM = "ecpm"

        const val HID = "hid"

        const val MAC = "MAC"

        const val ADID = "adid"

        const val HEAD_USERAGENT = "HEAD_USERAGENT"

        const val HEAD_MODEL = "HEAD_MODEL"

        const val BLACK_SHOW_WITHDRAW_RULE = "BLACK_SHOW_WITHDRAW_RULE"

        const val LIMIT_PROVINCE = "LIMIT_PROVINCE"

        const val LIMIT_AREA = "LIMIT_AREA"

        const val SDKVERSION = "sdkVersion"

        const val RESULT = "result"

        const val SKIP = "skip"

        const val SUCESS = "success"

        const val ACCESSKEY = "accessKey"
    }
}
