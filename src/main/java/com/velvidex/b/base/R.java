package com.velvidex.b.base;

public final class R {
	private R() {}

	/**
	 * 颜色
	 */
	public static final class color {
		private color() {}

		public static int black = 2131099691;
		public static int color_000300 = 2131099717;
		public static int color_003C00 = 2131099718;
		public static int color_036E29 = 2131099719;
		public static int color_0A045B = 2131099720;
		public static int color_0B8F0B = 2131099721;
		public static int color_0C1F3B = 2131099722;
		public static int color_1951A9 = 2131099723;
		public static int color_1DA2EA = 2131099724;
		public static int color_1F1818 = 2131099725;
		public static int color_1F7849 = 2131099726;
		public static int color_212121 = 2131099727;
		public static int color_234171 = 2131099728;
		public static int color_27292B = 2131099730;
		public static int color_2A1C13 = 2131099731;
		public static int color_2A68AC = 2131099732;
		public static int color_2B75D9 = 2131099733;
		public static int color_2C5C05 = 2131099734;
		public static int color_2E6021 = 2131099735;
		public static int color_31406B = 2131099736;
		public static int color_314489 = 2131099737;
		public static int color_3161B9 = 2131099738;
		public static int color_3175BF = 2131099739;
		public static int color_3783BA = 2131099741;
		public static int color_383838 = 2131099742;
		public static int color_3C3488 = 2131099743;
		public static int color_424242 = 2131099744;
		public static int color_438E19 = 2131099745;
		public static int color_483427 = 2131099746;
		public static int color_4C555C = 2131099747;
		public static int color_4D3423 = 2131099748;
		public static int color_605E5E = 2131099751;
		public static int color_616161 = 2131099752;
		public static int color_65A0BD = 2131099753;
		public static int color_6B7994 = 2131099754;
		public static int color_6D7073 = 2131099755;
		public static int color_701907 = 2131099756;
		public static int color_70554A = 2131099757;
		public static int color_71933B = 2131099758;
		public static int color_724546 = 2131099759;
		public static int color_765136 = 2131099760;
		public static int color_77572F = 2131099761;
		public static int color_79520A = 2131099762;
		public static int color_7DAA1D = 2131099763;
		public static int color_815A4E = 2131099764;
		public static int color_82322F = 2131099765;
		public static int color_84462E = 2131099766;
		public static int color_8A615F = 2131099768;
		public static int color_8E6255 = 2131099769;
		public static int color_8E664A = 2131099770;
		public static int color_8E8E8E = 2131099771;
		public static int color_8ECAE5 = 2131099772;
		public static int color_8F6457 = 2131099773;
		public static int color_901111 = 2131099774;
		public static int color_92153B = 2131099775;
		public static int color_946742 = 2131099776;
		public static int color_949393 = 2131099777;
		public static int color_952415 = 2131099778;
		public static int color_996257 = 2131099779;
		public static int color_997A6A = 2131099780;
		public static int color_9A4A61 = 2131099782;
		public static int color_9A9A9A = 2131099783;
		public static int color_9B5E45 = 2131099784;
		public static int color_9B7C66 = 2131099785;
		public static int color_9D5E46 = 2131099786;
		public static int color_9F615A = 2131099787;
		public static int color_A4978E = 2131099788;
		public static int color_A5574C = 2131099789;
		public static int color_A67D60 = 2131099790;
		public static int color_AAAAAA = 2131099791;
		public static int color_B1400F = 2131099792;
		public static int color_B2342D = 2131099793;
		public static int color_B3322B = 2131099794;
		public static int color_BD2E00 = 2131099795;
		public static int color_C16700 = 2131099796;
		public static int color_C26700 = 2131099797;
		public static int color_C4835D = 2131099798;
		public static int color_C4B6AF = 2131099799;
		public static int color_C52E0C = 2131099800;
		public static int color_C55911 = 2131099801;
		public static int color_C99461 = 2131099802;
		public static int color_D67308 = 2131099803;
		public static int color_E1C59E = 2131099804;
		public static int color_E2B071 = 2131099805;
		public static int color_ECF5FB = 2131099806;
		public static int color_EE1212 = 2131099807;
		public static int color_EFDFBC = 2131099808;
		public static int color_EFEDE9 = 2131099809;
		public static int color_F05641 = 2131099810;
		public static int color_F0CBB5 = 2131099811;
		public static int color_F0F0F0 = 2131099812;
		public static int color_F1E3C9 = 2131099813;
		public static int color_F3FDFF = 2131099814;
		public static int color_F5F1C9 = 2131099815;
		public static int color_F6F6E4 = 2131099816;
		public static int color_F7452E = 2131099817;
		public static int color_F7EBCA = 2131099818;
		public static int color_F92F4E = 2131099819;
		public static int color_F9D33C = 2131099820;
		public static int color_FA723C = 2131099821;
		public static int color_FCA06B = 2131099822;
		public static int color_FD4A22 = 2131099823;
		public static int color_FDAB76 = 2131099824;
		public static int color_FDFB71 = 2131099825;
		public static int color_FF2B2B = 2131099827;
		public static int color_FF4739 = 2131099828;
		public static int color_FF5800 = 2131099829;
		public static int color_FFB651 = 2131099830;
		public static int color_FFCC6E = 2131099831;
		public static int color_FFE400 = 2131099832;
		public static int color_FFE5C1 = 2131099833;
		public static int color_FFEBA5 = 2131099834;
		public static int color_FFF000 = 2131099835;
		public static int color_FFF8F1 = 2131099836;
		public static int color_FFFA72 = 2131099837;
		public static int color_FFFCF2 = 2131099838;
		public static int color_FFFDE8 = 2131099839;
		public static int color_FFFEE7 = 2131099840;
		public static int color_FFFEEE = 2131099841;
		public static int color_FFFFFF = 2131099842;
		public static int transparent = 2131100838;
		public static int white = 2131100850;
	}

