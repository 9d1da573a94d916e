/*
 * Sends messages from native code to the Cocos JavaScript side by evaluating a call to one fixed
 * JS callback, with the message passed as a single string argument. CallbackFunction turns itself
 * into that message with Gson, carrying a function name under the key "func" plus its params.
 * callCocos sends only when the top activity is an AppActivity, and runs the evaluation on that
 * activity's GL thread.
 */
package org.cocos2dx.javascript.group.g5;

import com.google.gson.annotations.SerializedName;
import com.velvidex.base.bunisss.base.BaseApp;
import com.velvidex.base.library.tool.log.MLog;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class NativeCallCocosBridge {
    private static final String TAG = "[NativeCallCocosBridge]";
    //假定调用Cocos代码为: cc.NativeUtils.nativeCallbackJs
    private static final String COCOS_CALLBACK_FUNCTION = "cc.NativeUtils.nativeCallbackJs";
    public final static String SUCCESS = "success";
    public final static String FAIL = "fail";
    private static final Object locker = new Object();

    /**
     * The top activity is checked once before the lock and again inside it, so calls skip locking
     * when no AppActivity is on top; in that case the message is dropped, not queued.
     */
    public static void callCocos(final String message) {
        if (BaseApp.Companion.getTopActivity() instanceof AppActivity) {
            synchronized (locker) {
                if (BaseApp.Companion.getTopActivity() instanceof AppActivity) {
                    try {
                        AppActivity activity = (AppActivity) BaseApp.Companion.getTopActivity();
                        // The evaluation is only posted here, so the catch below covers
                        // scheduling, not exceptions thrown later inside the lambda.
                        activity.runOnGLThread(() -> {
                            MLog.INSTANCE.d(String.format("Native调用Cocos==>%s", message));
                            // escape so the message stays inside the single-quoted JS string literal
                            String escaped = message == null ? null
                                    : message.replace("\\", "\\\\").replace("'", "\\'");
                            // For message a'b the evaluated text is
                            // cc.NativeUtils.nativeCallbackJs('a\'b'); a null message becomes the
                            // text null inside the quotes.
                            Cocos2dxJavascriptJavaBridge.evalString(COCOS_CALLBACK_FUNCTION +
                                    "('" + escaped + "')");
                        });
                    } catch (Exception e) {
                        MLog.INSTANCE.d(String.format("异常：%s", e.getMessage()));
                    }
                }
            }
        }
    }

    public static class CallbackFunction {
        @SerializedName("func")
        String function;
        Object params;

        public CallbackFunction() {
        }

        public CallbackFunction(String function) {
            this.function = function;
        }

        public void callback(String params) {
            this.params = params;
            callCocos(GsonHelper.INSTANCE.toJson(this));
        }

        public void callback(Object params) {
            this.params = params;
            callCocos(GsonHelper.INSTANCE.toJson(this));
        }

        public void callSuccess() {
            this.params = SUCCESS;
            callCocos(GsonHelper.INSTANCE.toJson(this));
        }

        public void callFail() {
            this.params = FAIL;
            callCocos(GsonHelper.INSTANCE.toJson(this));
        }

        /**
         * This overwrites function on the object itself, so any later call on the same instance
         * also targets gameReload, and params keeps whatever was last set.
         */
        public void callGameReload() {
            this.function = "gameReload";
            callCocos(GsonHelper.INSTANCE.toJson(this));
        }
    }
}
