// Stand-in for the ad SDK's hit reporting (com.coohua.adsdkgroup.mid, not served here): it logs the hit.
package com.coohua.adsdkgroup.mid;

import android.util.Log;

public class MidHitService {
    public static void hitLoading(String product, String from) {
        Log.i("MidHitService", "hitLoading product=" + product + " from=" + from);
    }
}
