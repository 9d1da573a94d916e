/*
 * Answers which flavour this build is by comparing appInfo.flavor() exactly, case included, with
 * one fixed name per check.
 */
package com.velvidex.base.bunisss.utlis

import com.velvidex.base.bunisss.base.BaseApp

/**
 * The build's flavour, as appInfo.flavor() names it.
 */
object FlavorUtils {
    fun isClipApp(): Boolean = BaseApp.appInfo.flavor() == "clip"

    fun isMarketApp(): Boolean = BaseApp.appInfo.flavor() == "market"

    fun isShenHeApp(): Boolean = BaseApp.appInfo.flavor() == "shenhe"

    fun isTouFangApp(): Boolean = BaseApp.appInfo.flavor() == "toufang"
}
