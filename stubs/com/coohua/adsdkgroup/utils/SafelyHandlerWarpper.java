// Stand-in for the ad SDK's toast guard (com.coohua.adsdkgroup.utils, not served here): it leaves the toast as it is.
package com.coohua.adsdkgroup.utils;

public class SafelyHandlerWarpper {
    public static void hookToast(android.widget.Toast toast) {
    }
}
