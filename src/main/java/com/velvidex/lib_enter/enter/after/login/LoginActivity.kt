/*
 * Login screen offering WeChat login and, in debug or ShenHe builds, guest login, both gated on
 * the privacy checkbox. Clicks go through checkPrivacyAndLogin, which either logs in directly or
 * shows LoginHintDialog and ticks the box on acceptance. login then either starts StepBindWechat
 * as a guest or asks WXPlatform to launch WeChat. The WeChat result returns through the
 * WXAPICallBack methods, registered with WXEntryActivity in onCreate and removed in onDestroy. A
 * looping pulse on the WeChat button and a hidden ten-tap debug entry are also set up here.
 */
package com.velvidex.lib_enter.enter.after.login

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.work.debugplugin.DebugPlugin
import com.velvidex.base.bunisss.base.BaseActivity
import com.velvidex.base.bunisss.base.BaseApp
import com.velvidex.base.bunisss.browser.BrowserActivity
import com.velvidex.base.bunisss.url.MUrlGet
import com.velvidex.base.bunisss.utlis.ChannelUtils
import com.velvidex.base.bunisss.utlis.FlavorUtils
import com.velvidex.base.bunisss.utlis.GroupUtils
import com.velvidex.base.bunisss.wechat.WXPlatform
import com.velvidex.base.bunisss.wechat.wxapi.WXAPICallBack
import com.velvidex.base.bunisss.wechat.wxapi.WXEntryActivity
import com.velvidex.base.library.callback.MCallBackResult
import com.velvidex.base.library.tool.DoubleClick
import com.velvidex.base.library.tool.MStore
import com.velvidex.base.library.tool.MTime
import com.velvidex.base.library.tool.WechatInstallCheck
import com.velvidex.base.library.tool.log.MLog
import com.velvidex.base.library.tool.permissions.MPermissionUtils
import com.velvidex.base.library.tool.stat.MStatNew
import com.velvidex.base.library.tool.stat.MStatOld
import com.velvidex.lib_enter.R
import com.velvidex.lib_enter.enter.after.StepBindWechat
import com.velvidex.lib_enter.notification.NotificationUtils
import java.lang.ref.WeakReference

