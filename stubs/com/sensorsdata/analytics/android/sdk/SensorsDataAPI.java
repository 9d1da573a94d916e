// Stand-in for the analytics SDK's SensorsDataAPI (com.sensorsdata.analytics.android.sdk, not served here):
// a small working replacement that queues tracked events and posts them as a JSON array to the configured server.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SensorsDataAPI {
    private static final String TAG = "SensorsDataAPI";
    private static volatile SensorsDataAPI sInstance;

    private final SAConfigOptions mOptions;
    /**
     * Events live only in this list and are lost with the process, unlike the real SDK, which
     * keeps them in a local database until they are sent.
     */
    private final List<JSONObject> mQueue = new ArrayList<>();
    private final ScheduledExecutorService mExecutor = Executors.newSingleThreadScheduledExecutor();

    private SensorsDataAPI(SAConfigOptions options) {
        mOptions = options;
        if (options.flushInterval > 0) {
            mExecutor.scheduleWithFixedDelay(this::send, options.flushInterval, options.flushInterval,
                    TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Before startWithConfigOptions this stub gives null, whereas the real SDK returns a
     * do-nothing instance.
     */
    public static SensorsDataAPI sharedInstance() {
        return sInstance;
    }

    public static synchronized void startWithConfigOptions(Context context, SAConfigOptions options) {
        if (sInstance == null) {
            sInstance = new SensorsDataAPI(options);
        }
    }

    public void track(String eventName, JSONObject properties) {
        int size;
        try {
            JSONObject event = new JSONObject();
            event.put("event", eventName);
            event.put("properties", new JSONObject(properties == null ? "{}" : properties.toString()));
            event.put("time", System.currentTimeMillis());
            synchronized (mQueue) {
                mQueue.add(event);
                size = mQueue.size();
            }
        } catch (JSONException e) {
            log("track " + eventName + " failed: " + e);
            return;
        }
        log("track " + eventName);
        if (size >= mOptions.flushBulkSize) {
            flush();
        }
    }

    public void flush() {
        mExecutor.execute(this::send);
    }

    /** Runs on the executor: posts the queued events and drops them once the server answered 200. */
    private void send() {
        List<JSONObject> batch;
        synchronized (mQueue) {
            if (mQueue.isEmpty()) {
                return;
            }
            batch = new ArrayList<>(mQueue);
        }
        HttpURLConnection conn = null;
        try {
            byte[] body = new JSONArray(batch).toString().getBytes(StandardCharsets.UTF_8);
            conn = (HttpURLConnection) new URL(mOptions.serverUrl).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                synchronized (mQueue) {
                    mQueue.subList(0, batch.size()).clear();
                }
                log("flush: " + batch.size() + " events sent");
            } else {
                log("flush failed: HTTP " + code);
            }
        } catch (Exception e) {
            log("flush failed: " + e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void log(String msg) {
        if (mOptions.logEnabled) {
            Log.i(TAG, msg);
        }
    }
}
