/*
 * Owns the draggable float button, the inflated root layout that holds it, and the tab page opened
 * for the activity currently on top. init() must run before rootView is used: it inflates the
 * layout and routes button clicks to showPage. showPage reuses or rebuilds a DebugTabPage and
 * hands it a visibility callback that hides the button while the page is shown. release() detaches
 * the root view and drops the page, after which rootView is null.
 */
package com.work.debugplugin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.work.debugplugin.page.DebugBasePage
import com.work.debugplugin.page.TabID
import com.work.debugplugin.page.wiget.DragFloatButton
import com.velvidex.base.bunisss.base.BaseApp
import com.velvidex.base.library.callback.MCallBackResult
import java.lang.ref.WeakReference

internal class DebugManager {
    private var floatButton: DragFloatButton? = null
    private var mRootView: ViewGroup? = null
    private var debugBasePage: DebugBasePage? = null
    private var activityName: String = ""

    fun init(): DebugManager {
        // The layout is inflated from the application instance with no parent. Its root layout
        // attributes are therefore not applied here, and the caller attaches the view to a
        // container later.
        mRootView = LayoutInflater.from( BaseApp.instance).inflate(R.layout.debug_plugin_page_main_layout,  null) as ViewGroup
        floatButton = mRootView?.findViewById(R.id.debug_plugin_drag_btn)
        floatButton?.setOnClickListener(View.OnClickListener {
            showPage()
        })
        return this
    }

    val rootView: View?
        get() {
            return mRootView
        }

    private fun showPage() {
        // When no activity is on top, the click does nothing.
        BaseApp.getTopActivity()?.let {
            // The page is rebuilt when the top activity is not the one it was built for (another
            // class, or a new instance of the same class). Showing the same activity again reuses it.
            if (activityName != it.javaClass.simpleName || debugBasePage?.weakActivity?.get() !== it) {
                activityName = it.javaClass.simpleName
                debugBasePage = DebugTabPage(WeakReference(it))
                // The callback result is cast to Boolean and passed to the overload below. true
                // hides the button and reapplies the current tab id; false shows the button again.
                debugBasePage!!.setPageVisibleCallback(object : MCallBackResult<Any?>() {
                    override fun onResult(result: Any?) {
                        onResult(result as Boolean)
                    }
                    fun onResult(result: Boolean) {
                        if (result) {
                            TabID.setCurrentTabID(TabID.getCurrentTabID())
                        }
                        floatButton?.setVisibility(if (result) View.GONE else View.VISIBLE)
                    }
                })
                debugBasePage?.initView()
            }
            // Runs on every click, whether the page was just built or reused.
            debugBasePage?.showOrHide()
        }
    }

    /**
     * TabID and the page are released before the root view is removed from its parent. Once
     * mRootView is null this manager cannot be shown again, so DebugPlugin discards it.
     */
    fun release() {
        TabID.release()
        debugBasePage?.release()
        val parent = mRootView?.parent as ViewGroup?
        parent?.removeView(mRootView)
        mRootView = null
        debugBasePage = null
    }
}
