package com.velvidex.base.bunisss.url

import com.velvidex.base.bunisss.base.net.request.NetHost

/**
 * The agreement and privacy pages, on the app's server.
 */
object MUrlGet {
    fun userAgreementUrl(): String = "${NetHost.host}/page/agreement.html"

    fun userPrivacyUrl(): String = "${NetHost.host}/page/privacy.html"
}
