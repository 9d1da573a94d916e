/*
 * Looks up WeChat's package by name; a lookup that throws NameNotFoundException means it is not
 * installed.
 */
package com.velvidex.base.library.tool

import android.content.Context
import android.content.pm.PackageManager

object WechatInstallCheck {
    /**
     * Whether WeChat is installed on this device.
     */
    fun check(context: Context): Boolean {
        return try {
            context.packageManager.getPackageInfo("com.tencent.mm", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
