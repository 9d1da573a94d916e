/*
 * Shows an install-complete screen. A Lottie animation plays for 1.5 seconds. Then it is hidden, a
 * check image scales in, the status reads "安装完成" and the button group appears. The left button
 * only closes the screen. The right button closes it, sends "restLoadCocos" with an empty value to
 * JavaScript, and opens the login screen through `BaseApp.appFunc`.
 */
package org.cocos2dx.javascript.clip

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import com.airbnb.lottie.LottieAnimationView
import com.velvidex.base.bunisss.base.BaseActivity
import com.velvidex.base.bunisss.base.BaseApp
import org.cocos2dx.javascript.R
import org.cocos2dx.javascript.bridge.Plugin

class ClipInstallActivity() : BaseActivity() {

    override fun setLayoutId(): Int {
        return R.layout.activity_clip_install
    }

    override fun setImmersionToolbar(): Toolbar? {
        return null
    }

    private var lottieView: LottieAnimationView? = null
    private var ivRight: ImageView? = null
    private var group: Group? = null
    private var tvStatus: TextView? = null
    private var tvLeft: TextView? = null
    private var tvRight: TextView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VirtualKeyUIMenuUtils.hideBottomUIMenu(this@ClipInstallActivity)
        initView()
    }

    companion object {

        @JvmStatic
        fun start(context: Activity) {
            context.startActivity(Intent(context, ClipInstallActivity::class.java))
        }

    }

    private fun initView() {
        lottieView = findViewById(R.id.lottie_view)
        ivRight = findViewById(R.id.iv_right)
        group = findViewById(R.id.group)
        tvStatus = findViewById(R.id.tv_status)
        tvLeft = findViewById(R.id.tv_left)
        tvRight = findViewById(R.id.tv_right)

        lottieView?.playAnimation()
        // The no-argument `Handler` binds to the looper of the current thread, here the main
        // thread. After 1500 ms the animation is cut off wherever it is, whatever its length.
        Handler().postDelayed({
            lottieView?.cancelAnimation()
            lottieView?.visibility = View.INVISIBLE
            ivRight?.visibility = View.VISIBLE
            // `group` shows the status text and both buttons together.
            group?.visibility = View.VISIBLE
            // `ivRight` is made visible just above, and the animator starts it at scale 0 so it
            // grows in rather than popping.
            showRight(ivRight)
            tvStatus?.text = "安装完成"
        }, 1500)


        tvLeft?.setOnClickListener {
            finish()
        }

        tvRight?.setOnClickListener {
            // `finish()` only schedules closing, so the two calls below still run.
            // `callJsFunction` posts to the activity held by `PluginManager`, not to this screen.
            finish()

            Plugin.callJsFunction("restLoadCocos", "")
            BaseApp.appFunc.openLoginActivity(this@ClipInstallActivity)
        }
    }

    /**
     * Scales the view from 0 to 1 on both axes over 500 ms at a linear rate. It returns the
     * started animator, or null if `view` is null.
     */
    private fun showRight(view: View?): Animator? {
        view?.let {
            val scaleX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f)
            val scaleY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)
            val show = ObjectAnimator.ofPropertyValuesHolder(it, scaleX, scaleY).apply {
                duration = 500
                interpolator = LinearInterpolator()

            }
            show.start()
            return show
        }

        return null
    }
}
