/*
 * Base Cocos activity: it keeps the screen on and registers itself with the `PluginManager`
 * singleton, so that `Plugin` can find it.
 */
package org.cocos2dx.javascript.bridge

import android.os.Bundle
import android.view.WindowManager
import org.cocos2dx.lib.Cocos2dxActivity

/**
 * 基类，子类需要实现 MainFunction
 */
abstract class PluginActivity : Cocos2dxActivity(), MainFunction {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        PluginManager.instance.initPlugin(this)
    }

}
