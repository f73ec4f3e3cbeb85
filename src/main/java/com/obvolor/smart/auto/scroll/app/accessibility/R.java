package com.obvolor.smart.auto.scroll.app.accessibility;

public final class R {

    public static final class array {

        public static final int com_google_android_gms_fonts_certs = 0x7f030002;
        public static final int com_google_android_gms_fonts_certs_dev = 0x7f030003;
        public static final int com_google_android_gms_fonts_certs_prod = 0x7f030004;
    }

    public static final class drawable {

        public static final int app_icon = 0x7f08010d;
        public static final int app_icon_round = 0x7f08010e;
        public static final int app_icon_square = 0x7f08010f;
        public static final int button_bg = 0x7f08019a;
        public static final int button_premium_bg = 0x7f08019b;
        public static final int custom_check_box = 0x7f0801c6;
        public static final int custom_round_checkbox = 0x7f0801c7;
        public static final int custom_thumb = 0x7f0801c8;
        public static final int edit_text_bg = 0x7f0801cf;
        public static final int floating_window_bg = 0x7f0801d2;
        public static final int how_to_use_bg = 0x7f0801d7;
        public static final int ic_accessibility = 0x7f0801d8;
        public static final int ic_accessibility_imageview = 0x7f0801d9;
        public static final int ic_add_apps = 0x7f0801da;
        public static final int ic_app_info = 0x7f0801db;
        public static final int ic_arrow = 0x7f0801dc;
        public static final int ic_back = 0x7f0801de;
        public static final int ic_blue_close = 0x7f0801df;
        public static final int ic_blue_hand = 0x7f0801e0;
        public static final int ic_blue_home = 0x7f0801e1;
        public static final int ic_blue_maximize = 0x7f0801e2;
        public static final int ic_blue_minimize = 0x7f0801e3;
        public static final int ic_blue_minus = 0x7f0801e4;
        public static final int ic_blue_next = 0x7f0801e5;
        public static final int ic_blue_off = 0x7f0801e6;
        public static final int ic_blue_on = 0x7f0801e7;
        public static final int ic_blue_plus = 0x7f0801e8;
        public static final int ic_blue_previous = 0x7f0801e9;
        public static final int ic_blue_text_bg = 0x7f0801ea;
        public static final int ic_btn_premium = 0x7f0801eb;
        public static final int ic_check_checkbox = 0x7f0801ec;
        public static final int ic_close = 0x7f0801ef;
        public static final int ic_close_purple = 0x7f0801f0;
        public static final int ic_default_theme = 0x7f0801f1;
        public static final int ic_empty_star = 0x7f0801f9;
        public static final int ic_exit = 0x7f0801fa;
        public static final int ic_exit_dialog = 0x7f0801fb;
        public static final int ic_face_five_star = 0x7f0801fc;
        public static final int ic_face_four_star = 0x7f0801fd;
        public static final int ic_face_one_star = 0x7f0801fe;
        public static final int ic_face_three_star = 0x7f0801ff;
        public static final int ic_face_two_star = 0x7f080200;
        public static final int ic_facebook = 0x7f080201;
        public static final int ic_features = 0x7f080202;
        public static final int ic_filled_star = 0x7f080203;
        public static final int ic_gradiant_green_maximize = 0x7f080204;
        public static final int ic_green_close = 0x7f080205;
        public static final int ic_green_hand = 0x7f080206;
        public static final int ic_green_home = 0x7f080207;
        public static final int ic_green_minimize = 0x7f080208;
        public static final int ic_green_minus = 0x7f080209;
        public static final int ic_green_next = 0x7f08020a;
        public static final int ic_green_off = 0x7f08020b;
        public static final int ic_green_on = 0x7f08020c;
        public static final int ic_green_plus = 0x7f08020d;
        public static final int ic_green_previous = 0x7f08020e;
        public static final int ic_green_text_bg = 0x7f08020f;
        public static final int ic_hand = 0x7f080210;
        public static final int ic_hand_purple = 0x7f080211;
        public static final int ic_home_app = 0x7f080212;
        public static final int ic_home_purple = 0x7f080213;
        public static final int ic_how_use_app = 0x7f080214;
        public static final int ic_insta_premium_small = 0x7f080216;
        public static final int ic_instagram = 0x7f080217;
        public static final int ic_launcher_background = 0x7f080219;
        public static final int ic_launcher_foreground = 0x7f08021a;
        public static final int ic_life_time_premium = 0x7f08021b;
        public static final int ic_maximize = 0x7f08021f;
        public static final int ic_minimize = 0x7f080220;
        public static final int ic_minimize_purple = 0x7f080221;
        public static final int ic_minus = 0x7f080222;
        public static final int ic_minus_purple = 0x7f080223;
        public static final int ic_next = 0x7f080228;
        public static final int ic_next_purple = 0x7f080229;
        public static final int ic_no_ads = 0x7f08022a;
        public static final int ic_no_ads_btn = 0x7f08022b;
        public static final int ic_notifications = 0x7f08022c;
        public static final int ic_off = 0x7f08022d;
        public static final int ic_off_purple = 0x7f08022e;
        public static final int ic_on = 0x7f08022f;
        public static final int ic_on_boarding_1 = 0x7f080230;
        public static final int ic_on_boarding_2 = 0x7f080231;
        public static final int ic_on_boarding_3 = 0x7f080232;
        public static final int ic_on_purple = 0x7f080233;
        public static final int ic_orange_close = 0x7f080234;
        public static final int ic_orange_hand = 0x7f080235;
        public static final int ic_orange_home = 0x7f080236;
        public static final int ic_orange_maximize = 0x7f080237;
        public static final int ic_orange_minimize = 0x7f080238;
        public static final int ic_orange_minus = 0x7f080239;
        public static final int ic_orange_next = 0x7f08023a;
        public static final int ic_orange_off = 0x7f08023b;
        public static final int ic_orange_on = 0x7f08023c;
        public static final int ic_orange_plus = 0x7f08023d;
        public static final int ic_orange_previous = 0x7f08023e;
        public static final int ic_orange_text_bg = 0x7f08023f;
        public static final int ic_overlay = 0x7f080240;
        public static final int ic_overlay_imageview = 0x7f080241;
        public static final int ic_phone = 0x7f080242;
        public static final int ic_plus = 0x7f080243;
        public static final int ic_plus_purple = 0x7f080244;
        public static final int ic_premium_round = 0x7f080245;
        public static final int ic_premium_screen_bg = 0x7f080246;
        public static final int ic_previous = 0x7f080247;
        public static final int ic_previous_purple = 0x7f080248;
        public static final int ic_red_close = 0x7f08024b;
        public static final int ic_red_hand = 0x7f08024c;
        public static final int ic_red_home = 0x7f08024d;
        public static final int ic_red_maximize = 0x7f08024e;
        public static final int ic_red_minimize = 0x7f08024f;
        public static final int ic_red_minus = 0x7f080250;
        public static final int ic_red_next = 0x7f080251;
        public static final int ic_red_off = 0x7f080252;
        public static final int ic_red_on = 0x7f080253;
        public static final int ic_red_plus = 0x7f080254;
        public static final int ic_red_previous = 0x7f080255;
        public static final int ic_red_text_bg = 0x7f080256;
        public static final int ic_reddit = 0x7f080257;
        public static final int ic_round_checkbox = 0x7f080258;
        public static final int ic_round_uncheckbox = 0x7f080259;
        public static final int ic_secod_premium = 0x7f08025b;
        public static final int ic_splash_screen_bg = 0x7f08025c;
        public static final int ic_support = 0x7f08025f;
        public static final int ic_switch_off = 0x7f080260;
        public static final int ic_switch_on = 0x7f080261;
        public static final int ic_theme = 0x7f080262;
        public static final int ic_theme_dark_blue = 0x7f080263;
        public static final int ic_theme_gradiant_blue = 0x7f080264;
        public static final int ic_theme_gradiant_green = 0x7f080265;
        public static final int ic_theme_gradiant_orange = 0x7f080266;
        public static final int ic_theme_gradiant_pink = 0x7f080267;
        public static final int ic_theme_gradiant_yellow = 0x7f080268;
        public static final int ic_theme_green = 0x7f080269;
        public static final int ic_theme_multi_color = 0x7f08026a;
        public static final int ic_theme_multi_color_bg = 0x7f08026b;
        public static final int ic_theme_multi_color_minimize_bg = 0x7f08026c;
        public static final int ic_theme_purple = 0x7f08026d;
        public static final int ic_theme_red = 0x7f08026e;
        public static final int ic_theme_yellow = 0x7f08026f;
        public static final int ic_tiktok = 0x7f080270;
        public static final int ic_uncheck_checkbox = 0x7f080271;
        public static final int ic_watch = 0x7f080273;
        public static final int ic_yellow_close = 0x7f080274;
        public static final int ic_yellow_hand = 0x7f080275;
        public static final int ic_yellow_home = 0x7f080276;
        public static final int ic_yellow_maximize = 0x7f080277;
        public static final int ic_yellow_minimize = 0x7f080278;
        public static final int ic_yellow_minus = 0x7f080279;
        public static final int ic_yellow_next = 0x7f08027a;
        public static final int ic_yellow_off = 0x7f08027b;
        public static final int ic_yellow_plus = 0x7f08027c;
        public static final int ic_yellow_previous = 0x7f08027d;
        public static final int ic_yellow_text_bg = 0x7f08027e;
        public static final int ic_youtube = 0x7f08027f;
        public static final int ic_youtube_premium_small = 0x7f080280;
        public static final int premium_button_bg = 0x7f080358;
        public static final int purple_theme_text_bg = 0x7f080359;
        public static final int start_service_button_bg = 0x7f080363;
        public static final int theme_dark_blue = 0x7f080365;
        public static final int theme_dark_blue_minimize_layout_bg = 0x7f080366;
        public static final int theme_gradiant_pink = 0x7f080367;
        public static final int theme_gradiant_yellow = 0x7f080368;
        public static final int theme_gradiant_yellow_minimize_layout_bg = 0x7f080369;
        public static final int theme_green = 0x7f08036a;
        public static final int theme_green_minimize_layout_bg = 0x7f08036b;
        public static final int theme_pink_minimize_layout_bg = 0x7f08036c;
        public static final int toolbar_color = 0x7f08036d;
    }

