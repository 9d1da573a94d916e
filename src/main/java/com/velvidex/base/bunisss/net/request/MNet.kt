/*
 * Each public method only names a path, a JSON body and a result class; post() does the sending,
 * checking and parsing for all of them. Every answer with HTTP 200 first syncs MTime with the
 * server's "time" field, whatever its code. All failures go through fail(), which logs them and
 * posts onFailed on the main thread. Callbacks may be null, as in reportHuoShan.
 */
package com.velvidex.base.bunisss.net.request

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.velvidex.base.bunisss.base.net.request.NetHost
import com.velvidex.base.bunisss.net.bean.AdReward
import com.velvidex.base.bunisss.net.bean.BindWechat
import com.velvidex.base.bunisss.net.bean.ClipVideoData
import com.velvidex.base.bunisss.net.bean.LockConfig
import com.velvidex.base.bunisss.net.bean.ScreenRecord
import com.velvidex.base.bunisss.net.bean.UserRegister
import com.velvidex.base.bunisss.net.bean.group.CommonConfig
import com.velvidex.base.library.callback.MCallbackNet
import com.velvidex.base.library.tool.MTime
import com.velvidex.base.library.tool.log.MLog
import org.cocos2dx.javascript.MParams
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * The server's API: each request is a POST of the common params plus its own as JSON, sent off the main thread; the answer
 * {"code":0,"data":...} reaches the callback on the main thread, any other code or a network error reaches onFailed.
 */
object MNet {
    /**
     * One Gson instance turns every "data" value into the requested class.
     */
    private val gson = Gson()
    /**
     * Requests run on pooled threads, with no order kept between them.
     */
    private val executor = Executors.newCachedThreadPool()
    /**
     * Both onSuccess and onFailed are posted here, so callbacks always run on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun register(callback: MCallbackNet<UserRegister>) {
        post("/user/register", JSONObject(), UserRegister::class.java, callback)
    }

    fun bindWechat(code: String?, callback: MCallbackNet<BindWechat>) {
        post("/user/bindWechat", JSONObject().put("code", code), BindWechat::class.java, callback)
    }

    fun getCommonConfig(callback: MCallbackNet<CommonConfig>) {
        post("/app/common", JSONObject(), CommonConfig::class.java, callback)
    }

    fun queryLock(callback: MCallbackNet<LockConfig>) {
        post("/app/lock", JSONObject(), LockConfig::class.java, callback)
    }

    fun queryScreenRecord(callback: MCallbackNet<ScreenRecord>) {
        post("/app/screenRecord", JSONObject(), ScreenRecord::class.java, callback)
    }

    fun getClipData(callback: MCallbackNet<ClipVideoData>) {
        post("/clip/list", JSONObject(), ClipVideoData::class.java, callback)
    }

    fun reportLookVideo(sign: String, params: Map<String, Any>, callback: MCallbackNet<Boolean>) {
        // The boxed Boolean class lets Gson turn a "data": true into a java.lang.Boolean for the
        // callback.
        post("/ad/video/report", JSONObject(params).put("sign", sign), Boolean::class.javaObjectType, callback)
    }

    fun reportLookVideoG5(sign: String, position: Int, callback: MCallbackNet<AdReward>) {
        post("/ad/video/reportG5", JSONObject().put("sign", sign).put("position", position), AdReward::class.java, callback)
    }

    fun reportHuoShan() {
        // With no callback, the result is dropped and a failure is only logged.
        post("/ad/huoshan", JSONObject(), Boolean::class.javaObjectType, null)
    }

    private fun <T> post(path: String, body: JSONObject, type: Class<T>, callback: MCallbackNet<T>?) {
        // The common params are collected, and the body copied onto them, on the calling thread
        // before the request is queued.
        val params = MParams.with().putDefault().getParams()
        body.keys().forEach { params.put(it, body.get(it)) }
        executor.execute {
            try {
                // NetHost.host is read when each request is sent, so a changed host applies to
                // later requests.
                val connection = URL(NetHost.host + path).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                // The connect and read timeouts are 10 s each; a timeout throws and is caught
                // below as a network error.
                connection.connectTimeout = 10000
                connection.readTimeout = 10000
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                // Kotlin's toByteArray() encodes as UTF-8, which matches the Content-Type header.
                connection.outputStream.use { it.write(params.toString().toByteArray()) }
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    // The HTTP status is the code given to onFailed, for example 500 with "HTTP
                    // 500".
                    fail(callback, connection.responseCode, "HTTP ${connection.responseCode}")
                    return@execute
                }
                val answer = JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
                MLog.d("MNet", "$path ${answer}")
                // A missing time becomes 0 through optLong and is passed on as it is.
                MTime.syncServerTime(answer.optLong("time"))
                val data = answer.opt("data")
                // A missing code counts as -1. A code of 0 still fails if data is missing or JSON
                // null: {"code":0,"data":null} reaches onFailed(0, msg), with "" when msg is
                // missing.
                if (answer.optInt("code", -1) != 0 || data == null || data == JSONObject.NULL) {
                    fail(callback, answer.optInt("code", -1), answer.optString("msg"))
                    return@execute
                }
                // toString() gives JSON text for an object or array, and "true" for a bare
                // boolean, which Gson then parses into the requested class.
                val result = gson.fromJson(data.toString(), type)
                mainHandler.post { callback?.onSuccess(result) }
            } catch (e: Exception) {
                // Any exception ends here, whether from the connection or from parsing, with code
                // -1.
                fail(callback, -1, "网络异常 ${e.message}")
            }
        }
    }

    private fun <T> fail(callback: MCallbackNet<T>?, code: Int, message: String) {
        MLog.e("MNet", "$code $message")
        mainHandler.post { callback?.onFailed(code, message) }
    }
}
