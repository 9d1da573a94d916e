/*
 * Application class that plugs this app's implementations into BaseApp: each inject method builds
 * a new AppInfoImpl, AdInfoImpl or AppFuncImpl for the base library to use.
 */
package com.velvidex.app

import com.velvidex.base.bunisss.base.BaseApp
import com.velvidex.base.bunisss.info.IAdInfo
import com.velvidex.base.bunisss.info.IAppFunc
import com.velvidex.base.bunisss.info.IAppInfo

class MApp : BaseApp() {

    override fun injectAppInfo(): IAppInfo {
        return AppInfoImpl()
    }

    override fun injectAdInfo(): IAdInfo {
        return AdInfoImpl()
    }

    override fun injectAppFunc(): IAppFunc {
        return AppFuncImpl()
    }

}
