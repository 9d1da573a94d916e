// Stand-in for the ad SDK's load callback (com.coohua.adsdkgroup.callback, not served here).
// SdkAdLoader answers through it on the main looper: the ad, or why there is none.
package com.coohua.adsdkgroup.callback;

public abstract class AdCallBack<T> {
    public abstract void onAdFail(String fail);

    public abstract void onAdLoad(T data);
}