    public static final class color {

        public static final int DashboardBackgroundColor = 0x7f060000;
        public static final int app_actionbar_color = 0x7f060026;
        public static final int app_background_color = 0x7f060027;
        public static final int app_theme_color = 0x7f060028;
        public static final int black = 0x7f060045;
        public static final int button_color = 0x7f060051;
        public static final int checkbox_checked_color = 0x7f060058;
        public static final int checkbox_unchecked_color = 0x7f060059;
        public static final int custom_switch_track_off_color = 0x7f06007d;
        public static final int custom_switch_track_on_color = 0x7f06007e;
        public static final int dark_bg = 0x7f06035d;
        public static final int my_color = 0x7f0602fd;
        public static final int my_track_colors = 0x7f0602fe;
        public static final int permission_track_colors = 0x7f060302;
        public static final int premiumScreenStatusBarColor = 0x7f060303;
        public static final int purple_200 = 0x7f06030c;
        public static final int purple_500 = 0x7f06030d;
        public static final int purple_700 = 0x7f06030e;
        public static final int rate_us_button = 0x7f060310;
        public static final int statusBarColor = 0x7f060317;
        public static final int teal_200 = 0x7f06031f;
        public static final int teal_700 = 0x7f060320;
        public static final int thumb_colors = 0x7f060323;
        public static final int white = 0x7f06035c;
    }

