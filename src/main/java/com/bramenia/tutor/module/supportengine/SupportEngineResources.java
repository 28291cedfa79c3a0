/*
 * Holds fixed int resource identifiers, grouped under the nested ResourceIds class, so other code
 * can refer to them by name instead of by raw number. There are no methods and no mutable state:
 * every field is static final, and all but one are compile-time constants. Values rise strictly
 * from top to bottom, so no two names share a value. Gaps between neighbours, such as 0x7f0e0027
 * followed by 0x7f0e002d, mean a value cannot be worked out by counting entries. The one field
 * assigned in a static block behaves differently from the rest when other code references it.
 */
package com.bramenia.tutor.module.supportengine;

/**
 * Declared final, so no subclass can add or shadow identifiers; its only member is the nested
 * holder below.
 */
public final class SupportEngineResources {
    
    /**
     * Static nested, so code reaches members as SupportEngineResources.ResourceIds.name without an
     * outer instance. Under Java rules, reading a constant field here does not initialize this
     * class, because the compiler copies the value into the caller. A caller compiled against an
     * old value keeps it until it is recompiled. Only reading the field assigned in the static
     * block forces initialization.
     */
    public static final class ResourceIds {

        /**
         * The abc_ names fill consecutive values from 0x7f0e0001 to 0x7f0e0027, one step per name.
         * The run has no spare numbers, so a new name placed between two of these would have to
         * reuse a value already taken or break the ascending order.
         */
        public static final int abc_action_bar_home_description = 0x7f0e0001;
        public static final int abc_action_bar_up_description = 0x7f0e0002;
        public static final int abc_action_menu_overflow_description = 0x7f0e0003;
        public static final int abc_action_mode_done = 0x7f0e0004;
        public static final int abc_activity_chooser_view_see_all = 0x7f0e0005;
        public static final int abc_activitychooserview_choose_application = 0x7f0e0006;
        public static final int abc_capital_off = 0x7f0e0007;
        public static final int abc_capital_on = 0x7f0e0008;
        /**
         * Twelve font family names take 0x7f0e0009 through 0x7f0e0014 without a gap. Their
         * alphabetical order matches their numeric order; for example, body_1 is 0x7f0e0009 and
         * title is 0x7f0e0014.
         */
        public static final int abc_font_family_body_1_material = 0x7f0e0009;
        public static final int abc_font_family_body_2_material = 0x7f0e000a;
        public static final int abc_font_family_button_material = 0x7f0e000b;
        public static final int abc_font_family_caption_material = 0x7f0e000c;
        public static final int abc_font_family_display_1_material = 0x7f0e000d;
        public static final int abc_font_family_display_2_material = 0x7f0e000e;
        public static final int abc_font_family_display_3_material = 0x7f0e000f;
        public static final int abc_font_family_display_4_material = 0x7f0e0010;
        public static final int abc_font_family_headline_material = 0x7f0e0011;
        public static final int abc_font_family_menu_material = 0x7f0e0012;
        public static final int abc_font_family_subhead_material = 0x7f0e0013;
        public static final int abc_font_family_title_material = 0x7f0e0014;
        /**
         * Nine shortcut label names, alt through sym, take 0x7f0e0015 to 0x7f0e001d in
         * alphabetical order. The prepend label continues the run at 0x7f0e001e rather than
         * sitting apart.
         */
        public static final int abc_menu_alt_shortcut_label = 0x7f0e0015;
        public static final int abc_menu_ctrl_shortcut_label = 0x7f0e0016;
        public static final int abc_menu_delete_shortcut_label = 0x7f0e0017;
        public static final int abc_menu_enter_shortcut_label = 0x7f0e0018;
        public static final int abc_menu_function_shortcut_label = 0x7f0e0019;
        public static final int abc_menu_meta_shortcut_label = 0x7f0e001a;
        public static final int abc_menu_shift_shortcut_label = 0x7f0e001b;
        public static final int abc_menu_space_shortcut_label = 0x7f0e001c;
        public static final int abc_menu_sym_shortcut_label = 0x7f0e001d;
        public static final int abc_prepend_shortcut_label = 0x7f0e001e;
        /**
         * The search entries continue the unbroken run, 0x7f0e001f to 0x7f0e0024. The hint shares
         * no value with the five searchview descriptions that follow it.
         */
        public static final int abc_search_hint = 0x7f0e001f;
        public static final int abc_searchview_description_clear = 0x7f0e0020;
        public static final int abc_searchview_description_query = 0x7f0e0021;
        public static final int abc_searchview_description_search = 0x7f0e0022;
        public static final int abc_searchview_description_submit = 0x7f0e0023;
        public static final int abc_searchview_description_voice = 0x7f0e0024;
        public static final int abc_shareactionprovider_share_with = 0x7f0e0025;
        public static final int abc_shareactionprovider_share_with_application = 0x7f0e0026;
        public static final int abc_toolbar_collapse_description = 0x7f0e0027;

