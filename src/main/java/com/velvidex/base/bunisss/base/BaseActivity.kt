/*
 * onCreate has a fixed order: it applies the screen-record policy, sets the content view, sets up
 * the status bar, and only then calls onInitView(). Subclasses such as BrowserActivity look up
 * their toolbar and views by id, which works only because the content is set first.
 */
package com.velvidex.base.bunisss.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.gyf.immersionbar.ImmersionBar
import com.velvidex.base.bunisss.base.screenrecord.ScreenRecordConfront

/**
 * Sets the layout of setLayoutId(), the status bar over setImmersionToolbar(), and the screen-record policy, then calls
 * onInitView().
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun setLayoutId(): Int

    /**
     * May return null when the screen has no toolbar to place under the status bar.
     */
    abstract fun setImmersionToolbar(): Toolbar?

    open fun setStatusBarFontDark(): Boolean = true

    /**
     * Called last in onCreate, when the layout and status bar are ready, so findViewById works
     * here.
     */
    open fun onInitView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The policy is applied before any content is set.
        ScreenRecordConfront.setWhetherRecordScreen(this)
        setContentView(setLayoutId())
        // setImmersionToolbar() is called after setContentView, as implementations find the
        // toolbar in the layout.
        ImmersionBar.with(this)
            .titleBar(setImmersionToolbar())
            .statusBarDarkFont(setStatusBarFontDark())
            .init()
        onInitView()
    }
}
