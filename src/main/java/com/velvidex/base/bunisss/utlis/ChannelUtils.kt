package com.velvidex.base.bunisss.utlis

import com.velvidex.base.bunisss.base.BaseApp
import com.velvidex.base.library.tool.MStore
import java.util.Locale

object ChannelUtils {
    private val buildChannel: String by lazy { BaseApp.metaData("CHANNEL") }

    /**
     * The channel set in the debug panel, else the build's (the manifest's meta-data CHANNEL).
     */
    fun getChannel(): String {
        return MStore.getString("key_channel_set", "").ifBlank { buildChannel }
    }

    fun isOppo(): Boolean = getChannel().lowercase(Locale.ROOT).contains("oppo")
}
