package org.cocos2dx.javascript.bridge

import android.app.Activity
import android.os.Bundle

import com.velvidex.base.bunisss.browser.BrowserActivity

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Locale

import org.cocos2dx.javascript.AppActivity

object HDeepLink {

    /**
     * Each value is compared verbatim with the text before "?" in jump, so spelling and case must
     * match incoming links. Constants with no case in jump, such as OPEN_KEFU or INVITE_PAGE, make
     * jump return false.
     */
    const val joinQQGroup = "ne://joinQQGroup"

    const val OPEN_WEB = "ne://open-web"
    const val OPEN_WEB_NO_ACTIONBAR = "ne://open-web-no-actionbar"

    const val SETTING_WHITELIST = "ne://setting-whitelist"

    const val OPEN_ME = "ne://profile"

    const val OPEN_PRIVACY = "ne://privacy"

    const val REWARD_VIDEO = "ne://reward_video"

    const val LOGIN = "ne://login"
    const val WRITE_OFF = "ne://write_off"
    const val Login_PAGE = "ne://login_page"
    const val OPEN_AGREEMENT = "ne://agreement"

    const val OPEN_WALK = "ne://go-home"

    const val OPEN_KEFU = "ne://go_kefu"

    const val INVITE_FRIEND = "ne://invite_friend"

    const val INVITE_INCOME = "ne://invite_income"

    const val CLIP_VIDEO = "ne://clip_video"

    const val OPEN_DRAMA = "ne://open_drama"

    const val NEW_USER_BAG = "ne://new-user-bag"

    const val TAB_TASK = "ne://tab_task"

    const val TAB_LUCKY = "ne://tab_lucky"

    const val TAB_ME = "ne://tab_me"

    const val BATTERY_TASK = "ne://battery_task"

    const val NOVEL_TASK = "ne://novel-task"

    const val NOTIFICATION_TASK = "ne://notification_task"

    const val COMPUTE_ABILITY = "ne://my-calculature"

    const val READ_TASK = "ne://read_task"

    const val CHECK_APP_TASK = "ne://check_app_task"

    const val OPEN_IMPROVE_INSTALL = "ne://openImproveInstall"

    const val OPEN_BONUS = "ne://openBonus"


    const val OPEN_60_TASKS = "ne://open60sTasks"

    const val INVITE_CODE = "ne://invite-code"

    const val INVITE_PAGE = "ne://invite-page"


    /**
     * Returns true whenever the key matches a listed case, even if that case does nothing. Returns
     * false for a blank schema, a null activity, an unknown key, or CHECK_APP_TASK or READ_TASK
     * without its required params or with a non-numeric one.
     */
    fun jump(activity: Activity?, schema: String?, fromTab: Boolean): Boolean {
        if (schema.isNullOrBlank() || activity == null) {
            return false
        }
        val params = HashMap<String, String>()
        val key = parse(schema, params)
        when (key) {
            TAB_ME -> {
                return true
            }
            TAB_LUCKY -> {
                activity.finish()
                return true
            }
            OPEN_WALK -> {
                AppActivity.start(activity)
                if (params["type"].orEmpty().isNotBlank()) {
                }
                return true
            }
            REWARD_VIDEO -> {
                return true
            }
            OPEN_ME -> {
                return true
            }
            LOGIN -> {
                return true
            }
            OPEN_WEB -> {
                // Without a non-blank url nothing opens, yet the link still counts as handled.
                params["url"].orEmpty().takeIf { it.isNotBlank() }?.let {
                    BrowserActivity.start(activity, it)
                }
                return true
            }
            NEW_USER_BAG -> {
                return true
            }
            INVITE_CODE -> {
                return true
            }
            BATTERY_TASK -> {
                return true
            }
            NOVEL_TASK -> {
                return true
            }
            COMPUTE_ABILITY -> {
                return true
            }
            CHECK_APP_TASK -> {
                // Requires taskId to be present and numeric. Otherwise jump() returns false.
                (params["taskId"]?.toIntOrNull() ?: return false).apply {


                }
                return true
            }

            OPEN_IMPROVE_INSTALL -> {
                return true
            }

            OPEN_BONUS -> {
                return true
            }
            OPEN_60_TASKS -> {
                return true
            }
            READ_TASK -> {
                var url = params["url"]
                val inner = params["inner"]
                val time = params["time"]
                val taskId = params["taskId"]
                val gold = params["gold"]
                val rewardType = params["type"]
                val skip = params["skip"]
                // Empty values count as missing here, while gold, type and skip are not yet
                // checked.
                if (taskId.isNullOrEmpty() || inner.isNullOrEmpty() || time.isNullOrEmpty() || url.isNullOrEmpty()) {
                    return false
                }
                try {
                    // parseParam has already decoded each value once, so url is decoded a second
                    // time: "%2541" arrives as "%41" and leaves as "A".
                    url = URLDecoder.decode(url, "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
                // When inner is "1", time, taskId and gold must parse as Int (and skip, when
                // given), or jump() returns false.
                if ("1" == inner) {
                    Bundle().apply {
                        putString("url", url)
                        putInt("time", time.toIntOrNull() ?: return false)
                        putInt("taskId", taskId.toIntOrNull() ?: return false)
                        putInt("gold", gold?.toIntOrNull() ?: return false)
                        putString("rewardType", rewardType)
                        // An absent skip is stored as 0.
                        putInt("skip", skip?.let { it.toIntOrNull() ?: return false } ?: 0)
                    }
                    return true
                } else if ("0" == inner) {
                    return true
                }
                return true
            }
            TAB_TASK -> {
                return true
            }

        }
        return false
    }

    fun isHttp(url: String?): Boolean {
        return if (url == null || url.isNullOrBlank()) {
            false
        } else {
            val clearUrl = url.lowercase(Locale.ROOT)
            clearUrl.startsWith("http://") || clearUrl.startsWith("https://")
        }
    }


    fun isNe(url: String?): Boolean {
        return url?.startsWith("ne://") == true
    }

    fun parse(schema: String, params: HashMap<String, String>): String {
        var key = schema
        if (schema.contains("?")) {
            key = schema.substring(0, schema.indexOf("?"))
            val result = schema.substring(schema.indexOf("?") + 1)
            // Pairs are handled left to right, so a repeated name keeps its last value.
            if (result.contains("&")) {
                val kvArr = result.split("&")
                for (eachKvStr in kvArr) {
                    parseParam(eachKvStr, params)
                }
            } else {
                parseParam(result, params)
            }
        }
        return key
    }

    private fun parseParam(kvPairStr: String, params: HashMap<String, String>) {
        // Splits on every "=": "a=b=c" stores a="b", "a=" stores an empty string, and a bare "a"
        // is skipped.
        val kvArr = kvPairStr.split("=")
        try {
            if (kvArr.size > 1) {
                // The one-argument decode throws on a "%" not followed by two hex digits, which
                // sends control to the fallback below.
                params.put(kvArr[0], URLDecoder.decode(kvArr[1]))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                // Each stray "%" is rewritten as "%25" so it decodes to a literal percent, e.g.
                // "50%off" yields "50%off" instead of failing. If this still throws, the pair is
                // dropped.
                params.put(
                    kvArr[0],
                    URLDecoder.decode(kvArr[1].replace("%(?![0-9a-fA-F]{2})".toRegex(), "%25"))
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
