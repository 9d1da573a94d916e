// Stand-in for the ad SDK's toast helper (com.coohua.adsdkgroup.utils, not served here): real toasts, shown on the main looper.
package com.coohua.adsdkgroup.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.coohua.adsdkgroup.AdSDK;

public class Toast {
    /** A toast of this view, shown long. */
    public static void showLong(View view) {
        new Handler(Looper.getMainLooper()).post(() -> {
            android.widget.Toast toast = new android.widget.Toast(view.getContext());
            toast.setView(view);
            toast.setDuration(android.widget.Toast.LENGTH_LONG);
            toast.show();
        });
    }

    public static void show(String text) {
        Application app = AdSDK.instance().getApplication();
        if (app == null) {
            Log.w("Toast", "ad SDK not initialised: " + text);
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> android.widget.Toast.makeText(app, text, android.widget.Toast.LENGTH_SHORT).show());
    }
}
