package com.bralera.app.zitie;

public final class R {
    private R() {
    }

    public static final class array {
        private array() {
        }

        public static int gezi_type_spinner = 2130903040;
        public static int num_columns_spinner = 2130903041;
    }

    public static final class attr {
        private attr() {
        }

        public static int border_color = 2130968655;
        public static int border_width = 2130968656;
        public static int metaButtonBarButtonStyle = 2130969131;
        public static int metaButtonBarStyle = 2130969132;
    }

    public static final class color {
        private color() {
        }

        public static int black = 2131099686;
        public static int colorAccent = 2131099699;
        public static int colorPrimary = 2131099700;
        public static int colorPrimaryDark = 2131099701;
        public static int color_app_background = 2131099702;
        public static int color_black = 2131099703;
        public static int color_coupon = 2131099704;
        public static int color_dark_grey = 2131099705;
        public static int color_half_transparent = 2131099706;
        public static int color_light_green = 2131099707;
        public static int color_light_grey = 2131099708;
        public static int color_light_grey2 = 2131099709;
        public static int color_menu_tab_no_select = 2131099710;
        public static int color_menu_tab_selected = 2131099711;
        public static int color_nativead_skipad_bg = 2131099712;
        public static int color_progress_background = 2131099713;
        public static int color_progress_end = 2131099714;
        public static int color_progress_start = 2131099715;
        public static int color_red = 2131099716;
        public static int color_skipad_bg = 2131099717;
        public static int color_tab_no_select = 2131099718;
        public static int color_tab_select = 2131099719;
        public static int color_theme = 2131099720;
        public static int color_title_background = 2131099721;
        public static int color_transparent_tips = 2131099722;
        public static int color_white = 2131099723;
        public static int half_transparent = 2131099732;
        public static int navpage = 2131100000;
        public static int transparent = 2131100026;
        public static int white = 2131100027;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int about_us_app_icon = 2131230802;
        public static int about_us_icon = 2131230803;
        public static int ad_bg = 2131230804;
        public static int ad_pic_bg = 2131230805;
        public static int album_icon = 2131230807;
        public static int ali_areward_icon = 2131230808;
        public static int ali_areward_icon_grey = 2131230809;
        public static int app_background = 2131230810;
        public static int apps_pzshsq_icon = 2131230811;
        public static int apps_sfzsmsb_icon = 2131230812;
        public static int apps_yyfy_icon = 2131230813;
        public static int background_circle = 2131230814;
        public static int base_dialog_background = 2131230815;
        public static int bg_tianzige = 2131230816;
        public static int btn_default_disabled_emui = 2131230821;
        public static int btn_default_normal_emui = 2131230822;
        public static int btn_default_pressed_emui = 2131230823;
        public static int btn_nativead_skipad_bg = 2131230824;
        public static int btn_skipad_bg = 2131230829;
        public static int button_background = 2131230830;
        public static int button_bg_red = 2131230831;
        public static int button_login_rectangle = 2131230832;
        public static int button_register_rectangle = 2131230833;
        public static int camera_icon = 2131230834;
        public static int changfangxing_biankuang = 2131230835;
        public static int delete_icon = 2131230836;
        public static int emui_button_select = 2131230837;
        public static int go_back_icon = 2131230840;
        public static int go_next = 2131230841;
        public static int icon_bihuashunxu = 2131231018;
        public static int icon_close = 2131231019;
        public static int icon_haojuzi_input = 2131231020;
        public static int icon_hzbs = 2131231021;
        public static int icon_maintab_duanju = 2131231022;
        public static int icon_maintab_ksvideo = 2131231023;
        public static int icon_maintab_main = 2131231024;
        public static int icon_maintab_mine = 2131231025;
        public static int icon_maintab_setting = 2131231026;
        public static int icon_maintab_xhzd = 2131231027;
        public static int icon_manual_input = 2131231028;
        public static int icon_member = 2131231029;
        public static int icon_open = 2131231031;
        public static int icon_read = 2131231034;
        public static int icon_read_money = 2131231035;
        public static int icon_songci = 2131231036;
        public static int icon_suijizi = 2131231037;
        public static int icon_takepicture = 2131231038;
        public static int icon_tangshi = 2131231039;
        public static int icon_update = 2131231040;
        public static int icon_xhzd = 2131231045;
        public static int icon_yuanqu = 2131231046;
        public static int login_border_style = 2131231252;
        public static int logo_512 = 2131231253;
        public static int logo_64 = 2131231254;
        public static int lzt_app_ewm = 2131231255;
        public static int native_button_rounded_corners_shape = 2131231256;
        public static int native_flag_rounded_corners_shape = 2131231257;
        public static int personal_background_color = 2131231270;
        public static int privacy_policy_icon = 2131231271;
        public static int progress_layer_list = 2131231272;
        public static int quit_app_icon = 2131231273;
        public static int register_border_style = 2131231274;
        public static int send_files_icon = 2131231276;
        public static int share_icon = 2131231279;
        public static int share_to_wx_friends = 2131231280;
        public static int share_to_wx_quan = 2131231281;
        public static int shici_bg = 2131231282;
        public static int spinner_small = 2131231283;
        public static int suggest_icon = 2131231284;
        public static int tab_main_no_selected = 2131231285;
        public static int tab_main_selected = 2131231286;
        public static int tab_mine_no_selected = 2131231287;
        public static int tab_mine_selected = 2131231288;
        public static int tab_setting_no_selected = 2131231289;
        public static int tab_setting_selected = 2131231290;
        public static int take_picture_icon = 2131231291;
        public static int user_agreement_icon = 2131231294;
        public static int user_conceal_icon = 2131231295;
        public static int written_off_icon = 2131231296;
        public static int xlistview_arrow = 2131231297;
        public static int zitie_icon_fangge = 2131231298;
        public static int zitie_icon_huigongge = 2131231299;
        public static int zitie_icon_huitiange = 2131231300;
        public static int zitie_icon_jiugongge = 2131231301;
        public static int zitie_icon_mizige = 2131231302;
        public static int zitie_icon_tianzige = 2131231303;
    }

