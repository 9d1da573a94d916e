// Stand-in for the ad SDK's middle-platform service (com.coohua.adsdkgroup.mid, not served here): it logs what it is given.
package com.coohua.adsdkgroup.mid;

import android.app.Application;
import android.util.Log;

public class MidService {
    private static final MidService INSTANCE = new MidService();

    private Application app;

    public static MidService getInstance() {
        return INSTANCE;
    }

    public void init(String userId, String channel, String accessKey, String appVersion, String osVersion, int appId,
                     String oaid, String androidId, String brand, String ua, String product, Application app) {
        this.app = app;
        Log.i("MidService", "init userId=" + userId + " channel=" + channel + " appVersion=" + appVersion + " os=" + osVersion
                + " appId=" + appId + " oaid=" + oaid + " androidId=" + androidId + " brand=" + brand + " product=" + product
                + " ua=" + ua);
    }
}
