// Stand-in for the ad SDK's callback type (com.coohua.adsdkgroup.utils, not served here).
package com.coohua.adsdkgroup.utils;

public interface Call {
    void back();
}
