/*
 * Plays the next cached clip from the LoadClipAd singleton full screen, runs a reward countdown
 * for the clip's duration, and offers a simulated download whose progress bar fills over three
 * seconds. initView sets everything up once from onCreate. If no clip with a non-empty URL is
 * available, the screen finishes before any player, timer or listener is created, so those fields
 * stay null and the null-checked lifecycle calls do nothing. When the countdown ends, the time
 * label becomes a close button. When the progress animation ends, JSFunction.isShowIcon() decides
 * between showing an install button and stopping playback to open the login screen.
 */
package org.cocos2dx.javascript.clip

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.VideoView

import androidx.appcompat.widget.Toolbar

import com.coohua.adsdkgroup.utils.Toast
import com.coohua.adsdkgroup.view.radius.RadiusImageView
import com.velvidex.base.bunisss.base.BaseActivity
import com.velvidex.base.bunisss.base.BaseApp
import com.velvidex.base.library.tool.log.MLog

import org.cocos2dx.javascript.R
import org.cocos2dx.javascript.bridge.JSFunction
import org.cocos2dx.javascript.bridge.Plugin

class ClipVideoActivity : BaseActivity() {


    override fun setImmersionToolbar(): Toolbar? {
        return null
    }

    private val TAG = "ClipVideoActivity"
    private var cashVideo: VideoView? = null
    private var tvTime: TextView? = null
    private var countDownTimer: CountDownTimer? = null
    private var tvProgress: TextView? = null
    private var shapeProgress: ProgressBar? = null
    private var riHead: RadiusImageView? = null
    private var tvName: TextView? = null
    private var videoPlayerManager: VideoPlayerManager? = null
    private var downAnimator: ValueAnimator? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VirtualKeyUIMenuUtils.hideBottomUIMenu(this)
        initView()
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_clip_video
    }

    private fun initView() {
        cashVideo = findViewById(R.id.cash_video)
        tvTime = findViewById(R.id.tv_time)

        val clip = LoadClipAd.instance().getCacheVideo();
        // A null clip (empty cache) and a null URL both fail this check, and the smart cast then
        // lets clip be used as non-null below.
        if (clip?.videoUrl == null || clip.videoUrl.isEmpty()) {
            Toast.show("还没有视频资源")
            MLog.e(TAG, "还没有视频资源")
            finish()
            return
        }
        videoPlayerManager = VideoPlayerManager(this@ClipVideoActivity, cashVideo!!)
        videoPlayerManager?.playVideo(clip.videoUrl)

        val duration = clip.duration
        // CountDownTimer takes milliseconds and ticks every 1000 ms. The shown seconds are
        // floored, so 2500 ms left displays 2.
        countDownTimer = object : CountDownTimer(duration, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tvTime?.setText("奖励将于" + millisUntilFinished / 1000 + "秒后发放")
            }

            override fun onFinish() {
                MLog.d(TAG, "onFinish")
                tvTime?.setBackgroundResource(R.drawable.bg_ad_ok)
                tvTime?.setText("")
                // The close action is attached only here, so the screen offers no close button
                // until the full clip duration has elapsed.
                tvTime?.setOnClickListener {
                    MLog.d(TAG, "click finish")
                    finish()
                }
            }
        }
        countDownTimer?.start()

        tvProgress = findViewById<TextView?>(R.id.tv_progress)
        shapeProgress = findViewById<ProgressBar?>(R.id.shape_progerss)
        tvProgress?.setText("点击下载")
        tvProgress?.setOnClickListener {
            startDown()
        }

        riHead = findViewById(R.id.ri_head)
        tvName = findViewById(R.id.tv_name)


        if (!JSFunction.isShowIcon()) {
            riHead?.visibility = View.GONE
            val intro = resources.getString(R.string.clip_game_type_tip)
            tvName?.text = "超好玩儿的" + intro + "游戏"
        } else {
            tvName?.text = BaseApp.appInfo.appName()
        }
    }

    private fun startDown() {
        // Clearing the background and listener first turns the button into a plain progress label,
        // and repeated taps cannot start a second animation.
        tvProgress?.setBackgroundResource(0)
        tvProgress?.setOnClickListener(null)
        // The default accelerate-decelerate interpolator makes progress nonlinear, though the
        // midpoint still gives 50 at 1500 ms; 100 matches a ProgressBar's default maximum.
        val animator = ValueAnimator.ofInt(0, 100)
        animator.setDuration(3000)
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            shapeProgress?.progress = value
            tvProgress?.text = "$value%"
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                MLog.d(TAG, "--onAnimationEnd--")
                // The flag is read again when the animation ends rather than reusing the value
                // seen in initView.
                if (JSFunction.isShowIcon()) {
                    MLog.d(TAG, "--onAnimationEnd--isShowIcon--")
                    tvProgress?.setText("点击安装")
                    tvProgress?.setOnClickListener {
                        MLog.d(TAG, "--onAnimationEnd--安装--")
                        // Pausing rather than stopping lets onResume restart the same clip when
                        // the user returns from the install screen.
                        videoPlayerManager?.pause()
                        ClipInstallActivity.start(this@ClipVideoActivity)
                    }
                } else {
                    MLog.d(TAG, "--onAnimationEnd--goLogin--")
                    videoPlayerManager?.stopVideo()
                    // The JS side is notified with an empty argument before the login screen is
                    // opened.
                    Plugin.callJsFunction("restLoadCocos", "")
                    BaseApp.appFunc.openLoginActivity(this@ClipVideoActivity)
                }
            }
        })
        animator.start()
        // Kept so onDestroy can detach and cancel an animation still running.
        downAnimator = animator
    }

    override fun onPause() {
        super.onPause()
        videoPlayerManager?.pause()
    }

    override fun onResume() {
        super.onResume()
        videoPlayerManager?.play()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onFinish from touching the label after the activity is gone.
        countDownTimer?.cancel()
        countDownTimer = null
        // The end listener goes first, so cancel() does not open login and reload JS from here.
        downAnimator?.removeAllListeners()
        downAnimator?.cancel()
        videoPlayerManager?.stopVideo()
    }

    companion object {
        @JvmStatic
        fun start(context: Activity) {
            // Starts a fresh instance each time; the clip shown is whichever the rotation in
            // LoadClipAd returns next.
            context.startActivity(Intent(context, ClipVideoActivity::class.java))
        }
    }
}
