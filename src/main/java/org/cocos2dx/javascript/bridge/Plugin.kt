/*
 * Pushes results from native code back into the Cocos JavaScript layer. The companion methods are
 * `@JvmStatic`, so Java code can call them as static methods. `callJsFunction` builds a call on
 * `cc.NativeUtils` and queues it on the GL thread of the activity that `PluginManager` holds. If
 * no activity has been registered, nothing is sent. The `callSuccess`, `callSkip`, `callError` and
 * `callVideoSuccess` helpers build a params object with a "result" key and pass its string form
 * through `callJsFunction`.
 */
package org.cocos2dx.javascript.bridge

import android.view.View
import com.velvidex.base.library.tool.log.MLog
import org.cocos2dx.javascript.MParams
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge

open class Plugin {

    /**
     * `PluginManager.initPlugin` calls this for every registered plugin right after it stores the
     * activity; in this class it does nothing.
     */
    fun initPlugin() {
    }

    companion object {

        private const val TAG = "JSFunction"

        @JvmStatic
        fun getActivity(): PluginActivity? {
            return PluginManager.instance.getActivity()
        }

        @JvmStatic
        fun getView(): View? {
            // Returns the activity's `android.R.id.content` view, or null when no activity is
            // registered or it has no window yet.
            return getActivity()?.window?.decorView?.findViewById(android.R.id.content)
        }

        /**
         * 回调
         */
        @JvmStatic
        fun callJsFunction(function: String, value: String) {
            try {
                // The value goes in single quotes as a JavaScript string literal, so function
                // "restLoadCocos" with value "" gives the script
                // `cc.NativeUtils.restLoadCocos('')`.
                val url = "cc.NativeUtils.$function('$value')"
                // `evalString` runs inside the queued block on the Cocos GL thread. The try here
                // only covers building and posting the script, so an exception raised inside the
                // block is not caught by this method.
                getActivity()?.runOnGLThread {
                    MLog.d(TAG, "回调cocos==$url")
                    Cocos2dxJavascriptJavaBridge.evalString(url)
                }
            } catch (e: Exception) {
                MLog.e(TAG, "callJsFunction Exception:$e")
            }
        }

        @JvmStatic
        fun callSuccess(function: String) {
            try {
                // The `callSkip` and `callError` helpers below differ from this one only in the
                // "result" value they send.
                val params = MParams.with()
                    .put("result", "success")
                    .getParams()
                callJsFunction(function, params.toString())
                MLog.d(TAG, "callSuccess $function:$params")
            } catch (e: Exception) {
                MLog.e(TAG, "callSuccess Exception:$e")
            }
        }

        @JvmStatic
        fun callSkip(function: String) {
            try {
                val params = MParams.with()
                    .put("result", "skip")
                    .getParams()
                callJsFunction(function, params.toString())
            } catch (e: Exception) {
                MLog.e(TAG, "callSkip Exception:$e")
            }
        }

        @JvmStatic
        fun callError(function: String) {
            try {
                val params = MParams.with()
                    .put("result", "error")
                    .getParams()
                callJsFunction(function, params.toString())
                MLog.d(TAG, "callError $function:$params")
            } catch (e: Exception) {
                MLog.e(TAG, "callError Exception:$e")
            }
        }

        @JvmStatic
        fun callVideoSuccess(function: String, ecpm: Int) {
            try {
                // Same as `callSuccess`, but it also passes the `ecpm` integer under the "ecpm"
                // key.
                val params = MParams.with()
                    .put("result", "success")
                    .put("ecpm", ecpm)
                    .getParams()
                MLog.d(TAG, "callVideoSuccess:$params")
                callJsFunction(function, params.toString())
            } catch (e: Exception) {
                MLog.e(TAG, "callVideoSuccess Exception:$e")
            }
        }

    }

}
