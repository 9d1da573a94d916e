package com.velvidex.base.library.tool.permissions

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

object MPermissionUtils {

    interface Callback {
        fun onGranted()

        fun onDenied()
    }

    /**
     * Calls onGranted at once when the permission is held; otherwise asks the user and calls onGranted or onDenied with the
     * answer. The answer comes through the activity's result registry, so the activity needs no code for it.
     */
    fun get(activity: ComponentActivity, permission: String, callback: Callback) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted()
            return
        }
        lateinit var launcher: ActivityResultLauncher<String>
        launcher = activity.activityResultRegistry.register(
            "MPermissionUtils:$permission", ActivityResultContracts.RequestPermission()
        ) { granted ->
            launcher.unregister()
            if (granted) {
                callback.onGranted()
            } else {
                callback.onDenied()
            }
        }
        launcher.launch(permission)
    }
}
