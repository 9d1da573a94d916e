// Stand-in for the ad SDK's loaded splash, interstitial or image ad (com.coohua.adsdkgroup.model, not served here).
// Its view is a plain panel that says it is an ad: a tap on it is a click, its "关闭" closes it.
package com.coohua.adsdkgroup.model;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.coohua.adsdkgroup.callback.AdEventListener;
import com.coohua.adsdkgroup.utils.Ui;

public class CAdData {
    private final Float ecpm;
    private final int widthDp;
    private final int heightDp;
    private AdEventListener listener;
    private Dialog dialog;

    public CAdData(Float ecpm, int widthDp, int heightDp) {
        this.ecpm = ecpm;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public Float getECPM() {
        return ecpm;
    }

    /** How an image ad is shown: 1 native (the app builds its view from the title), 2 draw, 3 template (getAdView). */
    public int getAdType() {
        return 3;
    }

    public String getTitle() {
        return "广告";
    }

    public void setAdListener(AdEventListener listener) {
        this.listener = listener;
    }

    /** The SDK's own view of the ad. */
    public View getAdView(Context context) {
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(Color.parseColor("#FFF3E0"));
        TextView title = new TextView(context);
        title.setText(getTitle());
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(24);
        view.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.parseColor("#99000000"));
        close.setPadding(24, 12, 24, 12);
        close.setOnClickListener(v -> close());
        view.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        registerView(view);
        return view;
    }

    /** The view that shows the ad: it is shown once this returns, and a tap on it is a click. */
    public void registerView(View view) {
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClick(v);
        });
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdShow();
        });
    }

    /** An interstitial: the ad's view in a dialog over the activity, at the size it was asked for. */
    public void showAd(Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(getAdView(activity), new ViewGroup.LayoutParams(Ui.dip2px(widthDp), Ui.dip2px(heightDp)));
        dialog.setOnDismissListener(d -> {
            if (listener != null) listener.onAdClose();
        });
        dialog.show();
    }

    private void close() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (listener != null) {
            listener.onAdClose();
        }
    }
}
