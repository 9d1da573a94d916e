package com.work.debugplugin.page.base

import android.view.View

/**
 * A tab: its title, its view and the id TabID is set to when it is chosen.
 */
class PageData(val title: String, val view: View?, val id: Int)
