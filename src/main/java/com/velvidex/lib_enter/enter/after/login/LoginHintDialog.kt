package com.velvidex.lib_enter.enter.after.login

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import com.velvidex.base.library.callback.MCallBackResult
import com.velvidex.lib_enter.R

/**
 * Asks the user to agree to the user agreement and privacy policy before logging in. Agree tells the listener true,
 * refuse false; both close the dialog.
 */
class LoginHintDialog(activity: Activity) : Dialog(activity) {
    private var listener: MCallBackResult<Boolean>? = null

    fun setListener(listener: MCallBackResult<Boolean>): LoginHintDialog {
        this.listener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.layout_login_hint_dialog)
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        findViewById<TextView>(R.id.tv_agree).setOnClickListener {
            dismiss()
            listener?.onResult(true)
        }
        findViewById<TextView>(R.id.tv_disagree).setOnClickListener {
            dismiss()
            listener?.onResult(false)
        }
    }
}
