package com.velvidex.base.bunisss.utlis

import com.velvidex.base.bunisss.base.BaseApp

/**
 * The package-structure group, as appInfo.group() names it.
 */
object GroupUtils {
    fun isG1(): Boolean = BaseApp.appInfo.group() == "g1"

    fun isG5(): Boolean = BaseApp.appInfo.group() == "g5"
}
