/*
 * Entry point for the debug overlay. The overlay is shown only when the app is a debug build or a
 * stored flag forces it on. The manager is created on first show, and its root view is moved into
 * each activity that calls showDebugPlugin.
 */
package com.work.debugplugin

import android.app.Activity
import android.view.ViewGroup
import com.velvidex.base.bunisss.base.BaseApp
import com.velvidex.base.library.tool.MStore

class DebugPlugin {

    companion object {
        /**
         * Read from MStore once, when the companion initialises. A later change to the stored flag
         * is not seen unless this var is assigned.
         */
        var forceShowInReleaseMode: Boolean = MStore.getBoolean("key_show_debug",false)
        val instance: DebugPlugin by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DebugPlugin()
        }
    }

    private var debugManager: DebugManager? = null
    /**
     * Built on first access, which fills all three info maps at that point.
     */
    val config: DebugConfig by lazy { DebugConfig.Builder().build() }

    fun destroyDebugPlugin() {
        debugManager?.release()
        // The next show creates a fresh manager, since release left the old one without a root
        // view.
        debugManager = null
    }

    fun showDebugPlugin(activity: Activity) {
        if (forceShowInReleaseMode || BaseApp.isDebug()) {
            if (debugManager == null) {
                debugManager = DebugManager().init()
            }
            debugManager?.rootView?.let {
                val root = activity.findViewById<ViewGroup>(android.R.id.content)
                // A view can have only one parent, and addView throws if the child already has
                // one. The view is therefore detached from the previous activity's content first.
                val parent = it.parent as ViewGroup?
                parent?.removeView(it)
                root.addView(it)
            }
        }
    }

}