    public static final class font {

        public static final int cretype_artico = 0x7f090000;
        public static final int cretype_artico_bold = 0x7f090001;
        public static final int cretype_artico_extrabold = 0x7f090002;
        public static final int cretype_artico_medium = 0x7f090003;
    }

    public static final class id {

        public static final int accessibilityImageView = 0x7f0a0020;
        public static final int accessibilityPermissionSwitch = 0x7f0a0021;
        public static final int adBannerView = 0x7f0a005b;
        public static final int appCheckBox = 0x7f0a00a5;
        public static final int appSwitch = 0x7f0a00a6;
        public static final int btnAccessibilityPermission = 0x7f0a00dd;
        public static final int btnClose = 0x7f0a00df;
        public static final int btnGetPremium = 0x7f0a00e1;
        public static final int btnHowToUse = 0x7f0a00e2;
        public static final int btnNext = 0x7f0a00e3;
        public static final int btnNo = 0x7f0a00e4;
        public static final int btnOverlayPermission = 0x7f0a00e5;
        public static final int btnPremium = 0x7f0a00e6;
        public static final int btnPremiumm = 0x7f0a00e7;
        public static final int btnRate = 0x7f0a00e8;
        public static final int btnStartService = 0x7f0a00e9;
        public static final int btnYes = 0x7f0a00ea;
        public static final int clMain = 0x7f0a0107;
        public static final int clMainGreen = 0x7f0a0108;
        public static final int clTimer = 0x7f0a0109;
        public static final int cvAddAaPs = 0x7f0a0132;
        public static final int cvAddAppList = 0x7f0a0133;
        public static final int cvFeatures = 0x7f0a0134;
        public static final int cvTheme = 0x7f0a0135;
        public static final int cvTimer = 0x7f0a0136;
        public static final int cvYoutube = 0x7f0a0137;
        public static final int etInputNumbers = 0x7f0a0169;
        public static final int ivAppIcon = 0x7f0a01d2;
        public static final int ivAppImage = 0x7f0a01d3;
        public static final int ivBack = 0x7f0a01d4;
        public static final int ivClose = 0x7f0a01d5;
        public static final int ivEitDialog = 0x7f0a01d6;
        public static final int ivFaceImage = 0x7f0a01d7;
        public static final int ivHand = 0x7f0a01d8;
        public static final int ivHomeApp = 0x7f0a01d9;
        public static final int ivMaximize = 0x7f0a01da;
        public static final int ivMinimize = 0x7f0a01db;
        public static final int ivMinus = 0x7f0a01dc;
        public static final int ivNext = 0x7f0a01dd;
        public static final int ivOnBoarding1 = 0x7f0a01de;
        public static final int ivOnBoarding2 = 0x7f0a01df;
        public static final int ivOnBoarding3 = 0x7f0a01e0;
        public static final int ivPlay = 0x7f0a01e1;
        public static final int ivPlus = 0x7f0a01e2;
        public static final int ivPremium = 0x7f0a01e3;
        public static final int ivPrevious = 0x7f0a01e4;
        public static final int ivWatch = 0x7f0a01e5;
        public static final int iv_app_image = 0x7f0a01e6;
        public static final int iv_premium = 0x7f0a01e8;
        public static final int llClose = 0x7f0a0202;
        public static final int llHand = 0x7f0a0203;
        public static final int llHome = 0x7f0a0204;
        public static final int llMain = 0x7f0a0205;
        public static final int llMaximize = 0x7f0a0206;
        public static final int llMinimize = 0x7f0a0207;
        public static final int llMinus = 0x7f0a0208;
        public static final int llNext = 0x7f0a0209;
        public static final int llOf = 0x7f0a020a;
        public static final int llPlus = 0x7f0a020b;
        public static final int llPrevious = 0x7f0a020c;
        public static final int llTitle = 0x7f0a020d;
        public static final int llToolbar = 0x7f0a020e;
        public static final int lvSelectedApp = 0x7f0a0212;
        public static final int minimizeCustomView = 0x7f0a02d3;
        public static final int navigation_option_1 = 0x7f0a030b;
        public static final int navigation_option_2 = 0x7f0a030c;
        public static final int overlayImageView = 0x7f0a0322;
        public static final int overlayPermissionSwitch = 0x7f0a0323;
        public static final int progressBar = 0x7f0a033c;
        public static final int rbDarkBlueTheme = 0x7f0a0343;
        public static final int rbDefaultTheme = 0x7f0a0344;
        public static final int rbGradiantBlueTheme = 0x7f0a0345;
        public static final int rbGradiantGreenTheme = 0x7f0a0346;
        public static final int rbGradiantOrangeTheme = 0x7f0a0347;
        public static final int rbGradiantPinkTheme = 0x7f0a0348;
        public static final int rbGradiantYellowTheme = 0x7f0a0349;
        public static final int rbGreenTheme = 0x7f0a034a;
        public static final int rbMultiColorTheme = 0x7f0a034b;
        public static final int rbPurpleTheme = 0x7f0a034c;
        public static final int rbRedTheme = 0x7f0a034d;
        public static final int rbYellowTheme = 0x7f0a034e;
        public static final int rvAddApp = 0x7f0a0361;
        public static final int srbRate = 0x7f0a03b7;
        public static final int tvAppName = 0x7f0a052d;
        public static final int tvAutoScroll = 0x7f0a052e;
        public static final int tvAware = 0x7f0a052f;
        public static final int tvCancel = 0x7f0a0530;
        public static final int tvContent = 0x7f0a0531;
        public static final int tvExpression = 0x7f0a0532;
        public static final int tvFeedbackTitle = 0x7f0a0533;
        public static final int tvInputSeconds = 0x7f0a0534;
        public static final int tvNeedTwoPermission = 0x7f0a0535;
        public static final int tvQuicklyScrolling = 0x7f0a0536;
        public static final int tvScrollTheme = 0x7f0a0537;
        public static final int tvScrollWidget = 0x7f0a0538;
        public static final int tvSkip = 0x7f0a0539;
        public static final int tvTimer = 0x7f0a053a;
        public static final int tvToUSeTheApp = 0x7f0a053b;
        public static final int tvTryAutoScroll = 0x7f0a053c;
        public static final int tv_app_name = 0x7f0a053d;
        public static final int textView10 = 0x7f0a03e1;
        public static final int videoView = 0x7f0a0550;
        public static final int viewPager = 0x7f0a0553;
        public static final int worm_dots_indicator = 0x7f0a056a;
    }

