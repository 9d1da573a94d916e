// Stand-in for the ad SDK's loader (com.coohua.adsdkgroup.loader, not served here). No ad network is asked:
// each load answers on the main looper, with a failure before AdSDK.init (or after failNextLoad), else with an ad.
package com.coohua.adsdkgroup.loader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.coohua.adsdkgroup.AdSDK;
import com.coohua.adsdkgroup.callback.AdCallBack;
import com.coohua.adsdkgroup.config.BaseAdRequestConfig;
import com.coohua.adsdkgroup.model.CAdConfig;
import com.coohua.adsdkgroup.model.CAdData;
import com.coohua.adsdkgroup.model.video.CAdVideoData;

import java.util.function.Supplier;

public class SdkAdLoader {
    private static final Float ECPM = 100f;
    private static String nextFail;

    /** For a test: the next load fails with this message. */
    public static void failNextLoad(String fail) { nextFail = fail; }

    public static void loadVideo(Activity activity, BaseAdRequestConfig config, AdCallBack<CAdVideoData<?>> callBack) {
        answer(callBack, () -> new CAdVideoData<Object>(ECPM, new CAdConfig(config.getRequestPosId())));
    }

    public static void loadFullScreenVideo(Activity activity, BaseAdRequestConfig config, AdCallBack<CAdVideoData<?>> callBack) {
        answer(callBack, () -> new CAdVideoData<Object>(ECPM, new CAdConfig(config.getRequestPosId())));
    }

    public static void loadSplash(Activity activity, BaseAdRequestConfig config, AdCallBack<CAdData> callBack) {
        answer(callBack, () -> new CAdData(ECPM, config.getWidthDp(), config.getHeightDp()));
    }

    /** An interstitial ad. */
    public static void loadScreen(Activity activity, BaseAdRequestConfig config, AdCallBack<CAdData> callBack) {
        answer(callBack, () -> new CAdData(ECPM, config.getWidthDp(), config.getHeightDp()));
    }

    public static void loadImage(Activity activity, BaseAdRequestConfig config, AdCallBack<CAdData> callBack) {
        answer(callBack, () -> new CAdData(ECPM, config.getWidthDp(), config.getHeightDp()));
    }

    private static <T> void answer(AdCallBack<T> callBack, Supplier<T> ad) {
        String fail = "广告SDK未初始化";
        if (AdSDK.instance().getApplication() != null) {
            fail = nextFail;
            nextFail = null;
        }
        final String failure = fail;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure != null) {
                callBack.onAdFail(failure);
            } else {
                callBack.onAdLoad(ad.get());
            }
        });
    }
}
