// Stand-in for the ad SDK's callback type with a value (com.coohua.adsdkgroup.utils, not served here).
package com.coohua.adsdkgroup.utils;

public interface DCall<T> {
    void back(T t);
}
