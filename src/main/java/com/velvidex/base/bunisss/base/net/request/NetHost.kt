package com.velvidex.base.bunisss.base.net.request

import com.velvidex.base.bunisss.base.BaseApp
import com.velvidex.base.library.tool.MStore

/**
 * The server's base URL, a setting: the manifest's meta-data NET_HOST, which a run may point elsewhere.
 */
object NetHost {
    var host: String = BaseApp.metaData("NET_HOST")

    /**
     * The debug panel's net switch: on means the test environment.
     */
    fun isOffline(): Boolean = MStore.getBoolean("key_net_switch", false)

    fun statUrl(): String = "$host/stat"
}