        /**
         * The jump from 0x7f0e0027 to 0x7f0e002d leaves five values, 0x28 to 0x2c in the low part,
         * with no name in this class. Ascending order holds across the gap.
         */
        public static final int app_name = 0x7f0e002d;

        /**
         * From app_name at 0x7f0e002d the next value jumps to 0x7f0e0178. Three more values, 0x179
         * to 0x17b in the low part, are skipped before the status bar entry at 0x7f0e017c.
         */
        public static final int search_menu_title = 0x7f0e0178;
        public static final int status_bar_notification_info_overflow = 0x7f0e017c;
        /**
         * These camel-case str names differ in style from the snake_case ones, but they stay in
         * the same ascending sequence. The block of 24 names runs unbroken from 0x7f0e017d to
         * 0x7f0e0194.
         */
        public static final int strNetworkTipsCancelBtn = 0x7f0e017d;
        public static final int strNetworkTipsConfirmBtn = 0x7f0e017e;
        public static final int strNetworkTipsMessage = 0x7f0e017f;
        public static final int strNetworkTipsTitle = 0x7f0e0180;
        /**
         * Eight notification names fill 0x7f0e0181 to 0x7f0e0188. They sit between the network
         * tips block and the toast block with no gap on either side.
         */
        public static final int strNotificationClickToContinue = 0x7f0e0181;
        public static final int strNotificationClickToInstall = 0x7f0e0182;
        public static final int strNotificationClickToRetry = 0x7f0e0183;
        public static final int strNotificationClickToView = 0x7f0e0184;
        public static final int strNotificationDownloadError = 0x7f0e0185;
        public static final int strNotificationDownloadSucc = 0x7f0e0186;
        public static final int strNotificationDownloading = 0x7f0e0187;
        public static final int strNotificationHaveNewVersion = 0x7f0e0188;
        /**
         * Three toast names take 0x7f0e0189, 0x7f0e018a and 0x7f0e018b. The nine upgrade dialog
         * names then continue from 0x7f0e018c.
         */
        public static final int strToastCheckUpgradeError = 0x7f0e0189;
        public static final int strToastCheckingUpgrade = 0x7f0e018a;
        public static final int strToastYourAreTheLatestVersion = 0x7f0e018b;
        /**
         * The upgrade dialog names close the unbroken str run at 0x7f0e0194 with the version
         * label.
         */
        public static final int strUpgradeDialogCancelBtn = 0x7f0e018c;
        public static final int strUpgradeDialogContinueBtn = 0x7f0e018d;
        public static final int strUpgradeDialogFeatureLabel = 0x7f0e018e;
        public static final int strUpgradeDialogFileSizeLabel = 0x7f0e018f;
        public static final int strUpgradeDialogInstallBtn = 0x7f0e0190;
        public static final int strUpgradeDialogRetryBtn = 0x7f0e0191;
        public static final int strUpgradeDialogUpdateTimeLabel = 0x7f0e0192;
        public static final int strUpgradeDialogUpgradeBtn = 0x7f0e0193;
        public static final int strUpgradeDialogVersionLabel = 0x7f0e0194;
        /**
         * After 0x7f0e0194 the sequence skips 22 values, 0x195 through 0x1aa in the low part,
         * before the tutor_api names start at 0x7f0e01ab. These six api names plus tutor_app_name
         * are consecutive up to 0x7f0e01b1.
         */
        public static final int tutor_api_common_param_key_1 = 0x7f0e01ab;
        public static final int tutor_api_common_param_value_1 = 0x7f0e01ac;
        public static final int tutor_api_load_no_network_error = 0x7f0e01ad;
        public static final int tutor_api_load_other_error = 0x7f0e01ae;
        public static final int tutor_api_net_error = 0x7f0e01af;
        public static final int tutor_api_server_error = 0x7f0e01b0;
        public static final int tutor_app_name = 0x7f0e01b1;
        /**
         * From here the tutor_ entries become sparse: tutor_cancel at 0x7f0e01c6 comes twenty
         * values after tutor_app_name at 0x7f0e01b1. Its value is also unrelated to the confirm
         * dialog cancel entry at 0x7f0e01f5.
         */
        public static final int tutor_cancel = 0x7f0e01c6;
        public static final int tutor_confirm_dialog_cancel = 0x7f0e01f5;
        public static final int tutor_confirm_dialog_ok = 0x7f0e01f6;
        public static final int tutor_continue_download = 0x7f0e01fd;
        public static final int tutor_delete = 0x7f0e0215;
        public static final int tutor_disk_not_avaliable = 0x7f0e022e;
        public static final int tutor_edit = 0x7f0e0238;
        /**
         * The file provider authority and tutor_finish hold the adjacent values 0x7f0e025a and
         * 0x7f0e025b, even though their names share no prefix.
         */
        public static final int tutor_file_provider_authority = 0x7f0e025a;
        public static final int tutor_finish = 0x7f0e025b;
        /**
         * The prefix and suffix entries are separate constants with adjacent values, 0x7f0e0269
         * and 0x7f0e026a. Each has to be looked up on its own.
         */
        public static final int tutor_grade_upgrade_hint_prefix = 0x7f0e0269;
        public static final int tutor_grade_upgrade_hint_suffix = 0x7f0e026a;
        public static final int tutor_i_know = 0x7f0e0277;
        /**
         * The tutor_icon_ names form the longest unbroken run, 137 values from 0x7f0e0278 for 1to1
         * through 0x7f0e0300 for words_not_allowed. Because each value is one above the previous,
         * adding or removing an icon name inside the run would shift every later one or leave a
         * hole.
         */
        public static final int tutor_icon_1to1 = 0x7f0e0278;
        public static final int tutor_icon_academy = 0x7f0e0279;
        public static final int tutor_icon_active_rule = 0x7f0e027a;
        public static final int tutor_icon_announcement = 0x7f0e027b;
        public static final int tutor_icon_arrow = 0x7f0e027c;
        public static final int tutor_icon_arrow_down = 0x7f0e027d;
        public static final int tutor_icon_arrow_right = 0x7f0e027e;
        public static final int tutor_icon_arrow_up = 0x7f0e027f;
        public static final int tutor_icon_balance = 0x7f0e0280;
        public static final int tutor_icon_banana_medal = 0x7f0e0281;
        public static final int tutor_icon_banana_rank = 0x7f0e0282;
        public static final int tutor_icon_bell = 0x7f0e0283;
        public static final int tutor_icon_biology = 0x7f0e0284;
        public static final int tutor_icon_bullet_line = 0x7f0e0285;
        public static final int tutor_icon_calendar = 0x7f0e0286;
        public static final int tutor_icon_change = 0x7f0e0287;
        public static final int tutor_icon_check = 0x7f0e0288;
        public static final int tutor_icon_check_box = 0x7f0e0289;
        public static final int tutor_icon_check_box_empty = 0x7f0e028a;
        public static final int tutor_icon_check_circle = 0x7f0e028b;
        public static final int tutor_icon_check_thin = 0x7f0e028c;
        public static final int tutor_icon_chemistry = 0x7f0e028d;
        public static final int tutor_icon_circle_bold = 0x7f0e028e;
        public static final int tutor_icon_circle_checked = 0x7f0e028f;
        public static final int tutor_icon_class = 0x7f0e0290;
        public static final int tutor_icon_class_code = 0x7f0e0291;
        public static final int tutor_icon_class_group = 0x7f0e0292;
        public static final int tutor_icon_class_members = 0x7f0e0293;
        public static final int tutor_icon_classes_home = 0x7f0e0294;
        public static final int tutor_icon_classroom_test = 0x7f0e0295;
        public static final int tutor_icon_clock = 0x7f0e0296;
        public static final int tutor_icon_close_circle = 0x7f0e0297;
        public static final int tutor_icon_close_circle_bold = 0x7f0e0298;
        public static final int tutor_icon_collection = 0x7f0e0299;
        public static final int tutor_icon_collection_normal = 0x7f0e029a;
        public static final int tutor_icon_completed_agenda_download = 0x7f0e029b;
        public static final int tutor_icon_coupon = 0x7f0e029c;
        public static final int tutor_icon_course = 0x7f0e029d;
        public static final int tutor_icon_course_details_information = 0x7f0e029e;
        public static final int tutor_icon_course_details_task = 0x7f0e029f;
        public static final int tutor_icon_course_information = 0x7f0e02a0;
        public static final int tutor_icon_course_introduction = 0x7f0e02a1;
        public static final int tutor_icon_course_material = 0x7f0e02a2;
        public static final int tutor_icon_crying = 0x7f0e02a3;
        public static final int tutor_icon_custom_service = 0x7f0e02a4;
        public static final int tutor_icon_customer_service = 0x7f0e02a5;
        public static final int tutor_icon_delete = 0x7f0e02a6;
        public static final int tutor_icon_diamond = 0x7f0e02a7;
        public static final int tutor_icon_double_arrow = 0x7f0e02a8;
        public static final int tutor_icon_download = 0x7f0e02a9;
        public static final int tutor_icon_download_attend_classes = 0x7f0e02aa;
        public static final int tutor_icon_english = 0x7f0e02ab;
        public static final int tutor_icon_enter = 0x7f0e02ac;
        public static final int tutor_icon_evaluate = 0x7f0e02ad;
        public static final int tutor_icon_exam = 0x7f0e02ae;
        public static final int tutor_icon_fail = 0x7f0e02af;
        public static final int tutor_icon_favorites = 0x7f0e02b0;
        public static final int tutor_icon_favorites_selected = 0x7f0e02b1;
        public static final int tutor_icon_filter = 0x7f0e02b2;
        public static final int tutor_icon_follow = 0x7f0e02b3;
        public static final int tutor_icon_geography = 0x7f0e02b4;
        public static final int tutor_icon_happy = 0x7f0e02b5;
        public static final int tutor_icon_having_class_microph = 0x7f0e02b6;
        public static final int tutor_icon_hide = 0x7f0e02b7;
        public static final int tutor_icon_history = 0x7f0e02b8;
        public static final int tutor_icon_homepage_search = 0x7f0e02b9;
        public static final int tutor_icon_homework = 0x7f0e02ba;
        public static final int tutor_icon_icon_category_lecture = 0x7f0e02bb;
        public static final int tutor_icon_icon_category_season = 0x7f0e02bc;
        public static final int tutor_icon_icon_category_tutorial = 0x7f0e02bd;
        public static final int tutor_icon_integrity = 0x7f0e02be;
        public static final int tutor_icon_literature = 0x7f0e02bf;
        public static final int tutor_icon_materials = 0x7f0e02c0;
        public static final int tutor_icon_math = 0x7f0e02c1;
        public static final int tutor_icon_message = 0x7f0e02c2;
        public static final int tutor_icon_microphone = 0x7f0e02c3;
        public static final int tutor_icon_microphone2 = 0x7f0e02c4;
        public static final int tutor_icon_more = 0x7f0e02c5;
        public static final int tutor_icon_my_banana_task = 0x7f0e02c6;
        public static final int tutor_icon_my_banana_teacher = 0x7f0e02c7;
        public static final int tutor_icon_my_courses_search = 0x7f0e02c8;
        public static final int tutor_icon_my_lessons = 0x7f0e02c9;
        public static final int tutor_icon_new_message = 0x7f0e02ca;
        public static final int tutor_icon_notice = 0x7f0e02cb;
        public static final int tutor_icon_offline = 0x7f0e02cc;
        public static final int tutor_icon_order = 0x7f0e02cd;
        public static final int tutor_icon_pause = 0x7f0e02ce;
        public static final int tutor_icon_pause_attend_classes = 0x7f0e02cf;
        public static final int tutor_icon_pending = 0x7f0e02d0;
        public static final int tutor_icon_person = 0x7f0e02d1;
        public static final int tutor_icon_personal_center = 0x7f0e02d2;
        public static final int tutor_icon_phone = 0x7f0e02d3;
        public static final int tutor_icon_physics = 0x7f0e02d4;
        public static final int tutor_icon_playback = 0x7f0e02d5;
        public static final int tutor_icon_politics = 0x7f0e02d6;
        public static final int tutor_icon_pop_ups_close = 0x7f0e02d7;
        public static final int tutor_icon_popup_selected_state = 0x7f0e02d8;
        public static final int tutor_icon_popup_unchecked_state = 0x7f0e02d9;
        public static final int tutor_icon_practice = 0x7f0e02da;
        /**
         * question_mark at 0x7f0e02dc and questionmark at 0x7f0e02dd are distinct constants, not
         * aliases. Swapping one for the other in calling code selects a different value.
         */
        public static final int tutor_icon_qq = 0x7f0e02db;
        public static final int tutor_icon_question_mark = 0x7f0e02dc;
        public static final int tutor_icon_questionmark = 0x7f0e02dd;
        public static final int tutor_icon_ranking = 0x7f0e02de;
        public static final int tutor_icon_recommend = 0x7f0e02df;
        public static final int tutor_icon_refund = 0x7f0e02e0;
        public static final int tutor_icon_report = 0x7f0e02e1;
        public static final int tutor_icon_resume = 0x7f0e02e2;
        public static final int tutor_icon_sad = 0x7f0e02e3;
        public static final int tutor_icon_search = 0x7f0e02e4;
        public static final int tutor_icon_season_logo_min = 0x7f0e02e5;
        public static final int tutor_icon_selected = 0x7f0e02e6;
        public static final int tutor_icon_setting = 0x7f0e02e7;
        public static final int tutor_icon_share = 0x7f0e02e8;
        public static final int tutor_icon_share_teacher = 0x7f0e02e9;
        public static final int tutor_icon_star = 0x7f0e02ea;
        public static final int tutor_icon_star_evaluate = 0x7f0e02eb;
        /**
         * success at 0x7f0e02ec and successful at 0x7f0e02ed are likewise two separate values in
         * the icon run.
         */
        public static final int tutor_icon_success = 0x7f0e02ec;
        public static final int tutor_icon_successful = 0x7f0e02ed;
        public static final int tutor_icon_system_order = 0x7f0e02ee;
        public static final int tutor_icon_systematic_classes = 0x7f0e02ef;
        public static final int tutor_icon_task = 0x7f0e02f0;
        public static final int tutor_icon_teacher = 0x7f0e02f1;
        public static final int tutor_icon_teachers = 0x7f0e02f2;
        public static final int tutor_icon_test = 0x7f0e02f3;
        public static final int tutor_icon_testing = 0x7f0e02f4;
        public static final int tutor_icon_time = 0x7f0e02f5;
        public static final int tutor_icon_time_order = 0x7f0e02f6;
        public static final int tutor_icon_time_screening = 0x7f0e02f7;
        public static final int tutor_icon_transfer_failure = 0x7f0e02f8;
        public static final int tutor_icon_transfer_success = 0x7f0e02f9;
        public static final int tutor_icon_trophy = 0x7f0e02fa;
        public static final int tutor_icon_tutor_logo = 0x7f0e02fb;
        public static final int tutor_icon_unpaid = 0x7f0e02fc;
        public static final int tutor_icon_unusual = 0x7f0e02fd;
        public static final int tutor_icon_update = 0x7f0e02fe;
        public static final int tutor_icon_user = 0x7f0e02ff;
        public static final int tutor_icon_words_not_allowed = 0x7f0e0300;
        /**
         * After the icon run ends at 0x7f0e0300, the next value is 0x7f0e0363. That leaves 98
         * values, 0x301 through 0x362 in the low part, unnamed here.
         */
        public static final int tutor_lib_version = 0x7f0e0363;
        public static final int tutor_loading = 0x7f0e0393;
        public static final int tutor_login_expired_please_login_again = 0x7f0e0395;
        public static final int tutor_my_coupon = 0x7f0e03ac;
        public static final int tutor_my_orders = 0x7f0e03b3;
        public static final int tutor_network_error_click_reload = 0x7f0e03b7;
        public static final int tutor_network_ssl_time_sync_error = 0x7f0e03b8;
        public static final int tutor_no_repeat_notion = 0x7f0e03d0;
        /**
         * The default notification channel id at 0x7f0e03d6 and name at 0x7f0e03d9 are not
         * adjacent, so neither value can be derived from the other by adding one.
         */
        public static final int tutor_notification_channel_id_default = 0x7f0e03d6;
        public static final int tutor_notification_channel_name_default = 0x7f0e03d9;
        public static final int tutor_ok = 0x7f0e03ee;
        public static final int tutor_order_customer_service_default_message = 0x7f0e03f7;
        public static final int tutor_order_customer_service_order_title = 0x7f0e03f8;
        public static final int tutor_order_payment_success = 0x7f0e040c;
        public static final int tutor_p2refresh_doing_end_refresh = 0x7f0e0422;
        /**
         * The plain yuan entry and its with_string variant are neighbours at 0x7f0e0446 and
         * 0x7f0e0447. They remain independent constants.
         */
        public static final int tutor_pay_yuan = 0x7f0e0446;
        public static final int tutor_pay_yuan_with_string = 0x7f0e0447;
        /**
         * The not_installed entries are scattered: qq 0x7f0e0479, qzone 0x7f0e048b, wechat
         * 0x7f0e056c, weibo 0x7f0e0570 and wx 0x7f0e0571. Each has to be referenced by its own
         * name.
         */
        public static final int tutor_qq_not_installed = 0x7f0e0479;
        public static final int tutor_qzone_not_installed = 0x7f0e048b;
        public static final int tutor_select_all = 0x7f0e04b0;
        public static final int tutor_set_grade_fail = 0x7f0e04bc;
        public static final int tutor_share_text = 0x7f0e04c0;
        /**
         * The submit and submitting names take 0x7f0e04d6 and 0x7f0e04d7. The next value in order
         * is 0x7f0e04dc, held by the field assigned in the static block.
         */
        public static final int tutor_submit = 0x7f0e04d6;
        public static final int tutor_submitting = 0x7f0e04d7;
        // Assigned in the static initializer, so it is not a compile-time constant.
        public static final int tutor_support_engine_error_message;
        /**
         * tutor_time_zone_notion resumes the compile-time constants at 0x7f0e04f3. This is above
         * the static-block value 0x7f0e04dc, so numeric order matches declaration order even
         * across the non-constant field.
         */
        public static final int tutor_time_zone_notion = 0x7f0e04f3;
        public static final int tutor_tutorial = 0x7f0e0517;
        public static final int tutor_user_in_black_list = 0x7f0e0543;
        public static final int tutor_view_my_courses = 0x7f0e0566;
        public static final int tutor_wechat_not_installed = 0x7f0e056c;
        public static final int tutor_weibo_not_installed = 0x7f0e0570;
        public static final int tutor_wx_not_installed = 0x7f0e0571;
        /**
         * The ytkapp and ytknetwork names are last and hold the four highest values, 0x7f0e05c4 to
         * 0x7f0e05c7, consecutively.
         */
        public static final int ytkapp_crash_exit = 0x7f0e05c4;
        public static final int ytkapp_crash_restart = 0x7f0e05c5;
        public static final int ytknetwork_error_failed = 0x7f0e05c6;
        public static final int ytknetwork_error_no_network = 0x7f0e05c7;

        static {
            // Runs once, when ResourceIds is first initialized. The blank final field must be
            // assigned exactly once on this path, or compilation fails. Because the value is read
            // at run time, it cannot appear as a switch case label or annotation element, unlike
            // the other fields. Callers pick up a change to it without being recompiled.
            tutor_support_engine_error_message = 0x7f0e04dc;
        }
    }
}
