/*
 * Shows a splash ad in a full-screen container and finishes itself when the ad is clicked,
 * dismissed or fails, or when a timeout ends first. onInitView starts the ad load and then a
 * countdown, and a successful load cancels that countdown, leaving the ad's own callbacks to end
 * the screen. close() and onDestroy share the timer field.
 */
package com.velvidex.lib_enter.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Looper
import android.os.MessageQueue.IdleHandler
import android.widget.FrameLayout

import androidx.appcompat.widget.Toolbar

import com.velvidex.b.base.ad.AdManager
import com.velvidex.b.base.ad.base.AdSplash
import com.velvidex.b.base.ad.interfaces.ISplashEvent
import com.velvidex.b.base.ad.utils.Pos
import com.velvidex.base.bunisss.base.BaseActivity
import com.velvidex.base.bunisss.cache.AppCache
import com.velvidex.base.library.tool.MStore
import com.velvidex.base.library.tool.stat.MStatNew
import com.velvidex.lib_enter.R

class SplashHotActivity : BaseActivity() {

    private var mContainer: FrameLayout? = null

    companion object {

        fun start(activity: Activity?) {
            activity?.startActivity(Intent(activity, SplashHotActivity::class.java))
        }

        /**
         * Read-then-write counter: a missing key counts as 0, so the first call stores 1.
         */
        fun recordOpenAppTime() {
            val openTimes = MStore.getInt("key_open_app_times", 0)
            MStore.putInt("key_open_app_times", openTimes + 1)
        }
    }

    // 定时跳转到首页
    private var timer: ToHomeTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning false removes the handler, so the statistic fires once, the first time the
        // main queue goes idle.
        Looper.myQueue().addIdleHandler(IdleHandler {
            MStatNew.openSplashAd()
            false
        })
    }

    override fun setLayoutId() = R.layout.layout_splash

    override fun setImmersionToolbar(): Toolbar? = null

    override fun onInitView() {
        super.onInitView()
        mContainer = findViewById(R.id.layout_splash_container)
        loadAd()
        initToHomeTimer()
    }

    private fun loadAd() {
        // 保证广审SDK初始化成功
        AdManager.ensureAdSdkIsValid()
        AdSplash
            .with(
                this, "hotSplash", 0,
                mContainer, Pos.SPLASH,
                object : ISplashEvent {
                    override fun click() {
                        close()
                    }

                    override fun dismiss() {
                        close()

                    }
                })
            .successCall {
                // Once the ad has loaded, the timeout no longer applies.
                tryCloseTimer()
            }
            .errorCall {
                close()
            }
            .load()
    }

    inner class ToHomeTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            close()
            timer = null
        }
    }

    private fun initToHomeTimer() {
        try {
            // The null check stops a second timer from starting. For example, a splashAdTimeOut of
            // 5000 finishes the screen about 5 s later unless the ad loads first.
            if (timer == null) {
                timer = ToHomeTimer(
                    AppCache.Group.data.splashAdTimeOut,
                    1000
                )
                timer!!.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun tryCloseTimer() {
        timer?.cancel()
        timer = null
    }

    private fun close() {
        // The timer, ad and error callbacks can each reach this point, so finish() is skipped once
        // the activity is destroyed.
        if (!isDestroyed) {
            finish()
        }
    }

    override fun onDestroy() {
        // Cancels a pending countdown so onFinish cannot run after destruction.
        tryCloseTimer()
        super.onDestroy()
    }
}