    public static final class id {
        private id() {
        }

        public static int about_app_imageView = 2131296266;
        public static int about_app_layout = 2131296267;
        public static int about_app_textView = 2131296268;
        public static int activity_login = 2131296323;
        public static int activity_main_tab = 2131296324;
        public static int activity_personal_center = 2131296325;
        public static int activity_register = 2131296326;
        public static int activity_starting = 2131296327;
        public static int ad_app_detail_layout = 2131296331;
        public static int ad_app_developer = 2131296332;
        public static int ad_app_version = 2131296334;
        public static int ad_banner_tips_tv = 2131296336;
        public static int ad_call_to_action = 2131296351;
        public static int ad_detail = 2131296368;
        public static int ad_flag = 2131296377;
        public static int ad_hw_tips = 2131296381;
        public static int ad_media = 2131296400;
        public static int ad_permission = 2131296401;
        public static int ad_privacy = 2131296407;
        public static int ad_source = 2131296417;
        public static int ad_source_layout = 2131296418;
        public static int ad_title = 2131296420;
        public static int adset_imageView = 2131296492;
        public static int adset_textView = 2131296493;
        public static int again_btn = 2131296494;
        public static int agree_btn = 2131296495;
        public static int agree_cb = 2131296496;
        public static int album_ImageView = 2131296497;
        public static int alpha_tv = 2131296502;
        public static int app_download_btn = 2131296507;
        public static int app_yszc_tv = 2131296508;
        public static int background = 2131296515;
        public static int backto_login_button = 2131296516;
        public static int bihua_layout = 2131296522;
        public static int bihua_tv = 2131296523;
        public static int bottom_layout = 2131296540;
        public static int bushou_tv = 2131296542;
        public static int button_layout = 2131296544;
        public static int bz_native_container = 2131296545;
        public static int camera_ImageView = 2131296547;
        public static int cancel_layout = 2131296549;
        public static int center_view = 2131296554;
        public static int close_btn = 2131296563;
        public static int confirm_password_editText = 2131296576;
        public static int conten_tv = 2131296581;
        public static int content_tv = 2131296584;
        public static int create_btn = 2131296586;
        public static int current_font_tv = 2131296587;
        public static int current_version_layout = 2131296588;
        public static int current_version_textView = 2131296589;
        public static int dialog_content = 2131296601;
        public static int dialog_pwd_cancel = 2131296602;
        public static int dialog_pwd_ok = 2131296603;
        public static int dialog_titile = 2131296604;
        public static int erweima_iv = 2131296632;
        public static int explain_tv = 2131296635;
        public static int font_jianti = 2131296659;
        public static int font_kaiti = 2131296660;
        public static int font_lishu = 2131296661;
        public static int font_shaonv = 2131296662;
        public static int font_xiaozhuan = 2131296663;
        public static int font_xingkai = 2131296664;
        public static int font_xingshu = 2131296665;
        public static int font_xinsong = 2131296666;
        public static int gdt_ad_native_tips_tv = 2131296670;
        public static int gdt_native_container = 2131296671;
        public static int gdt_native_container_top = 2131296672;
        public static int gezi_alpha_tv = 2131296673;
        public static int gezi_type_spinner = 2131296674;
        public static int go_back_imageView = 2131296676;
        public static int goto_ali_pay_button = 2131296678;
        public static int goto_register_button = 2131296679;
        public static int goto_wx_pay_button = 2131296680;
        public static int hanzi_EditText = 2131296689;
        public static int hanzi_tv = 2131296690;
        public static int head_imageView = 2131296691;
        public static int hw_native_container_top = 2131296833;
        public static int image_view_1 = 2131296847;
        public static int image_view_2 = 2131296848;
        public static int image_view_3 = 2131296849;
        public static int intro_btn = 2131296852;
        public static int intro_tv = 2131296853;
        public static int is_member_textView = 2131296855;
        public static int item_layout = 2131296861;
        public static int ks_ad_native_tips_tv = 2131296867;
        public static int ks_native_container = 2131296868;
        public static int ks_small_container = 2131296869;
        public static int left_bottom_layout = 2131297462;
        public static int left_bottom_view = 2131297463;
        public static int lianzi_tv = 2131297464;
        public static int line0 = 2131297465;
        public static int line1 = 2131297466;
        public static int listView = 2131297470;
        public static int ll_dialog_body = 2131297473;
        public static int ll_dialog_foot = 2131297474;
        public static int load_progress = 2131297475;
        public static int loading_image = 2131297476;
        public static int loading_msg = 2131297477;
        public static int login_button = 2131297479;
        public static int logo_area = 2131297480;
        public static int logo_imageView = 2131297481;
        public static int lv_dislike_custom = 2131297482;
        public static int manual_input_layout = 2131297484;
        public static int meiwen_layout = 2131297488;
        public static int message = 2131297489;
        public static int name_textView = 2131297494;
        public static int native_app_download_button_view = 2131297495;
        public static int native_image_only_view = 2131297496;
        public static int native_medium_view = 2131297497;
        public static int native_small_view = 2131297498;
        public static int native_three_images = 2131297499;
        public static int native_video_view = 2131297500;
        public static int nickname_editText = 2131297502;
        public static int no_agree_btn = 2131297505;
        public static int num_columns_spinner = 2131297511;
        public static int password_editText = 2131297519;
        public static int personal_layout = 2131297523;
        public static int pinyin_btn = 2131297524;
        public static int print_tv = 2131297527;
        public static int privacy_policy_button = 2131297528;
        public static int privacy_policy_imageView = 2131297529;
        public static int privacy_policy_layout = 2131297530;
        public static int privacy_policy_textView = 2131297531;
        public static int privacy_policy_tv = 2131297532;
        public static int progress = 2131297533;
        public static int pyyb_tv = 2131297536;
        public static int qq_EditText = 2131297537;
        public static int qq_layout = 2131297538;
        public static int quit_imageView = 2131297539;
        public static int quit_layout = 2131297540;
        public static int quit_textView = 2131297541;
        public static int register_button = 2131297545;
        public static int result_layout = 2131297547;
        public static int result_tv = 2131297548;
        public static int right_bottom_layout = 2131297552;
        public static int right_bottom_view = 2131297553;
        public static int root_view = 2131297558;
        public static int save_tv = 2131297561;
        public static int search_button = 2131297571;
        public static int select_from_album_layout = 2131297580;
        public static int select_from_camera_layout = 2131297581;
        public static int share_tv = 2131297588;
        public static int shouxie_tv = 2131297594;
        public static int size_tv = 2131297599;
        public static int skip_view = 2131297600;
        public static int songci_layout = 2131297604;
        public static int speak_btn = 2131297606;
        public static int splash_ad_container = 2131297608;
        public static int splash_ad_empty = 2131297609;
        public static int splash_ad_view = 2131297611;
        public static int splash_container = 2131297612;
        public static int suggest_Button = 2131297641;
        public static int suggest_EditText = 2131297642;
        public static int suggest_imageView = 2131297643;
        public static int suggest_layout = 2131297644;
        public static int suggest_textView = 2131297645;
        public static int suijizi_layout = 2131297646;
        public static int swipeRefreshView = 2131297647;
        public static int switch_ib = 2131297649;
        public static int tabHost = 2131297650;
        public static int takepicture_layout = 2131297665;
        public static int talk_with_qq_layout = 2131297666;
        public static int tangshi_layout = 2131297667;
        public static int tips_tv = 2131297676;
        public static int title_layout = 2131297679;
        public static int title_tv = 2131297681;
        public static int tv_personalize_prompt = 2131297702;
        public static int user_agreement_button = 2131297709;
        public static int user_agreement_imageView = 2131297710;
        public static int user_agreement_layout = 2131297711;
        public static int user_agreement_textView = 2131297712;
        public static int user_agreement_tv = 2131297713;
        public static int username_editText = 2131297714;
        public static int webView = 2131297724;
        public static int written_off_imageView = 2131297735;
        public static int written_off_layout = 2131297736;
        public static int written_off_textView = 2131297737;
        public static int wubi_tv = 2131297738;
        public static int xiezi_msv = 2131297739;
        public static int xlistview_footer_content = 2131297740;
        public static int xlistview_footer_hint_textview = 2131297741;
        public static int xlistview_footer_progressbar = 2131297742;
        public static int xlistview_header_arrow = 2131297743;
        public static int xlistview_header_content = 2131297744;
        public static int xlistview_header_hint_textview = 2131297745;
        public static int xlistview_header_progressbar = 2131297746;
        public static int xlistview_header_text = 2131297747;
        public static int yuanqu_layout = 2131297748;
        public static int zi_alpha_SeekBar = 2131297749;
        public static int zi_bg_iv = 2131297750;
        public static int zi_editText = 2131297751;
        public static int zi_gezi_alpha_SeekBar = 2131297752;
        public static int zi_gridview = 2131297753;
        public static int zi_size_SeekBar = 2131297754;
        public static int zi_text_tv = 2131297755;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_about_app = 2131492892;
        public static int activity_ad_setting = 2131492893;
        public static int activity_creat_zitie = 2131492894;
        public static int activity_honor_splash = 2131492897;
        public static int activity_html_common = 2131492898;
        public static int activity_inputzi = 2131492899;
        public static int activity_intro = 2131492900;
        public static int activity_ks_fullscreen = 2131492901;
        public static int activity_ks_splash = 2131492902;
        public static int activity_login = 2131492903;
        public static int activity_main_tab = 2131492904;
        public static int activity_main_zitie = 2131492905;
        public static int activity_manualinput_zi = 2131492906;
        public static int activity_personal_center = 2131492907;
        public static int activity_pinyin_trans = 2131492908;
        public static int activity_privacy_policy = 2131492909;
        public static int activity_register = 2131492910;
        public static int activity_select_font = 2131492911;
        public static int activity_setting = 2131492912;
        public static int activity_shici_detail = 2131492913;
        public static int activity_shici_lists = 2131492914;
        public static int activity_splash = 2131492915;
        public static int activity_splash_hw = 2131492916;
        public static int activity_starting = 2131492917;
        public static int activity_suggest = 2131492918;
        public static int activity_tobe_member = 2131492919;
        public static int activity_user_conceal = 2131492920;
        public static int activity_xhzd_zi = 2131492921;
        public static int dialog_base = 2131492924;
        public static int dialog_btn_bright = 2131492925;
        public static int dialog_btn_gray = 2131492926;
        public static int dialog_btn_permission = 2131492927;
        public static int dialog_message = 2131492928;
        public static int dialog_permission_message = 2131492929;
        public static int dialog_privacy_message = 2131492930;
        public static int dialog_update_app = 2131492931;
        public static int dlg_dislike_custom = 2131492932;
        public static int loading_progress = 2131493256;
        public static int menu_tab_ksduanju_layout = 2131493257;
        public static int menu_tab_main_layout = 2131493258;
        public static int menu_tab_person_center_layout = 2131493259;
        public static int menu_tab_setting_layout = 2131493260;
        public static int menu_tab_xhzd_layout = 2131493261;
        public static int native_ad_with_app_download_btn_template = 2131493262;
        public static int native_common_medium_template = 2131493263;
        public static int native_image_only_template = 2131493264;
        public static int native_small_image_template = 2131493265;
        public static int native_small_template = 2131493266;
        public static int native_three_images_template = 2131493267;
        public static int native_video_template = 2131493268;
        public static int progress = 2131493284;
        public static int select_image_way_layout = 2131493288;
        public static int view_footer = 2131493290;
        public static int view_shici_list = 2131493291;
        public static int view_xie_zitie = 2131493292;
        public static int view_zi_list = 2131493293;
        public static int wx_pay_result = 2131493294;
        public static int wx_result = 2131493295;
        public static int xlistview_footer = 2131493296;
        public static int xlistview_header = 2131493297;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int close_flash_icon = 2131623936;
        public static int ic_launcher = 2131623937;
        public static int loading_01 = 2131623938;
        public static int loading_02 = 2131623939;
        public static int loading_03 = 2131623940;
        public static int loading_04 = 2131623941;
        public static int loading_05 = 2131623942;
        public static int loading_06 = 2131623943;
        public static int loading_07 = 2131623944;
        public static int loading_08 = 2131623945;
        public static int open_flash_icon = 2131623946;
    }