    public static final class layout {

        public static final int activity_accessibility_permission_screen = 0x7f0d001c;
        public static final int activity_add_app_screen = 0x7f0d001d;
        public static final int activity_dashboard_screen = 0x7f0d001e;
        public static final int activity_on_boarding_screen = 0x7f0d0020;
        public static final int activity_overlay_permission_screen = 0x7f0d0021;
        public static final int activity_premium_screen = 0x7f0d0022;
        public static final int activity_select_theme_screen = 0x7f0d0023;
        public static final int activity_splash_screen = 0x7f0d0024;
        public static final int app_list_layout = 0x7f0d0026;
        public static final int dialog_exit_with_native_ad = 0x7f0d007c;
        public static final int dialog_rate = 0x7f0d007f;
        public static final int floating_window_layout = 0x7f0d0086;
        public static final int fragment_on_boarding1 = 0x7f0d0087;
        public static final int fragment_on_boarding2 = 0x7f0d0088;
        public static final int fragment_on_boarding3 = 0x7f0d0089;
        public static final int how_to_use_app_dialog = 0x7f0d008a;
        public static final int item_list_layout = 0x7f0d008b;
        public static final int minimize_layout_item = 0x7f0d00eb;
        public static final int theme_blue_minimze_layout_item = 0x7f0d0125;
        public static final int theme_dark_blue_floating_window_layout = 0x7f0d0126;
        public static final int theme_dark_blue_minimze_layout_item = 0x7f0d0127;
        public static final int theme_gradiant_blue_floating_window_layout = 0x7f0d0128;
        public static final int theme_gradiant_green_floating_window_layout = 0x7f0d0129;
        public static final int theme_gradiant_green_minimze_layout_item = 0x7f0d012a;
        public static final int theme_gradiant_pink_floating_window_layout = 0x7f0d012b;
        public static final int theme_gradiant_pink_minimze_layout_item = 0x7f0d012c;
        public static final int theme_gradiant_yellow_floating_window_layout = 0x7f0d012d;
        public static final int theme_gradiant_yellow_minimze_layout_item = 0x7f0d012e;
        public static final int theme_green_floating_window_layout = 0x7f0d012f;
        public static final int theme_green_minimze_layout_item = 0x7f0d0130;
        public static final int theme_multi_color_floating_window_layout = 0x7f0d0131;
        public static final int theme_multi_color_minimze_layout_item = 0x7f0d0132;
        public static final int theme_orange_floating_window_layout = 0x7f0d0133;
        public static final int theme_orange_minimze_layout_item = 0x7f0d0134;
        public static final int theme_purple_floating_window_layout = 0x7f0d0135;
        public static final int theme_purple_minimze_layout_item = 0x7f0d0136;
        public static final int theme_red_floating_window_layout = 0x7f0d0137;
        public static final int theme_red_minimze_layout_item = 0x7f0d0138;
        public static final int theme_yellow_floating_window_layout = 0x7f0d0139;
        public static final int theme_yellow_minimze_layout_item = 0x7f0d013a;
    }

