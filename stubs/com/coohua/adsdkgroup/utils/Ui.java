// Stand-in for the ad SDK's screen helper (com.coohua.adsdkgroup.utils, not served here), on the app's display metrics.
package com.coohua.adsdkgroup.utils;

import android.app.Application;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.coohua.adsdkgroup.AdSDK;

public class Ui {
    public static int dip2px(int dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int px2dip(int px) {
        return (int) (px / metrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    private static DisplayMetrics metrics() {
        Application app = AdSDK.instance().getApplication();
        return (app != null ? app.getResources() : Resources.getSystem()).getDisplayMetrics();
    }
}
