// Stand-in for the Cocos2d-x engine's Cocos2dxActivity (org.cocos2dx.lib, not served here).
// No engine, no rendering: the game's view is an empty FrameLayout, and "GL thread" work runs on the main looper.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public abstract class Cocos2dxActivity extends Activity {
    private FrameLayout mFrameLayout;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout);
    }

    public FrameLayout getFrameLayout() {
        return mFrameLayout;
    }

    public void runOnGLThread(Runnable r) {
        mHandler.post(r);
    }
}