    public static final class menu {

        public static final int bottom_navigation_menu = 0x7f0f0000;
    }

    public static final class mipmap {

        public static final int ic_launcher = 0x7f100000;
        public static final int ic_launcher_foreground = 0x7f100001;
        public static final int ic_launcher_round = 0x7f100002;
    }

    public static final class raw {

        public static final int accessibility_permission = 0x7f120000;
        public static final int overlay_permission = 0x7f120006;
    }

    public static final class string {

        public static final int App_Name = 0x7f130000;
        public static final int access_any_upcoming_features = 0x7f13001c;
        public static final int access_upcoming_features = 0x7f13001d;
        public static final int accessibility_permission = 0x7f13001e;
        public static final int accessibility_permission_info = 0x7f13001f;
        public static final int accessibility_service_label = 0x7f130020;
        public static final int add_application = 0x7f130022;
        public static final int add_apps = 0x7f130023;
        public static final int app_not_running_consent_dialog_dismiss = 0x7f130285;
        public static final int app_name = 0x7f13005d;
        public static final int are_you_sure_yo_want_to_exit_app = 0x7f13007e;
        public static final int auto_scroll = 0x7f130080;
        public static final int auto_scroll_for_tik_tok = 0x7f130081;
        public static final int billing_client_not_ready = 0x7f130094;
        public static final int cancel = 0x7f13009f;
        public static final int choose_your_subscription = 0x7f1300a3;
        public static final int close = 0x7f1300a5;
        public static final int color_alpha_35 = 0x7f1300a6;
        public static final int color_picker = 0x7f1300a7;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f1300a8;
        public static final int consent_message = 0x7f130283;
        public static final int default_web_client_id = 0x7f1300d4;
        public static final int easy_scrolling_for = 0x7f1300e7;
        public static final int enable_accessibility_cancel = 0x7f1300e8;
        public static final int enable_accessibility_permission = 0x7f1300e9;
        public static final int enable_permission = 0x7f1300ea;
        public static final int enjoy_ads_free = 0x7f1300eb;
        public static final int enjoy_auto_scrolling_without_any_ads = 0x7f1300ec;
        public static final int enjoy_instagram_reels_purchase = 0x7f1300ed;
        public static final int facebook_app_id_live = 0x7f1300f4;
        public static final int facebook_package_name = 0x7f1300f5;
        public static final int facebook_reels = 0x7f1300f6;
        public static final int features = 0x7f1300fc;
        public static final int feedback = 0x7f1300fd;
        public static final int gcm_defaultSenderId = 0x7f1300fe;
        public static final int get_premium_now = 0x7f130100;
        public static final int get_started = 0x7f130101;
        public static final int google_api_key = 0x7f130103;
        public static final int google_app_id = 0x7f130104;
        public static final int google_crash_reporting_api_key = 0x7f130105;
        public static final int google_play_billing_process = 0x7f130106;
        public static final int google_play_error = 0x7f130107;
        public static final int google_storage_bucket = 0x7f130108;
        public static final int hello_blank_fragment = 0x7f130109;
        public static final int how_to_use = 0x7f13010b;
        public static final int instagram_package_name = 0x7f130111;
        public static final int instagram_reels = 0x7f130112;
        public static final int life_time_access_features = 0x7f130114;
        public static final int lifetime_access = 0x7f130115;
        public static final int loading = 0x7f130116;
        public static final int need_a_two_n_permission = 0x7f130194;
        public static final int next = 0x7f130195;
        public static final int no = 0x7f130196;
        public static final int no_email_client = 0x7f130197;
        public static final int off = 0x7f13019b;
        public static final int oh_no = 0x7f1301a3;
        public static final int ok = 0x7f1301a4;
        public static final int on = 0x7f1301a5;
        public static final int open_accessibility_settings = 0x7f130284;
        public static final int overlay_permission = 0x7f1301a6;
        public static final int permissions = 0x7f1301ac;
        public static final int pick_a_default_time_form_1_to999 = 0x7f1301ad;
        public static final int please_give_us_some_feedback = 0x7f1301af;
        public static final int premium = 0x7f1301b0;
        public static final int premium_now = 0x7f1301b1;
        public static final int project_id = 0x7f1301b2;
        public static final int quickly_scrolling = 0x7f1301b3;
        public static final int rate_us = 0x7f1301b5;
        public static final int reddit_package_name = 0x7f1301b7;
        public static final int scroll_theme_style = 0x7f1301c1;
        public static final int scroll_themes = 0x7f1301c2;
        public static final int scroll_vertical_and_horizontal = 0x7f1301c3;
        public static final int scroll_widget = 0x7f1301c4;
        public static final int scrolling = 0x7f1301c5;
        public static final int scrolls_every_25_seconds = 0x7f1301c6;
        public static final int scrolls_when_the_video = 0x7f1301c7;
        public static final int seconds = 0x7f1301cc;
        public static final int select_different_type_of = 0x7f1301cd;
        public static final int service_decription = 0x7f1301ce;
        public static final int services = 0x7f1301cf;
        public static final int skip = 0x7f1301d2;
        public static final int start_service = 0x7f1301d3;
        public static final int support_app_creator = 0x7f1301d6;
        public static final int tap_on_the_widget_to_scrolling = 0x7f1301d7;
        public static final int thank_you_for_subscription = 0x7f1301d8;
        public static final int thanks_for_feedback = 0x7f1301da;
        public static final int the_best_we_can_get = 0x7f1301db;
        public static final int theme = 0x7f1301dc;
        public static final int tiktok_package_name = 0x7f1301dd;
        public static final int to_aware = 0x7f1301de;
        public static final int to_use_the_app = 0x7f1301df;
        public static final int to_use_the_app_please_allow = 0x7f1301e0;
        public static final int try_out_auto_scroll = 0x7f1301e1;
        public static final int unlock_time_1_to_999_second = 0x7f130277;
        public static final int we_like_you_too = 0x7f13027b;
        public static final int we_need_your_permission = 0x7f13027c;
        public static final int we_want_you_to_be = 0x7f13027d;
        public static final int yes = 0x7f13027f;
        public static final int youtube_and_instagram = 0x7f130280;
        public static final int youtube_package_name = 0x7f130281;
        public static final int youtube_shorts = 0x7f130282;
    }

    public static final class style {

        public static final int SplashTheme = 0x7f1401ee;
        public static final int Theme_AutoScroll = 0x7f140282;
    }

    public static final class xml {

        public static final int backup_rules = 0x7f160001;
        public static final int data_extraction_rules = 0x7f160002;
        public static final int serviceconfig = 0x7f160005;
    }
}