    public static final class string {
        private string() {
        }

        public static int about_app = 2131820571;
        public static int ad_attract_investment = 2131820572;
        public static int ad_flag = 2131820573;
        public static int address = 2131820574;
        public static int ali_areward = 2131820647;
        public static int allowed = 2131820648;
        public static int app = 2131820649;
        public static int app_company = 2131820650;
        public static int app_detail = 2131820651;
        public static int app_name = 2131820652;
        public static int app_permission = 2131820653;
        public static int app_privacy = 2131820654;
        public static int app_version = 2131820655;
        public static int belong_server = 2131820656;
        public static int button_agree = 2131820657;
        public static int button_award = 2131820658;
        public static int button_cancel = 2131820659;
        public static int button_no_award = 2131820660;
        public static int button_not_agree = 2131820661;
        public static int button_privacy_policy = 2131820662;
        public static int button_quit = 2131820663;
        public static int button_save = 2131820664;
        public static int button_share = 2131820665;
        public static int button_sure = 2131820666;
        public static int button_translate = 2131820667;
        public static int cancel = 2131820668;
        public static int click_to_select_from_lang = 2131820669;
        public static int click_to_select_to_lang = 2131820670;
        public static int connect = 2131820671;
        public static int connect_us_email = 2131820672;
        public static int connect_us_phone = 2131820673;
        public static int connect_us_qq = 2131820674;
        public static int connected = 2131820675;
        public static int connecting = 2131820676;
        public static int copy_invite_code = 2131820677;
        public static int copy_wx_qr_code = 2131820678;
        public static int dialog_ok = 2131820679;
        public static int disallowed = 2131820680;
        public static int disconnect = 2131820681;
        public static int disconnected = 2131820682;
        public static int errcode_cancel = 2131820688;
        public static int errcode_deny = 2131820689;
        public static int errcode_success = 2131820690;
        public static int errcode_unknown = 2131820691;
        public static int harding_dealing = 2131820701;
        public static int harding_loading = 2131820702;
        public static int how_to_make_money = 2131820858;
        public static int how_to_make_money_tips = 2131820859;
        public static int incomplete_proxy_settings = 2131820860;
        public static int ingore_button = 2131820861;
        public static int list_footer_hint_ready = 2131820896;
        public static int list_view_header_hint_loading = 2131820897;
        public static int list_view_header_hint_ready = 2131820898;
        public static int list_view_pull_down = 2131820899;
        public static int list_view_see_more = 2131820900;
        public static int manuual_input_button = 2131820901;
        public static int packages = 2131820902;
        public static int permission_cancel = 2131820903;
        public static int permission_sure = 2131820904;
        public static int port = 2131820905;
        public static int proxyhost = 2131820907;
        public static int proxyport = 2131820908;
        public static int save = 2131820909;
        public static int save_qr_code = 2131820910;
        public static int searching = 2131820912;
        public static int secret = 2131820913;
        public static int see_ad = 2131820914;
        public static int select_cancel = 2131820915;
        public static int select_image_from_album = 2131820916;
        public static int select_image_from_camera = 2131820917;
        public static int send_file_out = 2131820918;
        public static int share_cancel = 2131820919;
        public static int share_to_WXSceneSession = 2131820920;
        public static int share_to_WXSceneTimeline = 2131820921;
        public static int share_to_weibo = 2131820922;
        public static int suggest = 2131820924;
        public static int suggest_callback_tips = 2131820925;
        public static int sure = 2131820926;
        public static int take_picture_button = 2131820927;
        public static int tips_ali_areward = 2131820928;
        public static int tips_take_picture_translate = 2131820929;
        public static int title_about_app = 2131820930;
        public static int title_baokuan_product = 2131820931;
        public static int title_file_position = 2131820932;
        public static int title_many_translate = 2131820933;
        public static int title_person_center = 2131820934;
        public static int title_ponit_rule = 2131820935;
        public static int title_suggest = 2131820936;
        public static int title_take_picture_translate = 2131820937;
        public static int title_translate = 2131820938;
        public static int title_translate_result = 2131820939;
        public static int title_voice_record = 2131820940;
        public static int translate = 2131820941;
        public static int translate_record = 2131820942;
        public static int unknown_package_names = 2131820943;
        public static int ym_offers = 2131820944;
    }

