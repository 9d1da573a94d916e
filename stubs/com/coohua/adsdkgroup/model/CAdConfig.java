// Stand-in for the ad SDK's per-ad config (com.coohua.adsdkgroup.model, not served here): the ad's id and its hit id.
package com.coohua.adsdkgroup.model;

import java.util.UUID;

public class CAdConfig {
    private final int adid;
    private final String hid = UUID.randomUUID().toString();

    public CAdConfig(int adid) {
        this.adid = adid;
    }

    public int getAdid() {
        return adid;
    }

    public String getHid() {
        return hid;
    }
}
