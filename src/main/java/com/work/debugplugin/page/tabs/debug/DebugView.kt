/*
 * Builds the debug tab's panel from a layout and wires its controls: logout, store clearing, log
 * and network switches, and channel and version overrides. Most controls that write stored state
 * call exitProcess(0) right after the write, which ends the process. The radio groups get their
 * first selection before their listeners are attached. The text inputs show the current app values
 * as hints, and the confirm buttons fall back on those hints.
 */
package com.work.debugplugin.page.tabs.debug

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import com.work.debugplugin.R
import com.work.debugplugin.page.base.BaseView
import com.velvidex.base.bunisss.base.BaseApp
import com.velvidex.base.bunisss.base.net.request.NetHost
import com.velvidex.base.bunisss.cache.AppCache
import com.velvidex.base.library.tool.MStore
import com.velvidex.base.library.tool.MToast
import com.velvidex.base.library.tool.log.MLog
import java.lang.ref.WeakReference
import kotlin.system.exitProcess

class DebugView(weakActivity: WeakReference<Activity>) : BaseView(weakActivity) {
    override fun initView() {
        weakActivity.get()?.let {
            // If the Activity is gone, mRootView keeps its earlier value, and when that is null
            // the safe call skips all the setup below.
            mRootView = LayoutInflater.from(it).inflate(R.layout.debug_plugin_tab_debug, null) as ViewGroup
        }
        mRootView?.apply {
            findViewById<Button>(R.id.exit_login).run {
                // The logout button is shown only while a user is logged in; visibility is decided
                // once here and not updated later.
                visibility = if (AppCache.User.isLogin) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                setOnClickListener {
                    AppCache.User.logout()
                    exitProcess(0)
                }
            }

            findViewById<Button>(R.id.clear_cache).run {
                setOnClickListener {
                    // Clears everything MStore holds, including the switches, channel and version
                    // written below, then ends the process.
                    MStore.clearAll()
                    exitProcess(0)
                }
            }

            val logGroup = findViewById<RadioGroup>(R.id.debug_plugin_log_group)
            // The offline-id button stands for logging on and the online-id button for logging
            // off. The check is set before the listener exists, so this first selection writes
            // nothing.
            if (MLog.isLogEnable) {
                findViewById<RadioButton>(R.id.debug_plugin_log_group_offline).isChecked = true
            } else {
                findViewById<RadioButton>(R.id.debug_plugin_log_group_online).isChecked = true
            }
            logGroup.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.debug_plugin_log_group_offline -> {
                        // Logging is switched in memory and stored under key_log_switch; unlike
                        // the other controls, this switch does not end the process.
                        MStore.putBoolean("key_log_switch", true)
                        MLog.isLogEnable = true
                        MLog.d("日志：开启")
                    }

                    R.id.debug_plugin_log_group_online -> {
                        MStore.putBoolean("key_log_switch", false)
                        MLog.isLogEnable = false
                        MLog.d("日志：关闭")
                    }
                }
            }
            val netGroup = findViewById<RadioGroup>(R.id.debug_plugin_net_group)
            // The offline-id button matches NetHost.isOffline() being true. Selecting it before
            // the listener is attached keeps the screen from logging out and exiting when it
            // opens.
            if (NetHost.isOffline()) {
                findViewById<RadioButton>(R.id.debug_plugin_net_group_offline).isChecked = true
            } else {
                findViewById<RadioButton>(R.id.debug_plugin_net_group_online).isChecked = true
            }
            netGroup.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.debug_plugin_net_group_offline -> {
                        MLog.d("网络：线下")
                        // Either choice stores key_net_switch, logs the user out and ends the
                        // process.
                        MStore.putBoolean("key_net_switch", true)
                        AppCache.User.apply {
                            logout()
                            exitProcess(0)
                        }
                    }

                    R.id.debug_plugin_net_group_online -> {
                        MLog.d("网络：线上")
                        MStore.putBoolean("key_net_switch", false)
                        AppCache.User.apply {
                            logout()
                            exitProcess(0)
                        }
                    }

                    else -> {}
                }
            }

            // The hint shows the current channel from BaseApp.appInfo; the three buttons below all
            // act on this same EditText.
            findViewById<EditText>(R.id.channel_input_edit).apply {
                setHint(BaseApp.appInfo.channel())
            }.let { editText ->
                findViewById<Button>(R.id.channel_default).apply {
                    setOnClickListener {
                        // Only fills in a fixed channel string; nothing is saved until confirm is
                        // pressed.
                        editText.setText("ALIYUN_MAN_CHANNEL")
                    }
                }
                findViewById<Button>(R.id.channel_clear).apply {
                    setOnClickListener {
                        editText.run {
                            // Restores the hint and empties the text, so a following confirm
                            // stores the current channel.
                            setHint(BaseApp.appInfo.channel())
                            setText("")
                        }
                    }
                }
                findViewById<Button>(R.id.channel_confirm).apply {
                    setOnClickListener {
                        // Blank text takes the hint: text "" with hint "abc" becomes "abc" and is
                        // stored under key_channel_set. Only if both are blank is the toast shown
                        // and nothing saved.
                        if (editText.text.toString().isBlank()) {
                            if (editText.hint.isNotBlank()) {
                                editText.setText("${editText.hint}")
                            }
                        }
                        if (editText.text.toString().isNotBlank()) {
                            MStore.putString("key_channel_set", editText.text.toString())
                            exitProcess(0)
                        } else {
                            MToast.show("请输入具体渠道")
                        }
                    }
                }
            }


            findViewById<EditText>(R.id.versionName_input_edit).apply {
                setHint(BaseApp.appInfo.appVersion())
            }.let { versionNameEdit ->
                findViewById<EditText>(R.id.versionCode_input_edit).apply {
                    setHint("${BaseApp.appInfo.appVersionCode()}")
                }.let { versionCodeEdit ->
                    findViewById<Button>(R.id.version_confirm).apply {
                        setOnClickListener {
                            // Each blank field takes its hint, which is the current name or code,
                            // so entering just one of them keeps the other at its present value.
                            if (versionNameEdit.text.toString().isBlank()) {
                                if (versionNameEdit.hint.isNotBlank()) {
                                    versionNameEdit.setText("${versionNameEdit.hint}")
                                }
                            }
                            if (versionCodeEdit.text.toString().isBlank()) {
                                if (versionCodeEdit.hint.isNotBlank()) {
                                    versionCodeEdit.setText("${versionCodeEdit.hint}")
                                }
                            }
                            if (versionNameEdit.text.isNullOrBlank() || versionCodeEdit.text.isNullOrBlank()) {
                                MToast.show("输入不能为空")
                            } else {
                                // putString runs before toInt, so a code such as "1.2" throws
                                // after the name is already stored; the catch shows the message
                                // and the process keeps running.
                                try {
                                    MStore.run {
                                        putString("key_app_version_name", versionNameEdit.text.toString())
                                        putInt("key_app_version_code", versionCodeEdit.text.toString().toInt())
                                    }
                                    exitProcess(0)
                                } catch (e: Exception) {
                                    MToast.show("Exception：${e.message}")
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    override fun release() {

    }
}
