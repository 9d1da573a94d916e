package com.velvidex.base.bunisss.base

import com.velvidex.base.bunisss.base.net.request.NetHost
import com.velvidex.base.bunisss.base.screenrecord.QueryListener
import com.velvidex.base.bunisss.base.screenrecord.ScreenRecordConfront
import com.velvidex.base.bunisss.utlis.FlavorUtils
import com.velvidex.base.library.callback.MCallBackProcess
import com.velvidex.base.library.tool.stat.MStat

/**
 * What may only start once the user has agreed to the privacy policy.
 */
object BaseSdk {

    fun initAfterPrivacy(callback: MCallBackProcess) {
        MStat.init(BaseApp.instance, NetHost.statUrl())
        if (FlavorUtils.isClipApp()) {
            BaseApp.appFunc.initClipAppData()
        }
        // The screens that follow apply the policy, so the chain goes on once it has been asked, answered or not.
        ScreenRecordConfront.queryScreenRecord(object : QueryListener {
            override fun querySuccess() {
                callback.onProcessComplete()
            }

            override fun queryFail() {
                callback.onProcessComplete()
            }
        })
    }
}
