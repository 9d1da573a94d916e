package org.cocos2dx.javascript;

public final class R {
    private R() {}
    public static final class drawable {
        private drawable() {}
        public static int bg_ad_ok=2131230959;
        public static int bg_bottom=2131230960;
        public static int bg_fankui=2131230969;
        public static int bg_item=2131230970;
        public static int bg_second_icon=2131230977;
        public static int bg_top=2131230979;
        public static int ic_ad_music=2131231119;
        public static int ic_cash_back=2131231127;
        public static int ic_common_btn_once=2131231132;
        public static int ic_install_right=2131231138;
        public static int ic_invite_push_false=2131231139;
        public static int ic_launcher=2131231141;
        public static int ic_mine_zx=2131231148;
        public static int ic_qian=2131231155;
        public static int ic_right=2131231156;
        public static int ic_zhuxiao_line=2131231162;
        public static int ic_zx_bg=2131231163;
        public static int ic_zx_icon=2131231164;
        public static int ic_zx_seleted=2131231165;
        public static int progress_home_answer=2131231717;
        public static int selector_zx=2131231806;
        public static int shape_button_install=2131231809;
        public static int shape_cash_bg=2131231810;
        public static int shape_green=2131231815;
        public static int shape_item_invite_bg=2131231816;
        public static int shape_progress_bar=2131231817;
        public static int shape_white_info=2131231819;
    }
    public static final class id {
        private id() {}
        public static int cash_video=2131361973;
        public static int check_box=2131361986;
        public static int cl_info=2131361992;
        public static int debug_enter=2131362041;
        public static int group=2131362210;
        public static int immersion_toolbar=2131362328;
        public static int iv_back=2131362356;
        public static int iv_bottom=2131362360;
        public static int iv_head=2131362367;
        public static int iv_icon_qian=2131362369;
        public static int iv_line_2=2131362371;
        public static int iv_right=2131362377;
        public static int iv_y=2131362387;
        public static int ll_shuoming=2131363050;
        public static int load_bg=2131363058;
        public static int lottie_view=2131363070;
        public static int recycler_cash=2131363734;
        public static int remove_item=2131363741;
        public static int ri_head=2131363748;
        public static int shape_progerss=2131363828;
        public static int space_1=2131363914;
        public static int space_top=2131363919;
        public static int toolbar_back=2131364022;
        public static int top=2131364023;
        public static int tv_1=2131364102;
        public static int tv_11=2131364103;
        public static int tv_2=2131364104;
        public static int tv_22=2131364105;
        public static int tv_app_name=2131364114;
        public static int tv_bt=2131364117;
        public static int tv_clear=2131364120;
        public static int tv_content=2131364123;
        public static int tv_fankui=2131364129;
        public static int tv_hint1=2131364132;
        public static int tv_jine=2131364135;
        public static int tv_left=2131364137;
        public static int tv_money=2131364139;
        public static int tv_name=2131364149;
        public static int tv_progress=2131364166;
        public static int tv_right=2131364174;
        public static int tv_status=2131364179;
        public static int tv_time=2131364187;
        public static int tv_title_toast=2131364196;
        public static int tv_tt=2131364200;
        public static int tv_tt_bei=2131364201;
        public static int tv_xq=2131364203;
        public static int view_line_1=2131364229;
    }
    public static final class layout {
        private layout() {}
        public static int activity_cash_result=2131558430;
        public static int activity_clip_install=2131558431;
        public static int activity_clip_video=2131558432;
        public static int layout_cash_holder=2131558688;
        public static int layout_load_bg=2131558691;
        public static int toast_view=2131558934;
        public static int unregister_confirm_dialog=2131558942;
    }
    public static final class menu {
        private menu() {}
        public static int menu_item=2131689472;
    }
    public static final class string {
        private string() {}
        public static int clip_game_type_tip=2131951692;
    }
    public static final class style {
        private style() {}
        public static int check_box_zhuxiao=2132018346;
    }
}