class LoginActivity : BaseActivity(), View.OnClickListener, WXAPICallBack {
    private val tag = "LoginActivity"
    /**
     * Holds the running pulse animation so cleanAnim can stop it when it is rebuilt and in
     * onDestroy.
     */
    private var anim: Animator? = null
    private var checkBox: CheckBox? = null
    /**
     * Counts taps on the debug entry and goes back to 0 on the tenth.
     */
    private var clickDebugEnterCount = 0

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            val intent = Intent(activity, LoginActivity::class.java)
            activity.startActivity(intent)
            // The calling activity is finished, so Back from the login screen does not return to
            // it.
            activity.finish()
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.login_activity
    }

    override fun setImmersionToolbar(): Toolbar? {
        return findViewById(R.id.immersion_toolbar)
    }

    override fun setStatusBarFontDark(): Boolean {
        return false
    }

    override fun onReq(req: BaseReq?) {
        super.onReq(req)
    }

    override fun onResp(resp: BaseResp?) {
        super.onResp(resp)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this screen to receive WeChat auth results through onSuccess, onFailed and
        // onCancel; onDestroy undoes this.
        WXEntryActivity.add(this)
        initView()
        // Deferred until the main thread's message queue is idle, so the debug panel, statistics
        // and permission request run after the work already queued at startup instead of inside
        // onCreate.
        Looper.myQueue().addIdleHandler {
            DebugPlugin.instance.showDebugPlugin(this) //显示debug面板
            MStatOld.enterLogin()
            MStatNew.openLoginPage()
            if (!FlavorUtils.isClipApp()) { //非剪藏版在这里申请通知栏权限
                // On grant the notification is shown at once; both outcomes are reported to
                // statistics.
                MPermissionUtils.get(this, Manifest.permission.POST_NOTIFICATIONS, object :MPermissionUtils.Callback{
                    override fun onGranted() {
                        MStatNew.hitNotificationStatus(true)
                        NotificationUtils.showNotification(this@LoginActivity)
                    }

                    override fun onDenied() {
                        MStatNew.hitNotificationStatus(false)
                    }

                })
            }
            false//移除监听器
        }

    }

    private fun initView() {
        // Only in G1 clip builds does the stored isShowIcon flag, which defaults to true, decide
        // whether the title image shows; other builds keep the layout's own visibility.
        if (GroupUtils.isG1() && FlavorUtils.isClipApp() ){
            val isShowIcon = MStore.getBoolean("isShowIcon", true)
            if (isShowIcon){
                findViewById<ImageView>(R.id.login_title).visibility = View.VISIBLE
            }else{
                findViewById<ImageView>(R.id.login_title).visibility = View.GONE
            }


        }
        val guest: Button = findViewById(R.id.guest_login)

        // The guest button gets a listener only when it is made visible; in other builds it is
        // hidden and never wired.
        if (BaseApp.isDebug() || FlavorUtils.isShenHeApp()) {
            guest.visibility = View.VISIBLE
            guest.setOnClickListener(this)
        } else {
            guest.visibility = View.GONE
        }

        val wechat: ImageView = findViewById(R.id.wechat_login)
        wechat.setOnClickListener(this)
        initAnim(wechat)

        findViewById<TextView>(R.id.agreement).setOnClickListener(this)
        findViewById<TextView>(R.id.privacy).setOnClickListener(this)
        checkBox = findViewById(R.id.checkbox_login)
        // Branches are checked in order and the first match wins; only these three cases start
        // unticked, and every other build starts with consent already ticked.
        if (FlavorUtils.isMarketApp() && ChannelUtils.isOppo() && BaseApp.appInfo.isLockTwo) { //oppo渠道lockTwo时默认不勾选
            checkBox?.isChecked = false
        } else if (FlavorUtils.isShenHeApp()) { // ShenHe包默认不勾选
            checkBox?.isChecked = false
        } else if (FlavorUtils.isTouFangApp() && BaseApp.appInfo.isLockTwo) {
            checkBox?.isChecked = false
        } else {
            checkBox?.isChecked = true
        }

        // Tapping this label also toggles the checkbox, handled in onClick.
        findViewById<TextView>(R.id.textView2).setOnClickListener(this)

        findViewById<TextView>(R.id.debug_enter).also {
            it.setOnClickListener {
                // Ten taps in total, with no time limit, persist key_show_debug, force the debug
                // panel on in release mode and show it; the count then starts over.
                clickDebugEnterCount++
                if (clickDebugEnterCount == 10) {
                    clickDebugEnterCount = 0
                    MStore.putBoolean("key_show_debug", true)
                    DebugPlugin.forceShowInReleaseMode = true
                    DebugPlugin.instance.showDebugPlugin(this@LoginActivity)
                }
            }
        }


    }

    private fun cleanAnim() {
        // Listeners are removed before cancel so the discarded animator fires no callbacks; when
        // anim is already null only the field is cleared.
        anim?.apply {
            this.removeAllListeners()
            this.cancel()
        }
        anim = null
    }

    private fun initAnim(view: View) {
        // Clears any earlier animator first so repeated calls do not leave two animations running.
        cleanAnim()

        val scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.1f, 1.0f)
        val scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.1f, 1.0f)
        // -1 means infinite repeat. Each scale goes 1.0 → 1.1 → 1.0 over the set's 1500 ms per
        // cycle until cleanAnim cancels it.
        scaleXAnim.repeatCount = -1
        scaleYAnim.repeatCount = -1

        val duration = 1500L
        val inter = PathInterpolator(0.32f, 0.06f, 0.66f, 0.9f)

        val set = AnimatorSet()
        set.playTogether(scaleXAnim, scaleYAnim)
        set.duration = duration
        set.interpolator = inter
        set.start()

        anim = set
    }


    override fun onClick(v: View) {
        if (v.id == R.id.wechat_login) {
            // A true result from DoubleClick.doubleClick() drops this click; the privacy and
            // agreement links below use the same check.
            if (DoubleClick.doubleClick()) {
                return
            }
            // The tap time is stored as elapsed realtime, which is unaffected by wall-clock
            // changes.
            MStatNew.setClickWechatLoginTimestamp(MTime.elapsedRealtime)
            MStatNew.hitLoginEvent("ClickWechatLogin", "点击微信登陆")
            // ClipApp和ShenHeApp走游客登陆
            checkPrivacyAndLogin(FlavorUtils.isClipApp() || FlavorUtils.isShenHeApp())

        } else if (v.id == R.id.guest_login) {
            if (DoubleClick.doubleClick()) {
                return
            }
            MStatNew.hitLoginEvent("ClickGuestLogin", "点击游客登陆")
            checkPrivacyAndLogin(true)

        } else if (v.id == R.id.privacy) {
            if (DoubleClick.doubleClick()) {
                return
            }
            MLog.d(tag, "点击隐私政策: ${MUrlGet.userPrivacyUrl()}")
            BrowserActivity.start(this, MUrlGet.userPrivacyUrl())

        } else if (v.id == R.id.agreement) {
            if (DoubleClick.doubleClick()) {
                return
            }
            MLog.d(tag, "点击用户协议: ${MUrlGet.userAgreementUrl()}")
            BrowserActivity.start(this, MUrlGet.userAgreementUrl())

        } else if (v.id == R.id.textView2) {
            // Only flips consent; no login is started from here.
            checkBox?.apply {
                this.isChecked = !this.isChecked
            }
        }
    }

    /**
     * Without consent, LoginHintDialog is shown. Only a true result ticks the box and continues
     * the same login; any other result does nothing.
     */
    private fun checkPrivacyAndLogin(guestLogin: Boolean) {
        if (agreedPrivacy()) {
            login(guestLogin)

        } else {
            LoginHintDialog(this)
                .setListener(object : MCallBackResult<Boolean>() {
                    override fun onResult(result: Boolean) {
                        if (result) {
                            checkBox?.isChecked = true
                            login(guestLogin)
                        }
                    }
                }).show()
        }
    }

    private fun agreedPrivacy(): Boolean {
        // A null checkbox, as before initView runs, counts as not agreed.
        return checkBox?.isChecked ?: false
    }

    /**
     * A guest login skips WeChat and runs StepBindWechat with no code. Otherwise wxLogin() must
     * return true; when it does not, the install check decides which toast is shown.
     */
    private fun login(guestLogin: Boolean) {
        if (guestLogin) {
            StepBindWechat(WeakReference(this)).doStep()
        } else {
            // A null WXPlatform instance and a false return both fall through to the checks below.
            if (WXPlatform.instance()?.wxLogin() == true) {
                MStatNew.hitLoginEvent("StartWechatLogin", "发起微信登陆")

            } else if (!WechatInstallCheck.check(this)) {
                MStatNew.hitLoginEvent("WechatNotInstalled", "尚未安装微信")
                Toast.makeText(this, "您尚未安装微信，请先安装微信", Toast.LENGTH_SHORT).show()
            } else {
                MStatNew.hitLoginEvent("StartWechatLoginFailed", "发起微信登陆失败")
                Toast.makeText(this, "发起微信登陆失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Receives the auth code from WeChat. A null or blank code only logs and records an event,
     * leaving the user on this screen.
     */
    override fun onSuccess(code: String?) {
        super.onSuccess(code)

        if (code.isNullOrBlank()) {
            MLog.e("微信登陆-失败：token code empty")
            MStatNew.hitLoginEvent("WechatLoginFailedTokenEmpty", "微信登陆-失败", "token code empty")
            return
        }

        MStatNew.hitLoginEvent("WechatLoginSuccess", "微信登陆-成功", code)
        MStatOld.wxLoginSuccess()
        // The non-blank code is handed to StepBindWechat, which carries the flow on from here.
        StepBindWechat(WeakReference(this)).setWechatCode(code).doStep()
    }

    override fun onFailed() {
        super.onFailed()
        MLog.e("微信登陆-失败")
        Toast.makeText(this, "微信登陆失败", Toast.LENGTH_SHORT).show()
        MStatNew.hitLoginEvent("WechatLoginFailed", "微信登陆-失败")
    }

    override fun onCancel() {
        super.onCancel()
        MLog.e("微信登陆-取消")
        Toast.makeText(this, "微信登陆取消", Toast.LENGTH_SHORT).show()
        MStatNew.hitLoginEvent("WechatLoginCancel", "微信登陆-取消")
    }

    /**
     * Unregisters from WXEntryActivity so later auth results no longer reach this destroyed
     * activity, then stops the pulse and tears down the debug panel.
     */
    override fun onDestroy() {
        super.onDestroy()
        WXEntryActivity.remove(this)
        cleanAnim()
        DebugPlugin.instance.destroyDebugPlugin()
    }
}
