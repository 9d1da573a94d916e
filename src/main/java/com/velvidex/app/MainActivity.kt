/*
 * Entry activity that hands control to StepLockOne on creation and implements IEnter, so a later
 * step can continue along one of two paths. Path A loads a separate library class by reflection
 * and passes it the app version and agreement links. Path B hands off to StepBStart.
 */
package com.velvidex.app

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import com.velvidex.base.bunisss.base.BaseActivity
import com.velvidex.base.bunisss.base.BaseApp
import com.velvidex.base.bunisss.base.enter.IEnter
import com.velvidex.base.bunisss.url.MUrlGet
import com.velvidex.base.library.tool.stat.MStatNew
import com.velvidex.lib_enter.enter.after.StepBStart
import com.velvidex.lib_enter.enter.before.StepLockOne

import java.lang.ref.WeakReference

class MainActivity : BaseActivity(), IEnter {
    override fun setLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity is passed twice: weakly, so the step does not keep a finished activity
        // alive, and as the IEnter callback.
        StepLockOne(WeakReference(this), this).doStep()
    }

    override fun doEnterA() {
        try {
            MStatNew.hitOpenA()
            // Loaded by name, so there is no compile-time dependency on LibA. If the class or a
            // method is absent, the catch below only prints the stack trace.
            val libACls = Class.forName("com.velvidex.config.LibA")
            val libAobj = libACls.getDeclaredConstructor().newInstance()
            val libAInitMethod = libACls.getDeclaredMethod(
                "init",
                Application::class.java,
                HashMap::class.java
            )
            val libAEnterAMethod = libACls.getDeclaredMethod("enterA", Activity::class.java)
            val initParamsMap = hashMapOf<String, String>()
            initParamsMap["appVersion"] = BaseApp.appInfo.appVersion()
            initParamsMap["userPrivacyUrl"] = MUrlGet.userPrivacyUrl()
            initParamsMap["userAgreementUrl"] = MUrlGet.userAgreementUrl()
            // init must run before enterA; it receives the Application and the string map built
            // above.
            libAInitMethod.invoke(libAobj, BaseApp.instance, initParamsMap)
            libAEnterAMethod.invoke(libAobj, this)
        } catch (throwable: Exception) {
            throwable.printStackTrace()
        }
    }

    override fun doEnterB() {
        StepBStart(WeakReference(this)).doStep()
    }

    override fun setImmersionToolbar(): Toolbar? {
        return null;
    }


}
