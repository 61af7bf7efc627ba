package com.dalrodor.camera;

public final class R {
    public static final class anim {
        public static int button_click = 0x7f03001a;
        public static int dialog_enter = 0x7f030022;
        public static int dialog_exit = 0x7f030023;
        public static int focusview_show = 0x7f030024;
        public static int slide_left_in = 0x7f030047;
        public static int slide_left_out = 0x7f030048;
        public static int slide_right_in = 0x7f030049;
        public static int slide_right_out = 0x7f03004a;

        private anim() {
        }
    }

    public static final class attr {
        public static int background = 0x7f01007d;
        public static int bg_line = 0x7f01009e;
        public static int bind_bg = 0x7f01009f;
        public static int check_false_bg = 0x7f0100de;
        public static int check_true_bg = 0x7f0100df;
        public static int colorAccent = 0x7f010122;
        public static int csb_activeEnable = 0x7f01017a;
        public static int csb_cornerPosition = 0x7f01017b;
        public static int csb_cornerRadius = 0x7f01017c;
        public static int csb_drawablePosition = 0x7f01017d;
        public static int csb_endColor = 0x7f01017e;
        public static int csb_fillColor = 0x7f01017f;
        public static int csb_orientation = 0x7f010180;
        public static int csb_pressedColor = 0x7f010181;
        public static int csb_shapeMode = 0x7f010182;
        public static int csb_startColor = 0x7f010183;
        public static int csb_strokeColor = 0x7f010184;
        public static int csb_strokeWidth = 0x7f010185;
        public static int focus_fail_id = 0x7f01022d;
        public static int focus_focusing_id = 0x7f01022e;
        public static int focus_success_id = 0x7f01022f;
        public static int launcher_bg = 0x7f0102a2;
        public static int launcher_content = 0x7f0102a3;
        public static int login_bg = 0x7f01030f;
        public static int login_close = 0x7f010310;
        public static int textColor = 0x7f0106d9;
        public static int text_bg_radius_25 = 0x7f0106ec;

        private attr() {
        }
    }

    public static final class color {
        public static int black = 0x7f050021;
        public static int colorAccent = 0x7f050037;
        public static int colorOnSecondary = 0x7f050038;
        public static int colorPrimary = 0x7f050039;
        public static int colorPrimaryDark = 0x7f05003a;
        public static int color_0256ff = 0x7f05003b;
        public static int color_199c9c9c = 0x7f05003c;
        public static int color_3c3c3c = 0x7f05003d;
        public static int color_3d3d3d = 0x7f05003e;
        public static int color_43c93e = 0x7f05003f;
        public static int color_590000 = 0x7f050040;
        public static int color_6c6c6c = 0x7f050041;
        public static int color_7fffff = 0x7f050042;
        public static int color_856bff = 0x7f050043;
        public static int color_999999 = 0x7f050044;
        public static int color_9c9c9c = 0x7f050045;
        public static int color_9d9d9d = 0x7f050046;
        public static int color_f2f2f2 = 0x7f050047;
        public static int color_fce006 = 0x7f050048;
        public static int color_ff6666 = 0x7f050049;
        public static int color_ffd916 = 0x7f05004a;
        public static int color_fff98d = 0x7f05004b;
        public static int white = 0x7f0502d0;
        public static int windowBackground = 0x7f0502d1;

        private color() {
        }
    }

