package com.velvidex.base.library.tool

import android.provider.Settings
import com.velvidex.base.bunisss.base.BaseApp

object MDevice {
    /**
     * There is no OAID service on this device, so the OAID is empty.
     */
    fun getOaid(): String = ""

    fun getAndroidId(): String {
        return Settings.Secure.getString(BaseApp.instance.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
    }
}
