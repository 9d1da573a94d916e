package com.work.debugplugin.page

/**
 * The id of the tab on screen. Setting it, even to the same id, tells tabChangeListener, so a tab
 * can reload its data each time it is shown.
 */
object TabID {
    private var currentTabID = 0
    var tabChangeListener: ITabChangeListener? = null

    fun setCurrentTabID(id: Int) {
        currentTabID = id
        tabChangeListener?.change(id)
    }

    fun getCurrentTabID(): Int {
        return currentTabID
    }

    fun release() {
        currentTabID = 0
        tabChangeListener = null
    }

    interface ITabChangeListener {
        fun change(tabID: Int)
    }
}
