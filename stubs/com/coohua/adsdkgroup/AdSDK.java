// Stand-in for the ad SDK's entry point (com.coohua.adsdkgroup, not served here).
// It keeps what the app gives it; loading and showing ads is SdkAdLoader's.
package com.coohua.adsdkgroup;

import android.app.Application;

import com.coohua.adsdkgroup.hit.UserProperty;

public class AdSDK {
    private static final AdSDK INSTANCE = new AdSDK();

    private Application application;
    private UserProperty userProperty;
    private String accessKey;
    private int appId;
    private String appName;
    private boolean lockTwo;
    private String gdtAppId;
    private String ksAppId;
    private String ttAppId;
    private boolean netOffline;
    private boolean enableLog;
    private boolean canExposure = true;

    public static AdSDK instance() {
        return INSTANCE;
    }

    public void init(Application baseApp, Application application, String accessKey, int appId, String appName,
                     boolean isLockTwo, boolean flag) {
        this.application = application;
        this.accessKey = accessKey;
        this.appId = appId;
        this.appName = appName;
        this.lockTwo = isLockTwo;
    }

    public Application getApplication() {
        return application;
    }

    public UserProperty getUserProperty() {
        return userProperty;
    }

    public void upDateUserProperty(UserProperty userProperty) {
        this.userProperty = userProperty;
    }

    public void setGdtAppId(String gdtAppId) {
        this.gdtAppId = gdtAppId;
    }

    public void setKsAppId(String ksAppId) {
        this.ksAppId = ksAppId;
    }

    public void setTtAppId(String ttAppId, Object extra) {
        this.ttAppId = ttAppId;
    }

    public void setNetOffline(boolean netOffline) {
        this.netOffline = netOffline;
    }

    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }

    /** False once the day's ad exposures are used up; only a test's own setCanExposure(false) does that here. */
    public boolean isCanExposure() {
        return canExposure;
    }

    public void setCanExposure(boolean canExposure) {
        this.canExposure = canExposure;
    }

    public String getSdkVersion() {
        return "2.0.6.2.0.2";
    }
}
