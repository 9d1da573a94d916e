package com.work.debugplugin.page.base

/**
 * One row of a list; type tells the kind of row.
 */
open class BaseData(val type: Int)
