package com.velvidex.lib_enter;

/* Automatically generated R.java file */
public final class R {
    private R() {}
    public static final class color {
        private color() {}
        public static int black=2131099691;
        public static int color_EE1212=2131099807;
        public static int purple_200=2131100759;
        public static int purple_500=2131100760;
        public static int purple_700=2131100761;
        public static int teal_200=2131100829;
        public static int teal_700=2131100830;
        public static int white=2131100850;
    }
    public static final class drawable {
        private drawable() {}
        public static int agree_dialog_bg=2131230872;
        public static int ic_common_close=2131231134;
        public static int privacy_title_icon=2131231715;
    }
    public static final class id {
        private id() {}
        public static int agreement=2131361892;
        public static int and=2131361899;
        public static int bottom=2131361927;
        public static int checkbox_login=2131361988;
        public static int debug_enter=2131362041;
        public static int guest_login=2131362214;
        public static int immersion_toolbar=2131362328;
        public static int layout_splash_bottom_logo=2131363011;
        public static int layout_splash_container=2131363012;
        public static int layout_splash_root=2131363013;
        public static int login_16_up=2131363064;
        public static int login_bg=2131363065;
        public static int login_hint=2131363066;
        public static int login_ll_agreement=2131363067;
        public static int login_title=2131363068;
        public static int notify_icon=2131363490;
        public static int notify_logo=2131363491;
        public static int privacy=2131363548;
        public static int privacy_bg=2131363549;
        public static int privacy_close=2131363550;
        public static int privacy_content_bg=2131363551;
        public static int privacy_title_layout=2131363552;
        public static int textView2=2131363997;
        public static int title_bg=2131364016;
        public static int title_name=2131364017;
        public static int tv_agree=2131364108;
        public static int tv_app_version=2131364116;
        public static int tv_disagree=2131364126;
        public static int tv_login_privacy_content=2131364138;
        public static int tv_privacy_confirm_content=2131364163;
        public static int tv_privacy_content=2131364164;
        public static int tv_privacy_hint=2131364165;
        public static int wechat_login=2131364247;
    }
    public static final class layout {
        private layout() {}
        public static int include_login=2131558528;
        public static int layout_login_hint_dialog=2131558692;
        public static int layout_privacy_dialog=2131558693;
        public static int layout_privacy_dialog_confirm=2131558694;
        public static int layout_splash=2131558698;
        public static int login_activity=2131558702;
        public static int notification_layout=2131558843;
    }
    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher=2131755011;
    }
    public static final class string {
        private string() {}
        public static int login_privacy=2131951900;
        public static int privacy_confirm_content=2131952111;
        public static int privacy_content=2131952112;
        public static int privacy_hint=2131952113;
    }
    public static final class style {
        private style() {}
        public static int MainActivityTheme=2132017488;
        public static int Theme_Zygote=2132017837;
    }
}
