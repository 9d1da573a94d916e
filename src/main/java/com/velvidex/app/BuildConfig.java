package com.velvidex.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
	public static final boolean DEBUG = false;
	public static final String APPLICATION_ID = "com.dgmx.ys";
	public static final String BUILD_TYPE = "release";
	public static final String FLAVOR = "toufang";
	public static final int VERSION_CODE = 111;
	public static final String VERSION_NAME = "1.1.1";

	// 包结构版本
	public static final String PROJECT_GROUP = "g1";
	// 产品版本
	public static final String PRODUCT = "dgmx";

	// A版本项目名
	public static final String APP_NAME = "打个毛线";

	// A版本路径id
	public static final int A_SWITCH = 0;
	// 产品id
	public static final String APP_ID = "1535";
	// 渠道id
	public static final String PKG_ID = "1154";
	// 广点通appid
	public static final String AD_GDT_APPID = "YOUR_GDT_APP_ID";
	// 穿山甲appid
	public static final String AD_TT_APPID = "YOUR_TT_APP_ID";
	// 快手appid
	public static final String AD_KS_APPID = "YOUR_KS_APP_ID";
	public static final String AD_SDK_VERSION_NAME = "2.0.6.2.0.2";
	public static final String LIB_ENTER_VERSION_NAME = "1.0.0.0.0.3";
	public static final int AD_POS_SPLASH = 1005754;
	public static final int AD_POS_STATIC_IMAGE = 1005755;
	public static final int AD_POS_FIXED_POSITION = 1005756;
	public static final int AD_POS_REWARD_VIDEO = 1005757;
	public static final int AD_POS_INSERT_SCREEN = 1005758;
	public static final int AD_POS_BANNER = 1005759;
	public static final int AD_POS_FULLSCREEN = 1005760;

	public static final String LIB_BASE_VERSION_NAME = "1.0.0.0.0.7";
	public static final String LIB_B_BASE_VERSION_NAME = "1.0.0.0.0.1";

	// B版本路径id
	public static final int B_SWITCH = 0;

	// 公司名称
	public static final String COMPANY_NAME = "Example Company";
	// 微信appid
	public static final String WECHAT_ID = "YOUR_WECHAT_APP_ID";
	// UI 隐私弹框控制
	public static final int UI_SHOW_PRIVACY_CONFIRM = 0;
	// bugly id
	public static final String BUGLY_ID = "YOUR_BUGLY_APP_ID";
	// 客服id
	public static final String KE_FU_ID = "YOUR_KEFU_ID";
}
