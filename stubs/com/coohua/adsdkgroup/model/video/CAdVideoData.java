// Stand-in for the ad SDK's loaded video ad (com.coohua.adsdkgroup.model.video, not served here).
// showAd plays no video: once it returns, the listener hears onAdShow, onReward, onVideoComplete and onAdClose
// (after skipNextReward(): onAdShow, onSkipped, onAdClose), on the main looper.
package com.coohua.adsdkgroup.model.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.coohua.adsdkgroup.callback.RewardVideoAdListener;
import com.coohua.adsdkgroup.model.CAdConfig;

/** T: the ad network's own ad object, which the stand-in has none of. */
public class CAdVideoData<T> {
    private static boolean skipNextReward;

    private final Float ecpm;
    private final CAdConfig config;
    private RewardVideoAdListener listener;

    public CAdVideoData(Float ecpm, CAdConfig config) {
        this.ecpm = ecpm;
        this.config = config;
    }

    /** 1: the SDK shows the video itself. */
    public int getRenderType() {
        return 1;
    }

    public Float getECPM() {
        return ecpm;
    }

    public CAdConfig getConfig() {
        return config;
    }

    public void setRewardAdListener(RewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        final boolean reward = !skipNextReward;
        skipNextReward = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            listener.onAdShow();
            if (reward) {
                listener.onReward();
                listener.onVideoComplete();
            } else {
                listener.onSkipped();
            }
            listener.onAdClose();
        });
    }

    /** For a test: the next video shown closes without reward. */
    public static void skipNextReward() { skipNextReward = true; }
}
