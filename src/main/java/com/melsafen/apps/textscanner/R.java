package com.melsafen.apps.textscanner;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static final int slide_bottom = 2130772010;
        public static final int slide_up = 2130772011;
    }

    public static final class color {
        private color() {}

        public static final int black = 2131034145;
        public static final int dark_gray = 2131034175;
        public static final int extra_light_gray = 2131034220;
        public static final int golden = 2131034223;
        public static final int light_gray = 2131034226;
        public static final int light_purple = 2131034227;
        public static final int purple = 2131034861;
        public static final int transparent = 2131034876;
        public static final int white = 2131034877;
    }

    public static final class dimen {
        private dimen() {}

        public static final int clickable_area_height = 2131099735;
        public static final int clickable_area_width = 2131099736;
        public static final int fab_margin = 2131099796;
        public static final int margin_extra_large = 2131100172;
        public static final int margin_extra_small = 2131100173;
        public static final int margin_large = 2131100174;
        public static final int margin_medium = 2131100175;
        public static final int margin_small = 2131100176;
        public static final int padding_extra_large = 2131100425;
        public static final int padding_extra_small = 2131100426;
        public static final int padding_large = 2131100427;
        public static final int padding_medium = 2131100428;
        public static final int padding_small = 2131100429;
    }

    public static final class drawable {
        private drawable() {}

        public static final int background_circular_solid_light_gray = 2131165307;
        public static final int background_circular_solid_purple = 2131165308;
        public static final int background_circular_transparent = 2131165309;
        public static final int background_curved_solid_blue = 2131165310;
        public static final int background_curved_solid_light_gray = 2131165311;
        public static final int background_curved_solid_white = 2131165312;
        public static final int background_curved_solid_white_outline_blue = 2131165313;
        public static final int background_left_curved_solid_blue = 2131165314;
        public static final int background_normal_curved_solid_extra_light_gray = 2131165315;
        public static final int background_outline_blue = 2131165316;
        public static final int background_outline_gray = 2131165317;
        public static final int background_right_curved_solid_blue = 2131165318;
        public static final int background_top_curved_solid_white = 2131165319;
        public static final int crown = 2131165347;
        public static final int dummy_image = 2131165353;
        public static final int ic_add = 2131165356;
        public static final int ic_arrow_forward = 2131165358;
        public static final int ic_arrow_previous = 2131165359;
        public static final int ic_back = 2131165360;
        public static final int ic_camera = 2131165367;
        public static final int ic_close = 2131165370;
        public static final int ic_copy = 2131165371;
        public static final int ic_crop = 2131165372;
        public static final int ic_crown = 2131165373;
        public static final int ic_delete = 2131165374;
        public static final int ic_gallery = 2131165376;
        public static final int ic_group = 2131165377;
        public static final int ic_history = 2131165378;
        public static final int ic_language = 2131165380;
        public static final int ic_options = 2131165388;
        public static final int ic_pdf = 2131165389;
        public static final int ic_rotate = 2131165390;
        public static final int ic_save = 2131165393;
        public static final int ic_scan = 2131165394;
        public static final int ic_settings = 2131165396;
        public static final int ic_share = 2131165397;
        public static final int ic_sort = 2131165398;
        public static final int ic_star_rate = 2131165399;
        public static final int ic_tick = 2131165400;
        public static final int ic_translate = 2131165401;
        public static final int logo = 2131165402;
        public static final int logo_transparent = 2131165403;
        public static final int no_history = 2131165463;
    }

    public static final class font {
        private font() {}

        public static final int roboto_bold = 2131230720;
        public static final int roboto_regular = 2131230721;
    }

    public static final class id {
        private id() {}

        public static final int about_us_iv = 2131296273;
        public static final int about_us_rl = 2131296274;
        public static final int action_by_date = 2131296319;
        public static final int action_by_name = 2131296320;
        public static final int action_delete = 2131296323;
        public static final int action_rate_app = 2131296331;
        public static final int action_select_all = 2131296332;
        public static final int action_settings = 2131296333;
        public static final int action_tell_a_friend = 2131296334;
        public static final int action_unselect = 2131296336;
        public static final int actions_ll = 2131296338;
        public static final int active_subscription_title_tv = 2131296339;
        public static final int back_iv = 2131296360;
        public static final int back_rl = 2131296361;
        public static final int batch_scan_rl = 2131296899;
        public static final int button_tv = 2131296379;
        public static final int camera_iv = 2131296382;
        public static final int camera_rl = 2131296383;
        public static final int camera_view = 2131296384;
        public static final int cancel_crop_iv = 2131296386;
        public static final int cancel_crop_ll = 2131296387;
        public static final int cancel_crop_tv = 2131296388;
        public static final int cancel_iv = 2131296389;
        public static final int cancel_ll = 2131296390;
        public static final int cancel_tv = 2131296391;
        public static final int close_iv = 2131296409;
        public static final int close_rl = 2131296410;
        public static final int close_search_iv = 2131296411;
        public static final int company_name_tv = 2131296414;
        public static final int content_rl = 2131296421;
        public static final int copy_iv = 2131296425;
        public static final int copy_rl = 2131296426;
        public static final int crop_actions_ll = 2131296431;
        public static final int crop_image_iv = 2131296432;
        public static final int crop_image_rl = 2131296434;
        public static final int crop_iv = 2131296435;
        public static final int crop_ll = 2131296436;
        public static final int crop_tv = 2131296437;
        public static final int crown_iv = 2131296438;
        public static final int date_tv = 2131296446;
        public static final int divider = 2131296466;
        public static final int done_button_tv = 2131296467;
        public static final int done_crop_iv = 2131296468;
        public static final int done_crop_ll = 2131296469;
        public static final int done_crop_tv = 2131296470;
        public static final int done_tv = 2131296471;
        public static final int end_range_title_tv = 2131296491;
        public static final int end_range_tv = 2131296492;
        public static final int error_iv = 2131296495;
        public static final int gallery_iv = 2131296516;
        public static final int gallery_rl = 2131296517;
        public static final int gallery_view = 2131296518;
        public static final int header_rl = 2131296528;
        public static final int history_iv = 2131296531;
        public static final int history_rl = 2131296532;
        public static final int history_view = 2131296533;
        public static final int language_iv = 2131296561;
        public static final int language_rl = 2131296562;
        public static final int language_title_tv = 2131296563;
        public static final int language_tv = 2131296564;
        public static final int languages_rl = 2131296565;
        public static final int languages_rv = 2131296566;
        public static final int load_image_pb = 2131296577;
        public static final int load_pdf_pb = 2131296578;
        public static final int loading_pb = 2131296579;
        public static final int logo_iv = 2131296580;
        public static final int main_rl = 2131296582;
        public static final int main_sv = 2131296583;
        public static final int message_tv = 2131296610;
        public static final int msg_tv = 2131296620;
        public static final int negative_button_tv = 2131296652;
        public static final int next_iv = 2131296656;
        public static final int no_adds_ll = 2131296659;
        public static final int no_scan_iv = 2131296660;
        public static final int no_scans_iv = 2131296661;
        public static final int note_tv = 2131296665;
        public static final int options_iv = 2131296675;
        public static final int options_rl = 2131296676;
        public static final int page_range_rl = 2131296682;
        public static final int page_range_slider = 2131296683;
        public static final int pdf_detail_rv = 2131296692;
        public static final int pdf_iv = 2131296693;
        public static final int pdf_name_tv = 2131296694;
        public static final int pdf_scan_rl = 2131296900;
        public static final int plan_note = 2131296698;
        public static final int positive_button_tv = 2131296700;
        public static final int previous_iv = 2131296703;
        public static final int price_tv = 2131296704;
        public static final int progress_bar = 2131296705;
        public static final int rate_app_rl = 2131296709;
        public static final int rate_iv = 2131296710;
        public static final int rotate_iv = 2131296721;
        public static final int rotate_ll = 2131296722;
        public static final int rotate_tv = 2131296723;
        public static final int save_iv = 2131296726;
        public static final int save_scan_history_switch = 2131296729;
        public static final int scan_iv = 2131296732;
        public static final int scan_ll = 2131296733;
        public static final int scan_rl = 2131296734;
        public static final int scan_tv = 2131296735;
        public static final int scanned_image_cv = 2131296736;
        public static final int scanned_image_iv = 2131296737;
        public static final int scanned_text_et = 2131296738;
        public static final int scanned_text_rl = 2131296739;
        public static final int scans_rv = 2131296740;
        public static final int search_et = 2131296753;
        public static final int search_rl = 2131296757;
        public static final int selected_image_iv = 2131296775;
        public static final int selected_image_rl = 2131296776;
        public static final int selected_page_tv = 2131296777;
        public static final int settings_iv = 2131296779;
        public static final int settings_rl = 2131296780;
        public static final int share_app_rl = 2131296781;
        public static final int share_iv = 2131296782;
        public static final int share_rl = 2131296783;
        public static final int sort_iv = 2131296798;
        public static final int sort_rl = 2131296799;
        public static final int start_range_title_tv = 2131296817;
        public static final int start_range_tv = 2131296818;
        public static final int subscribe_btn = 2131296825;
        public static final int subscription_rl = 2131296826;
        public static final int subscriptions_iv = 2131296827;
        public static final int subscriptions_rl = 2131296828;
        public static final int subscriptions_rv = 2131296829;
        public static final int tick_iv = 2131296862;
        public static final int time_tv = 2131296864;
        public static final int title_tv = 2131296868;
        public static final int translate_iv = 2131296880;
        public static final int translate_rl = 2131296881;
        public static final int unlimited_scans_ll = 2131296886;
        public static final int watch_ad_btn = 2131296898;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_home = 2131492892;
        public static final int activity_multiple_scan = 2131492893;
        public static final int activity_multiple_scan_result = 2131492894;
        public static final int activity_pdf_scan = 2131492895;
        public static final int activity_scan = 2131492896;
        public static final int activity_scan_history = 2131492897;
        public static final int activity_scan_result = 2131492898;
        public static final int activity_settings = 2131492899;
        public static final int activity_subscription = 2131492900;
        public static final int layout_language_selection_dialog = 2131492922;
        public static final int layout_loading_dialog = 2131492923;
        public static final int layout_no_scans_bottom_sheet = 2131492924;
        public static final int layout_one_button_dialog = 2131492925;
        public static final int layout_subscription_placeholder = 2131492926;
        public static final int layout_two_buttons_dialog = 2131492927;
        public static final int layout_view_image_dialog = 2131492928;
        public static final int ticket_languages = 2131492990;
        public static final int ticket_multiple_scan_result = 2131492991;
        public static final int ticket_scan_history = 2131492992;
        public static final int ticket_subscription = 2131492993;
    }

    public static final class menu {
        private menu() {}

        public static final int home_options_menu = 2131623937;
        public static final int selection_options_menu = 2131623938;
        public static final int sort_options_menu = 2131623939;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_round = 2131689473;
    }

    public static final class string {
        private string() {}

        public static final int about_us = 2131886107;
        public static final int ad_is_not_available_right_now_please_try_again_later = 2131886108;
        public static final int app_name = 2131886110;
        public static final int batch_scan = 2131886112;
        public static final int blinix_solutions = 2131886113;
        public static final int camera = 2131886127;
        public static final int cancel = 2131886128;
        public static final int capture_from_camera = 2131886129;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131886134;
        public static final int congratulations = 2131886153;
        public static final int copied = 2131886154;
        public static final int crop = 2131886156;
        public static final int default_web_client_id = 2131886160;
        public static final int delete = 2131886161;
        public static final int delete_scans_confirmation = 2131886162;
        public static final int done = 2131886163;
        public static final int error = 2131886164;
        public static final int from_page = 2131886173;
        public static final int gallery = 2131886174;
        public static final int gcm_defaultSenderId = 2131886175;
        public static final int google_api_key = 2131886176;
        public static final int google_app_id = 2131886177;
        public static final int google_crash_reporting_api_key = 2131886178;
        public static final int google_play_app_error_message = 2131886179;
        public static final int google_storage_bucket = 2131886180;
        public static final int image_number_of = 2131886188;
        public static final int invite_content = 2131886189;
        public static final int language = 2131886191;
        public static final int monthly_plan_note = 2131886229;
        public static final int monthly_plan_success_message = 2131886230;
        public static final int new_version_available = 2131886296;
        public static final int no_ads = 2131886297;
        public static final int no_app_found_to_handle_requested_action = 2131886298;
        public static final int no_internet = 2131886299;
        public static final int no_scan_left_message = 2131886300;
        public static final int no_scans_yet = 2131886301;
        public static final int not_now = 2131886302;
        public static final int note_you_can_select_only_10_pages_at_a_time = 2131886303;
        public static final int ok = 2131886311;
        public static final int pages_selected = 2131886312;
        public static final int per_month = 2131886318;
        public static final int per_year = 2131886319;
        public static final int pick_from_gallery = 2131886320;
        public static final int please_check_your_internet_and_try_again = 2131886324;
        public static final int please_select_a_language = 2131886325;
        public static final int please_select_more_than_1_image_for_batch_scan = 2131886326;
        public static final int powered_by = 2131886327;
        public static final int project_id = 2131886328;
        public static final int rate_app = 2131886329;
        public static final int rate_app_message = 2131886330;
        public static final int rate_this_app = 2131886331;
        public static final int rotate = 2131886332;
        public static final int save = 2131886340;
        public static final int save_changes = 2131886341;
        public static final int save_changes_confirmation = 2131886342;
        public static final int save_scan_history = 2131886343;
        public static final int scan = 2131886344;
        public static final int scan_history = 2131886345;
        public static final int scan_pdf = 2131886346;
        public static final int scan_result = 2131886347;
        public static final int scanned_image = 2131886348;
        public static final int scanned_text = 2131886349;
        public static final int scanning_image_please_wait = 2131886350;
        public static final int search_hint = 2131886351;
        public static final int select_all = 2131886356;
        public static final int select_language = 2131886357;
        public static final int selected = 2131886358;
        public static final int selected_image = 2131886359;
        public static final int settings = 2131886360;
        public static final int share_this_app = 2131886361;
        public static final int something_went_wrong_try_again = 2131886364;
        public static final int sort_by_date = 2131886365;
        public static final int sort_by_name = 2131886366;
        public static final int subscribe = 2131886368;
        public static final int tap_camera_gallery_icon_to_start_scan = 2131886369;
        public static final int tell_a_friend = 2131886370;
        public static final int text_scanner_premium = 2131886371;
        public static final int this_feature_is_not_supported_on_your_device = 2131886372;
        public static final int this_image_does_not_contain_any_text = 2131886373;
        public static final int this_item_is_not_available_to_purchase = 2131886374;
        public static final int title_activity_settings = 2131886375;
        public static final int to_page = 2131886376;
        public static final int translate_to = 2131886377;
        public static final int unable_to_get_image = 2131886378;
        public static final int unable_to_get_images = 2131886379;
        public static final int unable_to_get_pdf = 2131886380;
        public static final int unlimited_scans = 2131886381;
        public static final int unselect = 2131886382;
        public static final int update = 2131886383;
        public static final int update_app_message = 2131886384;
        public static final int view_scan_history = 2131886385;
        public static final int watch_ad = 2131886386;
        public static final int yearly_plan_note = 2131886388;
        public static final int yearly_plan_success_message = 2131886389;
        public static final int you_have_already_subscribed_to_this_plan = 2131886390;
        public static final int you_have_subscribed_to = 2131886391;
    }

    public static final class style {
        private style() {}

        public static final int AppBaseTheme = 2131951625;
        public static final int CustomBottomSheet = 2131951901;
        public static final int CustomBottomSheetDialog = 2131951902;
        public static final int PauseDialogAnimation = 2131951923;
        public static final int Theme_TextScanner = 2131952237;
        public static final int Theme_TextScanner_AppBarOverlay = 2131952238;
        public static final int Theme_TextScanner_NoActionBar = 2131952239;
        public static final int Theme_TextScanner_PopupOverlay = 2131952240;
    }

    public static final class xml {
        private xml() {}

        public static final int backup_rules = 2132082688;
        public static final int data_extraction_rules = 2132082689;
        public static final int file_provider = 2132082690;
    }
}
