/*
 * One key/value row for the info lists; its type goes to BaseData.
 */
package com.work.debugplugin.page.tabs.info

import com.work.debugplugin.page.base.BaseData

class InfoData(var key : String, var value : String,type: Int) : BaseData(type) {
}