    public static final class dimen {
        public static int dp_10 = 0x7f060091;
        public static int dp_15 = 0x7f060092;
        public static int dp_20 = 0x7f060093;
        public static int dp_25 = 0x7f060094;
        public static int dp_3 = 0x7f060095;
        public static int dp_30 = 0x7f060096;
        public static int dp_40 = 0x7f060098;
        public static int dp_45 = 0x7f060099;
        public static int dp_5 = 0x7f06009a;
        public static int dp_50 = 0x7f06009b;
        public static int dp_60 = 0x7f06009c;
        public static int dp_70 = 0x7f06009d;
        public static int dp_8 = 0x7f06009e;
        public static int sp_10 = 0x7f060300;
        public static int sp_11 = 0x7f060301;
        public static int sp_12 = 0x7f060302;
        public static int sp_13 = 0x7f060303;
        public static int sp_14 = 0x7f060304;
        public static int sp_15 = 0x7f060305;
        public static int sp_16 = 0x7f060306;
        public static int sp_17 = 0x7f060307;
        public static int sp_18 = 0x7f060308;
        public static int sp_19 = 0x7f060309;
        public static int sp_20 = 0x7f06030a;
        public static int sp_21 = 0x7f06030b;
        public static int sp_22 = 0x7f06030c;
        public static int sp_23 = 0x7f06030d;
        public static int sp_24 = 0x7f06030e;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bg_33ffffff_cor25 = 0x7f07007e;
        public static int bg_3cc6ed_lr_cor10 = 0x7f07007f;
        public static int bg_5080ee_lr_cor10 = 0x7f070080;
        public static int bg_7f000000_circle = 0x7f070081;
        public static int bg_7ffce006_circle = 0x7f070082;
        public static int bg_856bff_cor25 = 0x7f070083;
        public static int bg_856bff_cor4 = 0x7f070084;
        public static int bg_856bff_line_cor4 = 0x7f070085;
        public static int bg_999999_line_cor4 = 0x7f070086;
        public static int bg_d8d8d8_line_cor10 = 0x7f070087;
        public static int bg_ff6666_cor10 = 0x7f070088;
        public static int bg_ffd916_cor25 = 0x7f070089;
        public static int bg_fff4f4_cor10 = 0x7f07008a;
        public static int bg_fff98d_cor25 = 0x7f07008b;
        public static int bg_radiobutton = 0x7f07008c;
        public static int bg_radiobutton_txt = 0x7f07008d;
        public static int bg_watermark_normal = 0x7f07008e;
        public static int bg_watermark_selected = 0x7f07008f;
        public static int bg_white_cor10 = 0x7f070090;
        public static int bg_white_cor20 = 0x7f070091;
        public static int bg_white_cor5 = 0x7f070092;
        public static int bg_white_cor8 = 0x7f070093;
        public static int cursor_color = 0x7f07009e;
        public static int ic_launcher_background = 0x7f0700ab;
        public static int ic_launcher_foreground = 0x7f0700ac;
        public static int layer_progress_yellow_grey_28 = 0x7f0700b6;
        public static int layer_progress_z_grey_28 = 0x7f0700b7;
        public static int shape_190000_cor10 = 0x7f070136;
        public static int shape_856bff_cor = 0x7f070137;
        public static int shape_e14949_lb_cor25 = 0x7f070138;
        public static int shape_fce006_cor5 = 0x7f070139;
        public static int shape_ffd916_cor = 0x7f07013a;
        public static int shape_takephoto_cor = 0x7f07013b;
        public static int shape_white_cor15 = 0x7f07013c;
        public static int shape_white_lr_cor20 = 0x7f07013d;

        private drawable() {
        }
    }