	/**
	 * 资源
	 */
	public static final class drawable {
		private drawable() {}

		public static int ad_close2 = 2131230842;
		public static int ad_icon_tt_new = 2131230843;
		public static int bg_about = 2131230958;
		public static int bg_login_check_box = 2131230971;
		public static int bg_pop_hint = 2131230972;
		public static int bg_privacy_agree = 2131230973;
		public static int bg_privacy_dialog = 2131230974;
		public static int bg_real_account = 2131230975;
		public static int bg_real_input = 2131230976;
		public static int bg_toast = 2131230978;
		public static int bg_translucency = 2131230980;
		public static int drawable_loading = 2131231058;
		public static int ic_common_btn_false = 2131231131;
		public static int ic_common_btn_once = 2131231132;
		public static int ic_common_btn_true = 2131231133;
		public static int ic_launcher = 2131231141;
		public static int ic_splash_bottom = 2131231158;
		public static int login_16_up = 2131231379;
		public static int login_age_hint = 2131231380;
		public static int login_bg = 2131231381;
		public static int login_btn = 2131231382;
		public static int login_check_box_selected = 2131231383;
		public static int login_check_box_unselect = 2131231384;
		public static int login_title = 2131231385;
		public static int notification_btn = 2131231597;
		public static int notification_contain_ic_launcher = 2131231598;
		public static int notification_logo = 2131231600;
		public static int notification_no_ic_launcher = 2131231601;
		public static int selector_real_bt = 2131231805;
		public static int shape_blue_bt = 2131231808;
		public static int toast_bg = 2131231866;
		public static int toast_earn1 = 2131231867;
		public static int toast_earn2 = 2131231868;
		public static int toast_earn3 = 2131231869;
	}

	/**
	 * 字体
	 */
	public static final class font {
		private font() {}

		public static int use_one = 2131296258;
	}

	/**
	 * 标签
	 */
	public static final class id {
		private id() {}

		public static int about_app_name = 2131361806;
		public static int about_app_version = 2131361807;
		public static int about_company = 2131361808;
		public static int about_logo = 2131361809;
		public static int about_tv_right = 2131361810;
		public static int adFlag = 2131361874;
		public static int ad_action = 2131361875;
		public static int ad_container = 2131361879;
		public static int ad_desc = 2131361880;
		public static int ad_icon = 2131361881;
		public static int ad_image = 2131361882;
		public static int ad_title = 2131361888;
		public static int agreement = 2131361892;
		public static int bt_relogin = 2131361956;
		public static int editText_id_card = 2131362146;
		public static int editText_name = 2131362147;
		public static int gdt_ad_container = 2131362202;
		public static int gdt_mediaView = 2131362203;
		public static int image_container = 2131362320;
		public static int img_back = 2131362322;
		public static int immersion_toolbar = 2131362328;
		public static int iv_close = 2131362362;
		public static int loading_progress = 2131363059;
		public static int radiusLinearLayout = 2131363729;
		public static int sub_title = 2131363958;
		public static int tips = 2131364012;
		public static int title = 2131364013;
		public static int tv_agree_continue = 2131364109;
		public static int tv_content = 2131364123;
		public static int tv_privacy_content = 2131364164;
		public static int tv_real_name_auth = 2131364168;
		public static int tv_real_name_auth_tips = 2131364169;
	}

	/**
	 * 布局
	 */
	public static final class layout {
		private layout() {}

		public static int activity_about = 2131558428;
		public static int ad_container = 2131558439;
		public static int layout_real_name_auth_dialog = 2131558695;
		public static int layout_real_name_tip_dialog = 2131558696;
		public static int layout_relogin = 2131558697;
		public static int loading_alert = 2131558700;
		public static int toast_earn = 2131558930;
		public static int toast_earn1 = 2131558931;
		public static int toast_earn2 = 2131558932;
		public static int toast_earn3 = 2131558933;
	}

	/**
	 * 图标布局
	 */
	public static final class mipmap {
		private mipmap() {}

		public static int ic_launcher = 2131755011;
	}

	/**
	 * 文本
	 */
	public static final class string {
		private string() {}

		public static int about_company = 2131951643;
		public static int about_right = 2131951644;
		public static int about_user_agreement = 2131951646;
		public static int background = 2131951670;
		public static int empty = 2131951725;
		public static int first_content1 = 2131951731;
		public static int login_error = 2131951897;
		public static int login_guest = 2131951898;
		public static int login_hint = 2131951899;
		public static int login_wechat = 2131951901;
		public static int notify_tip = 2131952066;
		public static int real_tip = 2131952143;
		public static int right_age = 2131952144;
		public static int title = 2131952282;
	}

	/**
	 * 样式
	 */
	public static final class style {
		private style() {}

		public static int PopButtonOne = 2132017524;
		public static int login_check_box = 2132018356;
	}
}