    public static final class style {
        private style() {
        }

        public static int AppTheme = 2131886089;
        public static int AppTheme_NoActionBar = 2131886090;
        public static int AppTheme_NoActionBarFullScreen = 2131886091;
        public static int DialogLoading = 2131886255;
        public static int LLDialog = 2131886301;
        public static int MessageDialog = 2131886302;
        public static int MyCommentDialog = 2131886303;
        public static int MyTranslucentTheme = 2131886304;
        public static int NavPage = 2131886305;
        public static int item = 2131886513;
    }

    public static final class styleable {
        public static int ButtonBarContainerTheme_metaButtonBarButtonStyle;
        public static int ButtonBarContainerTheme_metaButtonBarStyle = 1;
        public static int CircleImageView_border_color;
        public static int CircleImageView_border_width = 1;
        public static int[] ButtonBarContainerTheme = new int[]{2130969131, 2130969132};
        public static int[] CircleImageView = new int[]{2130968655, 2130968656};

        private styleable() {
        }
    }

    public static final class xml {
        private xml() {
        }

        public static int bd_file_paths = 2132017152;
        public static int file_paths = 2132017153;
        public static int file_provider = 2132017154;
        public static int gdt_file_path = 2132017155;
        public static int kj_file_paths = 2132017156;
        public static int pangle_file_paths = 2132017159;
        public static int tt_file_paths = 2132017160;
    }
}