    public static final class id {
        public static int LEFT_RIGHT = 0x7f080012;
        public static int TOP_BOTTOM = 0x7f08001f;
        public static int bind_phone_layout = 0x7f08007e;
        public static int bind_wx_layout = 0x7f08007f;
        public static int bottom = 0x7f080081;
        public static int bottom_layout = 0x7f080084;
        public static int brightnessLayout = 0x7f08008a;
        public static int btnGallery = 0x7f08008b;
        public static int cameraIndicator = 0x7f080090;
        public static int camera_layout = 0x7f080091;
        public static int cancelBtn = 0x7f080092;
        public static int content_layout = 0x7f0800b4;
        public static int drawerLayout = 0x7f0800de;
        public static int ed_code = 0x7f0800e4;
        public static int ed_phone = 0x7f0800e5;
        public static int focus_view = 0x7f080109;
        public static int gridHorizontal1 = 0x7f080114;
        public static int gridHorizontal2 = 0x7f080115;
        public static int gridVertical1 = 0x7f080116;
        public static int gridVertical2 = 0x7f080117;
        public static int groupGridLines = 0x7f080118;
        public static int ivLoginBg = 0x7f08013f;
        public static int ivWxLogin = 0x7f080141;
        public static int iv_album_coil = 0x7f080142;
        public static int iv_avatar = 0x7f080143;
        public static int iv_bg = 0x7f080144;
        public static int iv_brightness = 0x7f080145;
        public static int iv_cancel = 0x7f080146;
        public static int iv_clear_mark = 0x7f080147;
        public static int iv_close = 0x7f080148;
        public static int iv_close_login = 0x7f080149;
        public static int iv_flashlight = 0x7f08014a;
        public static int iv_launcher_content = 0x7f08014c;
        public static int iv_login_wx = 0x7f08014d;
        public static int iv_logo = 0x7f08014e;
        public static int iv_mark_title = 0x7f08014f;
        public static int iv_more = 0x7f080150;
        public static int iv_permiss_camera = 0x7f080151;
        public static int iv_permiss_location = 0x7f080152;
        public static int iv_permiss_save = 0x7f080153;
        public static int iv_switch_filter = 0x7f080154;
        public static int iv_switch_flash = 0x7f080155;
        public static int iv_switch_size = 0x7f080156;
        public static int iv_switch_time = 0x7f080157;
        public static int iv_take_photo = 0x7f080158;
        public static int iv_title = 0x7f080159;
        public static int iv_unsubscribe = 0x7f08015a;
        public static int iv_watermark = 0x7f08015b;
        public static int iv_weather = 0x7f08015c;
        public static int left = 0x7f080161;
        public static int line = 0x7f080165;
        public static int location_layout = 0x7f080175;
        public static int mPreviewView = 0x7f080179;
        public static int mRecyclerView = 0x7f08017a;
        public static int mTitleBar = 0x7f08017c;
        public static int multipleLayout = 0x7f0801cc;
        public static int nextBtn = 0x7f0801db;
        public static int openCameraBtn = 0x7f0801eb;
        public static int oval = 0x7f0801ee;
        public static int phoneLoginBtn = 0x7f0801fc;
        public static int phoneLoginLayout = 0x7f0801fd;
        public static int progressbar = 0x7f080205;
        public static int rectangle = 0x7f080221;
        public static int right = 0x7f080227;
        public static int rightLayout = 0x7f080228;
        public static int ring = 0x7f08022c;
        public static int save_layout = 0x7f080234;
        public static int top = 0x7f0802b8;
        public static int top_layout = 0x7f0802bc;
        public static int tvCameraTip = 0x7f0802c7;
        public static int tvCodeTitle = 0x7f0802c8;
        public static int tvCountDown = 0x7f0802c9;
        public static int tvId = 0x7f0802cc;
        public static int tvMultiple10x = 0x7f0802d0;
        public static int tvMultiple1x = 0x7f0802d1;
        public static int tvMultiple2x = 0x7f0802d2;
        public static int tvNickName = 0x7f0802d3;
        public static int tvOtherLoginType = 0x7f0802d5;
        public static int tvPhoneTitle = 0x7f0802d6;
        public static int tv_about = 0x7f0802d8;
        public static int tv_agree = 0x7f0802d9;
        public static int tv_agree_wx = 0x7f0802da;
        public static int tv_and = 0x7f0802db;
        public static int tv_and_wx = 0x7f0802dc;
        public static int tv_authority = 0x7f0802dd;
        public static int tv_bind_account = 0x7f0802de;
        public static int tv_bind_phone_title = 0x7f0802df;
        public static int tv_bind_wx_status = 0x7f0802e0;
        public static int tv_cancel = 0x7f0802e1;
        public static int tv_change_skin = 0x7f0802e2;
        public static int tv_channel = 0x7f0802e3;
        public static int tv_company = 0x7f0802e4;
        public static int tv_company_name = 0x7f0802e5;
        public static int tv_content = 0x7f0802e6;
        public static int tv_content2 = 0x7f0802e7;
        public static int tv_day = 0x7f0802e8;
        public static int tv_desc = 0x7f0802e9;
        public static int tv_disagree = 0x7f0802eb;
        public static int tv_hour = 0x7f0802ec;
        public static int tv_icon = 0x7f0802ed;
        public static int tv_lat = 0x7f0802ee;
        public static int tv_location = 0x7f0802ef;
        public static int tv_mark_title = 0x7f0802f0;
        public static int tv_ml = 0x7f0802f1;
        public static int tv_month = 0x7f0802f2;
        public static int tv_month_day = 0x7f0802f3;
        public static int tv_month_day_title = 0x7f0802f4;
        public static int tv_month_title = 0x7f0802f5;
        public static int tv_name = 0x7f0802f6;
        public static int tv_new_version = 0x7f0802f7;
        public static int tv_ok = 0x7f0802f8;
        public static int tv_permiss_camera_desc = 0x7f0802f9;
        public static int tv_permiss_camera_title = 0x7f0802fa;
        public static int tv_permiss_location_desc = 0x7f0802fb;
        public static int tv_permiss_location_title = 0x7f0802fc;
        public static int tv_permiss_save_title = 0x7f0802fd;
        public static int tv_permiss_svae_desc = 0x7f0802fe;
        public static int tv_phone_bind_status = 0x7f0802ff;
        public static int tv_policy = 0x7f080300;
        public static int tv_policy_wx = 0x7f080301;
        public static int tv_progress = 0x7f080302;
        public static int tv_protocol = 0x7f080304;
        public static int tv_protocol_wx = 0x7f080305;
        public static int tv_qd = 0x7f080306;
        public static int tv_qx = 0x7f080307;
        public static int tv_send_code = 0x7f080308;
        public static int tv_service = 0x7f080309;
        public static int tv_settings = 0x7f08030a;
        public static int tv_share = 0x7f08030b;
        public static int tv_switch_lens = 0x7f08030d;
        public static int tv_temperature = 0x7f08030e;
        public static int tv_time = 0x7f08030f;
        public static int tv_title = 0x7f080310;
        public static int tv_title_desc = 0x7f080311;
        public static int tv_type = 0x7f080312;
        public static int tv_unsubscribe = 0x7f080313;
        public static int tv_update = 0x7f080314;
        public static int tv_update_desc = 0x7f080315;
        public static int tv_update_title = 0x7f080316;
        public static int tv_user_id = 0x7f080317;
        public static int tv_version = 0x7f080318;
        public static int tv_version_code = 0x7f080319;
        public static int tv_version_name = 0x7f08031a;
        public static int tv_water_mark = 0x7f08031b;
        public static int tv_watermark_name = 0x7f08031c;
        public static int tv_weather = 0x7f08031d;
        public static int tv_week = 0x7f08031e;
        public static int tv_year = 0x7f08031f;
        public static int tv_yh = 0x7f080320;
        public static int tv_ys = 0x7f080321;
        public static int updateBtn = 0x7f080338;
        public static int view_line = 0x7f08033d;
        public static int view_line2 = 0x7f08033e;
        public static int view_line3 = 0x7f08033f;
        public static int view_line4 = 0x7f080340;
        public static int view_line5 = 0x7f080341;
        public static int view_top = 0x7f080343;
        public static int wxLoginBtn = 0x7f080356;
        public static int wx_login_layout = 0x7f080357;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_launcher = 0x7f0b001c;
        public static int dialog_bind_phone = 0x7f0b0031;
        public static int dialog_logout = 0x7f0b0032;
        public static int dialog_permiss = 0x7f0b0033;
        public static int dialog_privacy_policy = 0x7f0b0034;
        public static int dialog_unsubscribe_account = 0x7f0b0035;
        public static int dialog_update_verison = 0x7f0b0036;
        public static int dialog_watermark = 0x7f0b0037;
        public static int fragment_about = 0x7f0b0038;
        public static int fragment_authority = 0x7f0b0039;
        public static int fragment_bind_account = 0x7f0b003a;
        public static int fragment_login = 0x7f0b003b;
        public static int fragment_main = 0x7f0b003c;
        public static int fragment_settings = 0x7f0b003d;
        public static int layout_camera_view = 0x7f0b003e;
        public static int layout_water_mark_1 = 0x7f0b003f;
        public static int layout_water_mark_2 = 0x7f0b0040;
        public static int layout_water_mark_3 = 0x7f0b0041;
        public static int layout_water_mark_4 = 0x7f0b0042;
        public static int layout_water_mark_5 = 0x7f0b0043;
        public static int layout_water_mark_6 = 0x7f0b0044;
        public static int layout_water_mark_7 = 0x7f0b0045;
        public static int listitem_flash = 0x7f0b0046;
        public static int listitem_watermark = 0x7f0b0047;
        public static int listitem_watermark_tab = 0x7f0b0048;
        public static int popup_flash = 0x7f0b00a3;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int about_logo = 0x7f0e0000;
        public static int about_logo_today = 0x7f0e0001;
        public static int focus_focus_failed = 0x7f0e0002;
        public static int focus_focused = 0x7f0e0003;
        public static int focus_focusing = 0x7f0e0004;
        public static int ic_arrow_right = 0x7f0e0005;
        public static int ic_arrow_right_black = 0x7f0e0006;
        public static int ic_bind_account = 0x7f0e0007;
        public static int ic_bind_account_bg = 0x7f0e0008;
        public static int ic_bind_account_bg_z = 0x7f0e0009;
        public static int ic_brightness = 0x7f0e000a;
        public static int ic_cancel_white_dialog = 0x7f0e000b;
        public static int ic_check_false = 0x7f0e000c;
        public static int ic_check_false_z = 0x7f0e000d;
        public static int ic_check_true = 0x7f0e000e;
        public static int ic_check_true_z = 0x7f0e000f;
        public static int ic_close_dialog = 0x7f0e0010;
        public static int ic_code = 0x7f0e0011;
        public static int ic_default_avatar = 0x7f0e0012;
        public static int ic_default_img = 0x7f0e0013;
        public static int ic_filter = 0x7f0e0014;
        public static int ic_flash_changliang_normal = 0x7f0e0015;
        public static int ic_flash_changliang_selected = 0x7f0e0016;
        public static int ic_flash_changliang_selected_z = 0x7f0e0017;
        public static int ic_flash_changliang_white_selected = 0x7f0e0018;
        public static int ic_flash_close = 0x7f0e0019;
        public static int ic_flash_dakai_normal = 0x7f0e001a;
        public static int ic_flash_dakai_selected = 0x7f0e001b;
        public static int ic_flash_dakai_selected_z = 0x7f0e001c;
        public static int ic_flash_dakai_white_selected = 0x7f0e001d;
        public static int ic_flash_guanbi_normal = 0x7f0e001e;
        public static int ic_flash_guanbi_selected = 0x7f0e001f;
        public static int ic_flash_guanbi_selected_z = 0x7f0e0020;
        public static int ic_flash_yejian_normal = 0x7f0e0021;
        public static int ic_flash_yejian_selected = 0x7f0e0022;
        public static int ic_flash_yejian_selected_z = 0x7f0e0023;
        public static int ic_flash_yejian_white_selected = 0x7f0e0024;
        public static int ic_flash_zidong_normal = 0x7f0e0025;
        public static int ic_flash_zidong_selected = 0x7f0e0026;
        public static int ic_flash_zidong_selected_z = 0x7f0e0027;
        public static int ic_flash_zidong_white_selected = 0x7f0e0028;
        public static int ic_flashlight_normal = 0x7f0e0029;
        public static int ic_flashlight_selected = 0x7f0e002a;
        public static int ic_focusing = 0x7f0e002b;
        public static int ic_gou = 0x7f0e002c;
        public static int ic_launch = 0x7f0e002d;
        public static int ic_launch_content = 0x7f0e002e;
        public static int ic_launch_content_z = 0x7f0e002f;
        public static int ic_launcher_bg = 0x7f0e0030;
        public static int ic_launcher_bg_z = 0x7f0e0031;
        public static int ic_login_bg = 0x7f0e0032;
        public static int ic_login_bg_z = 0x7f0e0033;
        public static int ic_login_close = 0x7f0e0034;
        public static int ic_login_close_z = 0x7f0e0035;
        public static int ic_mark_clean = 0x7f0e0036;
        public static int ic_mark_package = 0x7f0e0037;
        public static int ic_more = 0x7f0e0038;
        public static int ic_permiss_camera = 0x7f0e0039;
        public static int ic_permiss_camera_gray = 0x7f0e003a;
        public static int ic_permiss_camera_z = 0x7f0e003b;
        public static int ic_permiss_location = 0x7f0e003c;
        public static int ic_permiss_location_gray = 0x7f0e003d;
        public static int ic_permiss_location_z = 0x7f0e003e;
        public static int ic_permiss_save = 0x7f0e003f;
        public static int ic_permiss_save_gray = 0x7f0e0040;
        public static int ic_permiss_save_z = 0x7f0e0041;
        public static int ic_permiss_title = 0x7f0e0042;
        public static int ic_phone = 0x7f0e0043;
        public static int ic_phone_bind = 0x7f0e0044;
        public static int ic_phone_login = 0x7f0e0045;
        public static int ic_phone_login_z = 0x7f0e0046;
        public static int ic_service = 0x7f0e0047;
        public static int ic_settings = 0x7f0e0048;
        public static int ic_share_app = 0x7f0e0049;
        public static int ic_size = 0x7f0e004a;
        public static int ic_size_1_1_normal = 0x7f0e004b;
        public static int ic_size_1_1_selected = 0x7f0e004c;
        public static int ic_size_1_1_selected_z = 0x7f0e004d;
        public static int ic_size_1_1_white = 0x7f0e004e;
        public static int ic_size_3_4_normal = 0x7f0e004f;
        public static int ic_size_3_4_selected = 0x7f0e0050;
        public static int ic_size_3_4_selected_z = 0x7f0e0051;
        public static int ic_size_3_4_white = 0x7f0e0052;
        public static int ic_size_9_16_normal = 0x7f0e0053;
        public static int ic_size_9_16_selected = 0x7f0e0054;
        public static int ic_size_9_16_selected_z = 0x7f0e0055;
        public static int ic_size_9_16_white = 0x7f0e0056;
        public static int ic_size_all_normal = 0x7f0e0057;
        public static int ic_size_all_selected = 0x7f0e0058;
        public static int ic_size_all_selected_z = 0x7f0e0059;
        public static int ic_size_all_white = 0x7f0e005a;
        public static int ic_switch_camera = 0x7f0e005b;
        public static int ic_time = 0x7f0e005c;
        public static int ic_timer_10_normal = 0x7f0e005d;
        public static int ic_timer_10_selected = 0x7f0e005e;
        public static int ic_timer_10_selected_z = 0x7f0e005f;
        public static int ic_timer_10_white = 0x7f0e0060;
        public static int ic_timer_20_normal = 0x7f0e0061;
        public static int ic_timer_20_selected = 0x7f0e0062;
        public static int ic_timer_20_selected_z = 0x7f0e0063;
        public static int ic_timer_20_white = 0x7f0e0064;
        public static int ic_timer_5_normal = 0x7f0e0065;
        public static int ic_timer_5_selected = 0x7f0e0066;
        public static int ic_timer_5_selected_z = 0x7f0e0067;
        public static int ic_timer_5_white = 0x7f0e0068;
        public static int ic_timer_close_normal = 0x7f0e0069;
        public static int ic_timer_close_selected = 0x7f0e006a;
        public static int ic_timer_close_selected_z = 0x7f0e006b;
        public static int ic_unsubscribe = 0x7f0e006c;
        public static int ic_update_version_bg = 0x7f0e006d;
        public static int ic_update_version_bg_z = 0x7f0e006e;
        public static int ic_water_mark_clear = 0x7f0e006f;
        public static int ic_watermark = 0x7f0e0070;
        public static int ic_watermark1 = 0x7f0e0071;
        public static int ic_watermark2 = 0x7f0e0072;
        public static int ic_watermark3 = 0x7f0e0073;
        public static int ic_watermark4 = 0x7f0e0074;
        public static int ic_watermark5 = 0x7f0e0075;
        public static int ic_watermark6 = 0x7f0e0076;
        public static int ic_watermark7 = 0x7f0e0077;
        public static int ic_weather_cloud = 0x7f0e0078;
        public static int ic_weather_fog = 0x7f0e0079;
        public static int ic_weather_rain = 0x7f0e007a;
        public static int ic_weather_snow = 0x7f0e007b;
        public static int ic_weather_sunny = 0x7f0e007c;
        public static int ic_weather_thunderstorm = 0x7f0e007d;
        public static int ic_weather_wind = 0x7f0e007e;
        public static int ic_weather_yin = 0x7f0e007f;
        public static int ic_wx_bind = 0x7f0e0080;
        public static int ic_wx_login = 0x7f0e0081;
        public static int ic_wx_login_small = 0x7f0e0082;
        public static int logo = 0x7f0e0083;
        public static int today_logo = 0x7f0e0088;
        public static int update_bg = 0x7f0e0089;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int shutter_sound = 0x7f100000;

