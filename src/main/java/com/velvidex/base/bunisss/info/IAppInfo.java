package com.velvidex.base.bunisss.info;

/**
 * The app's identity and state, supplied by the app module (BaseApp.injectAppInfo). Java, so that Kotlin callers may read
 * isLockTwo() both as a call and as the property isLockTwo.
 */
public interface IAppInfo {
    String flavor();

    String appName();

    String product();

    String appId();

    String applicationId();

    String pkgId();

    String buglyId();

    String wxAppId();

    String keFuId();

    String companyName();

    String appVersion();

    int appVersionCode();

    String adSdkVersion();

    String libBBaseVersion();

    String libBaseVersion();

    String libEnterVersion();

    String os();

    String oaid();

    String deviceId();

    String androidId();

    String channel();

    boolean isLogin();

    boolean isLockOne();

    boolean isLockTwo();

    boolean showPrivacyConfirm();

    boolean isDebug();

    int ASwitch();

    int BSwitch();

    String group();
}
