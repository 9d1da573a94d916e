// Stand-in for the ad SDK's listener of splash, interstitial and image ads (com.coohua.adsdkgroup.callback, not served here).
package com.coohua.adsdkgroup.callback;

import android.view.View;

public interface AdEventListener {
    void onAdShow();

    void onAdClick(View view);

    void onAdClose();
}
