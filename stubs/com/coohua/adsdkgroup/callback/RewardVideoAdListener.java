// Stand-in for the ad SDK's video listener (com.coohua.adsdkgroup.callback, not served here).
// A shown CAdVideoData calls onAdShow, then onReward and onVideoComplete (or onSkipped), then onAdClose;
// a listener overrides the events it needs, the others do nothing.
package com.coohua.adsdkgroup.callback;

import android.view.View;

public interface RewardVideoAdListener {
    default void onAdShow() {
    }

    default void onVideoComplete() {
    }

    default void onAdClose() {
    }

    default void onAdClick(View view) {
    }

    default void onDownLoading(long total, long current) {
    }

    default void onDownloadFinished() {
    }

    default void onDownloadStart() {
    }

    default void onSkipped() {
    }

    default void onInstalled() {
    }

    default void onExtraReward() {
    }

    default void onReward() {
    }
}