        private raw() {
        }
    }

    public static final class string {
        public static int agree_txt = 0x7f110036;
        public static int app_name = 0x7f110038;
        public static int cert_code = 0x7f110052;
        public static int check_version_ing = 0x7f110056;
        public static int click_location = 0x7f110058;
        public static int click_login = 0x7f110059;
        public static int default_user_name = com.dalrodor.mswmkca.R.string.default_user_name;
        public static int curr_new_version = 0x7f11005a;
        public static int disagree_txt = 0x7f11005b;
        public static int exit_app = 0x7f110067;
        public static int get_cert_code = 0x7f11006c;
        public static int get_share_content_empty = 0x7f11006d;
        public static int input_cert_code = 0x7f110072;
        public static int input_phone = 0x7f110073;
        public static int loading_txt = 0x7f110078;
        public static int log_out = 0x7f110079;
        public static int login = 0x7f11007a;
        public static int over = 0x7f1100dd;
        public static int permiss_camera_no = 0x7f1100e3;
        public static int permiss_location_no = 0x7f1100e4;
        public static int permiss_ok = 0x7f1100e5;
        public static int phone_title = 0x7f1100e6;
        public static int policy_content = 0x7f1100e7;
        public static int share_success = 0x7f1100ee;
        public static int start_camera_fail = 0x7f110102;
        public static int update_txt = 0x7f11010a;
        public static int version_txt = 0x7f11010b;
        public static int wx_login = 0x7f11010c;

