/*
 * A single shared instance holds the current `PluginActivity` and a fixed map of plugins keyed by
 * name. `initPlugin` replaces any earlier activity and then initializes each plugin.
 */
package org.cocos2dx.javascript.bridge

class PluginManager {

    private var mActivity: PluginActivity? = null
    private val mPlugins = HashMap<String, Plugin>().also {
        it["JSFunction"] = JSFunction()
    }

    fun initPlugin(activity: PluginActivity) {
        mActivity = activity
        mPlugins.forEach { (_: String, plugin: Plugin) -> plugin.initPlugin() }
    }

    fun getActivity(): PluginActivity? {
        return mActivity
    }

    companion object {

        @JvmStatic
        val instance: PluginManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PluginManager()
        }

    }

}
