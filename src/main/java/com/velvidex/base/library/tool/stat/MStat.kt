/*
 * Builds analytics events for the Sensors Data SDK: hit creates an event, put chains parameters
 * into a JSONObject, and send either tracks it or, before init has run, queues it in a companion
 * list. init configures and starts the SDK, stamps a trace ID from the wall clock, sets statInited
 * and replays the queue. Default parameters are added only in sendFunction, so a queued event
 * carries the user ID and trace ID current at replay, not at creation.
 */
package com.velvidex.base.library.tool.stat

import android.app.Application
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.velvidex.base.bunisss.base.BaseApp
import com.velvidex.base.bunisss.cache.AppCache
import com.velvidex.base.library.tool.MTime
import com.velvidex.base.library.tool.log.MLog
import org.json.JSONException
import org.json.JSONObject

class MStat private constructor(private val eventName: String) {
    private val params = JSONObject()

    /**
     * Runs after the caller's puts, so these keys overwrite caller values; a "product" set through
     * put is replaced by appInfo.product().
     */
    private fun setDefaultParams() {
        params.put("timestampClient", MTime.currentServerTimeMillis)
        params.put("userId", AppCache.User.userId)
        params.put("channel", BaseApp.appInfo.channel())
        params.put("imei", BaseApp.appInfo.deviceId())
        params.put("product", BaseApp.appInfo.product())
        params.put("oaid", BaseApp.appInfo.oaid())
        params.put("android_id", BaseApp.appInfo.androidId())
        params.put("extend8", statTraceID)
    }

    /**
     * A JSONException is logged and the same builder is returned, so a chain of puts keeps going.
     */
    fun <T : Any> put(key: String, value: T): MStat {
        try {
            params.put(key, value)
        } catch (e: JSONException) {
            MLog.e(MStat::class.java.simpleName, "exception:$e")
        }
        return this
    }


    fun put(valueMap: Map<String, String>): MStat {
        try {
            // An exception stops the loop, and entries put before it stay in params.
            for ((key, value) in valueMap) {
                params.put(key, value)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return this
    }

    fun send(immediate: Boolean = true) {
        if (!statInited) {
            beforeInitStatDataList.add(this)
            return
        }
        sendFunction(immediate)

    }

    /**
     * immediate true flushes right after tracking; false leaves the event to the SDK's interval or
     * batch-size flush.
     */
    fun sendFunction(immediate: Boolean) {
        setDefaultParams()
        // If no shared SDK instance exists, it returns without tracking, after the defaults are
        // already in params.
        val sdk = SensorsDataAPI.sharedInstance() ?: return
        MLog.i("MStat", "埋点：$eventName ｜ $params")
        sdk.track(eventName, params)
        if (immediate) {
            sdk.flush()
        }
    }

    companion object {
        private val beforeInitStatDataList = mutableListOf<MStat>()
        /**
         * Stays 0 until init runs.
         */
        private var statTraceID: Long = 0
        private fun uploadBeforeInitStatData() {

            getBeforeInitStatDataList().forEach {
                // Replayed with immediate = false so the backlog goes out in batches instead of
                // one flush each.
                it.sendFunction(immediate = false)
            }
            getBeforeInitStatDataList().clear()
        }

        fun getBeforeInitStatDataList(): MutableList<MStat> = beforeInitStatDataList

        fun hit(eventName: String): MStat {
            return MStat(eventName)
        }

        private var statInited = false
        fun init(appContext: Application, statHost: String) {
            val saConfigOptions = SAConfigOptions(statHost)
            saConfigOptions.enableLog(BaseApp.isDebug())
            // The SDK flushes every 10000 ms or once 50 events are waiting.
            saConfigOptions.setFlushInterval(10000)
            saConfigOptions.setFlushBulkSize(50)
            SensorsDataAPI.startWithConfigOptions(appContext, saConfigOptions)
            statTraceID = System.currentTimeMillis()
            // statTraceID is set first because setDefaultParams reads it during replay; statInited
            // is set before the replay so any send from here on skips the queue.
            statInited = true
            uploadBeforeInitStatData()
        }
    }
}
