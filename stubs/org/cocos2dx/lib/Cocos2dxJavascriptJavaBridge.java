// Stand-in for the Cocos2d-x engine's Cocos2dxJavascriptJavaBridge (org.cocos2dx.lib, not served here).
// There is no JS engine: each script is logged and kept in `evaluated` for a run or a test to read.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Cocos2dxJavascriptJavaBridge {
    private static final String TAG = "Cocos2dxJavascriptJavaBridge";
    public static final List<String> evaluated = new CopyOnWriteArrayList<>();

    public static void evalString(String js) {
        Log.d(TAG, "evalString: " + js);
        evaluated.add(js);
    }
}
