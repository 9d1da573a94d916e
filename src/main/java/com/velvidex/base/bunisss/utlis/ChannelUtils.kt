package com.velvidex.base.bunisss.utlis

import android.content.pm.PackageManager
import com.velvidex.base.bunisss.base.BaseApp
import com.velvidex.base.library.tool.MStore
import java.util.Locale

object ChannelUtils {
    /**
     * The channel set in the debug panel, else the build's (the manifest's meta-data CHANNEL).
     */
    fun getChannel(): String {
        return MStore.getString("key_channel_set", "").ifBlank {
            BaseApp.instance.packageManager
                .getApplicationInfo(BaseApp.instance.packageName, PackageManager.GET_META_DATA)
                .metaData?.getString("CHANNEL").orEmpty()
        }
    }

    fun isOppo(): Boolean = getChannel().lowercase(Locale.ROOT).contains("oppo")
}