        private string() {
        }
    }

    public static final class style {
        public static int StyleLeftRightAnimation = 2131886567;
        public static int Theme_DevconCamera = 2131886723;
        public static int Theme_DevconCamera_skin1 = 2131886724;
        public static int dialog_bottom = 2131887285;

        private style() {
        }
    }

    public static final class styleable {
        public static int CommonShapeButton_csb_activeEnable = 0;
        public static int CommonShapeButton_csb_cornerPosition = 1;
        public static int CommonShapeButton_csb_cornerRadius = 2;
        public static int CommonShapeButton_csb_drawablePosition = 3;
        public static int CommonShapeButton_csb_endColor = 4;
        public static int CommonShapeButton_csb_fillColor = 5;
        public static int CommonShapeButton_csb_orientation = 6;
        public static int CommonShapeButton_csb_pressedColor = 7;
        public static int CommonShapeButton_csb_shapeMode = 8;
        public static int CommonShapeButton_csb_startColor = 9;
        public static int CommonShapeButton_csb_strokeColor = 10;
        public static int CommonShapeButton_csb_strokeWidth = 11;
        public static int FocusImageView_focus_fail_id = 0;
        public static int FocusImageView_focus_focusing_id = 1;
        public static int FocusImageView_focus_success_id = 2;

        public static int[] CommonShapeButton = {2130772346, 2130772347, 2130772348, 2130772349, 2130772350, 2130772351, 2130772352, 2130772353, 2130772354, 2130772355, 2130772356, 2130772357};

        public static int[] FocusImageView = {2130772525, 2130772526, 2130772527};

        private styleable() {
        }
    }

    public static final class xml {
        public static int filepath_data = 0x7f140002;

        private xml() {
        }
    }

    private R() {
    }
}
