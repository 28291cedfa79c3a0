/*
 * Holds a table of named int ids for one module, grouped in the nested ResourceIds class that
 * callers read by field name. Most fields are constant variables, so the Java compiler copies
 * their values into every class that reads them, and those reads never touch this class at run
 * time. Four fields are declared without an initializer and are set in the static block, so reads
 * of them go through the field, and the first such read initializes ResourceIds. Names follow
 * alphabetical order and values rise strictly with that order, so no two names share an id here.
 */
package com.bramenia.tutor.module.playvideo;

/**
 * 某个模块的资源
 */
public final class PlayVideoResources {


    /**
     * 某个模块的资源id
     */
    public static final class ResourceIds {
                                                                          /**
                                                                           * Every field from here through the end of the list,
                                                                           * except the four blank finals further down, is a
                                                                           * static final int with a literal initializer. That
                                                                           * makes it a compile-time constant: each class that
                                                                           * reads it has the number baked in when that class
                                                                           * is compiled. A value edited here is therefore seen
                                                                           * only by callers that are recompiled afterwards; a
                                                                           * caller built against the old value keeps using the
                                                                           * old number.
                                                                           */
                                                                          public static final int abc_action_bar_home_description = 2131623937;
                                                                                  /**
                                                                                   * The first block of names runs in steps of one,
                                                                                   * from 2131623937 here at the top up to 2131623975
                                                                                   * for abc_toolbar_collapse_description. Entries can
                                                                                   * be checked against their neighbours this way, but
                                                                                   * only inside such a run.
                                                                                   */
                                                                                  public static final int abc_action_bar_up_description = 2131623938;
                                                                                  public static final int abc_action_menu_overflow_description = 2131623939;
                                                                                  public static final int abc_action_mode_done = 2131623940;
                                                                                  public static final int abc_activity_chooser_view_see_all = 2131623941;
                                                                                  public static final int abc_activitychooserview_choose_application = 2131623942;
                                                                                  public static final int abc_capital_off = 2131623943;
                                                                                  public static final int abc_capital_on = 2131623944;
                                                                                  /**
                                                                                   * These twelve font family ids form an unbroken
                                                                                   * sequence from 2131623945 to 2131623956, one per
                                                                                   * name in alphabetical order. Because they are
                                                                                   * constants, any of them may serve as a case label
                                                                                   * in a switch over an int id.
                                                                                   */
                                                                                  public static final int abc_font_family_body_1_material = 2131623945;
                                                                                  public static final int abc_font_family_body_2_material = 2131623946;
                                                                                  public static final int abc_font_family_button_material = 2131623947;
                                                                                  public static final int abc_font_family_caption_material = 2131623948;
                                                                                  public static final int abc_font_family_display_1_material = 2131623949;
                                                                                  public static final int abc_font_family_display_2_material = 2131623950;
                                                                                  public static final int abc_font_family_display_3_material = 2131623951;
                                                                                  public static final int abc_font_family_display_4_material = 2131623952;
                                                                                  public static final int abc_font_family_headline_material = 2131623953;
                                                                                  public static final int abc_font_family_menu_material = 2131623954;
                                                                                  public static final int abc_font_family_subhead_material = 2131623955;
                                                                                  public static final int abc_font_family_title_material = 2131623956;
                                                                                  /**
                                                                                   * The shortcut label ids continue the same
                                                                                   * step-of-one run, from 2131623957 for the alt label
                                                                                   * to 2131623966 for abc_prepend_shortcut_label.
                                                                                   * Inserting a name into the middle of this
                                                                                   * alphabetical run would mean shifting values or
                                                                                   * breaking the pattern, so a new id must come from
                                                                                   * wherever these numbers are assigned rather than
                                                                                   * from its neighbours.
                                                                                   */
                                                                                  public static final int abc_menu_alt_shortcut_label = 2131623957;
                                                                                  public static final int abc_menu_ctrl_shortcut_label = 2131623958;
                                                                                  public static final int abc_menu_delete_shortcut_label = 2131623959;
                                                                                  public static final int abc_menu_enter_shortcut_label = 2131623960;
                                                                                  public static final int abc_menu_function_shortcut_label = 2131623961;
                                                                                  public static final int abc_menu_meta_shortcut_label = 2131623962;
                                                                                  public static final int abc_menu_shift_shortcut_label = 2131623963;
                                                                                  public static final int abc_menu_space_shortcut_label = 2131623964;
                                                                                  public static final int abc_menu_sym_shortcut_label = 2131623965;
                                                                                  public static final int abc_prepend_shortcut_label = 2131623966;
                                                                                  /**
                                                                                   * The search hint and the five searchview
                                                                                   * description ids carry consecutive values, from
                                                                                   * 2131623967 to 2131623972.
                                                                                   */
                                                                                  public static final int abc_search_hint = 2131623967;
                                                                                  public static final int abc_searchview_description_clear = 2131623968;
                                                                                  public static final int abc_searchview_description_query = 2131623969;
                                                                                  public static final int abc_searchview_description_search = 2131623970;
                                                                                  public static final int abc_searchview_description_submit = 2131623971;
                                                                                  public static final int abc_searchview_description_voice = 2131623972;
                                                                                  public static final int abc_shareactionprovider_share_with = 2131623973;
                                                                                  public static final int abc_shareactionprovider_share_with_application = 2131623974;
                                                                                  public static final int abc_toolbar_collapse_description = 2131623975;
                                                                                  /**
                                                                                   * The values are not contiguous across the whole
                                                                                   * list. app_name is 2131623981, six above the
                                                                                   * 2131623975 just before it. So deriving a new id by
                                                                                   * adding one to the previous field can produce a
                                                                                   * number that does not follow the table's scheme.
                                                                                   */
                                                                                  public static final int app_name = 2131623981;
                                                                                  /**
                                                                                   * Here the value jumps from 2131623981 to
                                                                                   * 2131624312, and it jumps again to 2131624316 on
                                                                                   * the next line. Position in the list says nothing
                                                                                   * about the size of the gap before a value.
                                                                                   */
                                                                                  public static final int search_menu_title = 2131624312;
                                                                                  public static final int status_bar_notification_info_overflow = 2131624316;
                                                                                  /**
                                                                                   * The str-prefixed names form one unbroken run of
                                                                                   * twenty-four values, from 2131624317 to 2131624340.
                                                                                   * Their alphabetical order, network tips,
                                                                                   * notification, toast and then upgrade dialog,
                                                                                   * matches their numeric order.
                                                                                   */
                                                                                  public static final int strNetworkTipsCancelBtn = 2131624317;
                                                                                  public static final int strNetworkTipsConfirmBtn = 2131624318;
                                                                                  public static final int strNetworkTipsMessage = 2131624319;
                                                                                  public static final int strNetworkTipsTitle = 2131624320;
                                                                                  /**
                                                                                   * The four notification click names sit between
                                                                                   * 2131624321 and 2131624324, directly after the four
                                                                                   * network tips ids and before the download status
                                                                                   * ids.
                                                                                   */
                                                                                  public static final int strNotificationClickToContinue = 2131624321;
                                                                                  public static final int strNotificationClickToInstall = 2131624322;
                                                                                  public static final int strNotificationClickToRetry = 2131624323;
                                                                                  public static final int strNotificationClickToView = 2131624324;
                                                                                  public static final int strNotificationDownloadError = 2131624325;
                                                                                  public static final int strNotificationDownloadSucc = 2131624326;
                                                                                  public static final int strNotificationDownloading = 2131624327;
                                                                                  public static final int strNotificationHaveNewVersion = 2131624328;
                                                                                  /**
                                                                                   * Alphabetical sorting places
                                                                                   * strToastCheckUpgradeError before
                                                                                   * strToastCheckingUpgrade: at the first letter that
                                                                                   * differs, uppercase U has a lower character code
                                                                                   * than lowercase i. The ids, 2131624329 and
                                                                                   * 2131624330, follow that same ordering.
                                                                                   */
                                                                                  public static final int strToastCheckUpgradeError = 2131624329;
                                                                                  public static final int strToastCheckingUpgrade = 2131624330;
                                                                                  public static final int strToastYourAreTheLatestVersion = 2131624331;
                                                                                  /**
                                                                                   * The nine upgrade dialog ids run from 2131624332 to
                                                                                   * 2131624340 and close the str-prefixed run. The
                                                                                   * next entry starts at 2131624363.
                                                                                   */
                                                                                  public static final int strUpgradeDialogCancelBtn = 2131624332;
                                                                                  public static final int strUpgradeDialogContinueBtn = 2131624333;
                                                                                  public static final int strUpgradeDialogFeatureLabel = 2131624334;
                                                                                  public static final int strUpgradeDialogFileSizeLabel = 2131624335;
                                                                                  public static final int strUpgradeDialogInstallBtn = 2131624336;
                                                                                  public static final int strUpgradeDialogRetryBtn = 2131624337;
                                                                                  public static final int strUpgradeDialogUpdateTimeLabel = 2131624338;
                                                                                  public static final int strUpgradeDialogUpgradeBtn = 2131624339;
                                                                                  public static final int strUpgradeDialogVersionLabel = 2131624340;
                                                                                  /**
                                                                                   * The key and value names share a numeric suffix and
                                                                                   * sit on adjacent ids, 2131624363 and 2131624364.
                                                                                   * Each still has its own field, so a caller that
                                                                                   * needs both must read both.
                                                                                   */
                                                                                  public static final int tutor_api_common_param_key_1 = 2131624363;
                                                                                  public static final int tutor_api_common_param_value_1 = 2131624364;
                                                                                  public static final int tutor_api_load_no_network_error = 2131624365;
                                                                                  public static final int tutor_api_load_other_error = 2131624366;
                                                                                  public static final int tutor_api_net_error = 2131624367;
                                                                                  public static final int tutor_api_server_error = 2131624368;
                                                                                  /**
                                                                                   * tutor_app_name (2131624369) and app_name
                                                                                   * (2131623981) have separate ids. Passing one where
                                                                                   * the other is meant refers to a different entry.
                                                                                   */
                                                                                  public static final int tutor_app_name = 2131624369;
                                                                                  public static final int tutor_assessment_fail = 2131624371;
                                                                                  /**
                                                                                   * The two book names are consecutive, 2131624382 and
                                                                                   * 2131624383. The next entry, tutor_cancel, has
                                                                                   * 2131624390, which is one of several small gaps in
                                                                                   * this tutor-prefixed stretch.
                                                                                   */
                                                                                  public static final int tutor_book_after_assessment = 2131624382;
                                                                                  public static final int tutor_book_now = 2131624383;
                                                                                  public static final int tutor_cancel = 2131624390;
                                                                                  /**
                                                                                   * tutor_confirm_dialog_cancel and
                                                                                   * tutor_confirm_dialog_ok (2131624437, 2131624438)
                                                                                   * are separate ids from tutor_cancel (2131624390)
                                                                                   * and tutor_ok (2131624942). Swapping one for its
                                                                                   * look-alike selects a different entry.
                                                                                   */
                                                                                  public static final int tutor_confirm_dialog_cancel = 2131624437;
                                                                                  public static final int tutor_confirm_dialog_ok = 2131624438;
                                                                                  public static final int tutor_continue_download = 2131624445;
                                                                                  public static final int tutor_delete = 2131624469;
                                                                                  public static final int tutor_disk_not_avaliable = 2131624494;
                                                                                  public static final int tutor_edit = 2131624504;
                                                                                  /**
                                                                                   * tutor_file_provider_authority and tutor_finish are
                                                                                   * adjacent numbers, 2131624538 and 2131624539, even
                                                                                   * though their names share nothing beyond the
                                                                                   * prefix. Numeric adjacency here reflects only
                                                                                   * alphabetical order.
                                                                                   */
                                                                                  public static final int tutor_file_provider_authority = 2131624538;
                                                                                  public static final int tutor_finish = 2131624539;
                                                                                  public static final int tutor_gaokao_zongfuxi = 2131624544;
                                                                                  /**
                                                                                   * The prefix and suffix hint names are consecutive,
                                                                                   * 2131624553 and 2131624554. Code that combines them
                                                                                   * has to read both fields, because neither value is
                                                                                   * derived from the other.
                                                                                   */
                                                                                  public static final int tutor_grade_upgrade_hint_prefix = 2131624553;
                                                                                  public static final int tutor_grade_upgrade_hint_suffix = 2131624554;
                                                                                  public static final int tutor_i_know = 2131624567;
                                                                                  /**
                                                                                   * The tutor_icon names make the longest unbroken run
                                                                                   * in the class: 137 fields from 2131624568 here to
                                                                                   * 2131624704 at tutor_icon_words_not_allowed, each
                                                                                   * one above the last. Adding or removing a name in
                                                                                   * the middle would break the one-per-step pattern
                                                                                   * that lets a maintainer check any icon id against
                                                                                   * its neighbours.
                                                                                   */
                                                                                  public static final int tutor_icon_1to1 = 2131624568;
                                                                                  public static final int tutor_icon_academy = 2131624569;
                                                                                  public static final int tutor_icon_active_rule = 2131624570;
                                                                                  public static final int tutor_icon_announcement = 2131624571;
                                                                                  public static final int tutor_icon_arrow = 2131624572;
                                                                                  public static final int tutor_icon_arrow_down = 2131624573;
                                                                                  public static final int tutor_icon_arrow_right = 2131624574;
                                                                                  public static final int tutor_icon_arrow_up = 2131624575;
                                                                                  public static final int tutor_icon_balance = 2131624576;
                                                                                  public static final int tutor_icon_banana_medal = 2131624577;
                                                                                  public static final int tutor_icon_banana_rank = 2131624578;
                                                                                  public static final int tutor_icon_bell = 2131624579;
                                                                                  public static final int tutor_icon_biology = 2131624580;
                                                                                  public static final int tutor_icon_bullet_line = 2131624581;
                                                                                  public static final int tutor_icon_calendar = 2131624582;
                                                                                  public static final int tutor_icon_change = 2131624583;
                                                                                  public static final int tutor_icon_check = 2131624584;
                                                                                  public static final int tutor_icon_check_box = 2131624585;
                                                                                  public static final int tutor_icon_check_box_empty = 2131624586;
                                                                                  public static final int tutor_icon_check_circle = 2131624587;
                                                                                  public static final int tutor_icon_check_thin = 2131624588;
                                                                                  public static final int tutor_icon_chemistry = 2131624589;
                                                                                  public static final int tutor_icon_circle_bold = 2131624590;
                                                                                  public static final int tutor_icon_circle_checked = 2131624591;
                                                                                  public static final int tutor_icon_class = 2131624592;
                                                                                  public static final int tutor_icon_class_code = 2131624593;
                                                                                  public static final int tutor_icon_class_group = 2131624594;
                                                                                  public static final int tutor_icon_class_members = 2131624595;
                                                                                  public static final int tutor_icon_classes_home = 2131624596;
                                                                                  public static final int tutor_icon_classroom_test = 2131624597;
                                                                                  public static final int tutor_icon_clock = 2131624598;
                                                                                  public static final int tutor_icon_close_circle = 2131624599;
                                                                                  /**
                                                                                   * The plain and bold variants of the close circle
                                                                                   * name are distinct consecutive ids, 2131624599 and
                                                                                   * 2131624600. Picking one or the other is a separate
                                                                                   * choice by the caller; neither field refers to the
                                                                                   * other.
                                                                                   */
                                                                                  public static final int tutor_icon_close_circle_bold = 2131624600;
                                                                                  public static final int tutor_icon_collection = 2131624601;
                                                                                  public static final int tutor_icon_collection_normal = 2131624602;
                                                                                  public static final int tutor_icon_completed_agenda_download = 2131624603;
                                                                                  public static final int tutor_icon_coupon = 2131624604;
                                                                                  public static final int tutor_icon_course = 2131624605;
                                                                                  public static final int tutor_icon_course_details_information = 2131624606;
                                                                                  public static final int tutor_icon_course_details_task = 2131624607;
                                                                                  public static final int tutor_icon_course_information = 2131624608;
                                                                                  public static final int tutor_icon_course_introduction = 2131624609;
                                                                                  public static final int tutor_icon_course_material = 2131624610;
                                                                                  public static final int tutor_icon_crying = 2131624611;
                                                                                  /**
                                                                                   * tutor_icon_custom_service (2131624612) and
                                                                                   * tutor_icon_customer_service (2131624613) are
                                                                                   * different fields with different ids. A lookup by
                                                                                   * one name never yields the other's value.
                                                                                   */
                                                                                  public static final int tutor_icon_custom_service = 2131624612;
                                                                                  public static final int tutor_icon_customer_service = 2131624613;
                                                                                  public static final int tutor_icon_delete = 2131624614;
                                                                                  public static final int tutor_icon_diamond = 2131624615;
                                                                                  public static final int tutor_icon_double_arrow = 2131624616;
                                                                                  public static final int tutor_icon_download = 2131624617;
                                                                                  public static final int tutor_icon_download_attend_classes = 2131624618;
                                                                                  public static final int tutor_icon_english = 2131624619;
                                                                                  public static final int tutor_icon_enter = 2131624620;
                                                                                  public static final int tutor_icon_evaluate = 2131624621;
                                                                                  public static final int tutor_icon_exam = 2131624622;
                                                                                  public static final int tutor_icon_fail = 2131624623;
                                                                                  public static final int tutor_icon_favorites = 2131624624;
                                                                                  public static final int tutor_icon_favorites_selected = 2131624625;
                                                                                  public static final int tutor_icon_filter = 2131624626;
                                                                                  public static final int tutor_icon_follow = 2131624627;
                                                                                  public static final int tutor_icon_geography = 2131624628;
                                                                                  public static final int tutor_icon_happy = 2131624629;
                                                                                  public static final int tutor_icon_having_class_microph = 2131624630;
                                                                                  public static final int tutor_icon_hide = 2131624631;
                                                                                  public static final int tutor_icon_history = 2131624632;
                                                                                  public static final int tutor_icon_homepage_search = 2131624633;
                                                                                  public static final int tutor_icon_homework = 2131624634;
                                                                                  /**
                                                                                   * The three names with the doubled icon segment keep
                                                                                   * the same alphabetical position and sequential ids
                                                                                   * as the rest of the run, 2131624635 to 2131624637.
                                                                                   * A search for a single tutor_icon_ prefix will also
                                                                                   * match them.
                                                                                   */
                                                                                  public static final int tutor_icon_icon_category_lecture = 2131624635;
                                                                                  public static final int tutor_icon_icon_category_season = 2131624636;
                                                                                  public static final int tutor_icon_icon_category_tutorial = 2131624637;
                                                                                  public static final int tutor_icon_integrity = 2131624638;
                                                                                  public static final int tutor_icon_literature = 2131624639;
                                                                                  public static final int tutor_icon_materials = 2131624640;
                                                                                  public static final int tutor_icon_math = 2131624641;
                                                                                  public static final int tutor_icon_message = 2131624642;
                                                                                  public static final int tutor_icon_microphone = 2131624643;
                                                                                  public static final int tutor_icon_microphone2 = 2131624644;
                                                                                  public static final int tutor_icon_more = 2131624645;
                                                                                  public static final int tutor_icon_my_banana_task = 2131624646;
                                                                                  public static final int tutor_icon_my_banana_teacher = 2131624647;
                                                                                  public static final int tutor_icon_my_courses_search = 2131624648;
                                                                                  public static final int tutor_icon_my_lessons = 2131624649;
                                                                                  public static final int tutor_icon_new_message = 2131624650;
                                                                                  public static final int tutor_icon_notice = 2131624651;
                                                                                  public static final int tutor_icon_offline = 2131624652;
                                                                                  public static final int tutor_icon_order = 2131624653;
                                                                                  public static final int tutor_icon_pause = 2131624654;
                                                                                  public static final int tutor_icon_pause_attend_classes = 2131624655;
                                                                                  public static final int tutor_icon_pending = 2131624656;
                                                                                  public static final int tutor_icon_person = 2131624657;
                                                                                  public static final int tutor_icon_personal_center = 2131624658;
                                                                                  public static final int tutor_icon_phone = 2131624659;
                                                                                  public static final int tutor_icon_physics = 2131624660;
                                                                                  public static final int tutor_icon_playback = 2131624661;
                                                                                  public static final int tutor_icon_politics = 2131624662;
                                                                                  public static final int tutor_icon_pop_ups_close = 2131624663;
                                                                                  public static final int tutor_icon_popup_selected_state = 2131624664;
                                                                                  public static final int tutor_icon_popup_unchecked_state = 2131624665;
                                                                                  public static final int tutor_icon_practice = 2131624666;
                                                                                  public static final int tutor_icon_qq = 2131624667;
                                                                                  /**
                                                                                   * tutor_icon_question_mark and
                                                                                   * tutor_icon_questionmark differ only by the
                                                                                   * underscore, yet hold different ids, 2131624668 and
                                                                                   * 2131624669. A typo between the two still compiles
                                                                                   * and silently selects the other id.
                                                                                   */
                                                                                  public static final int tutor_icon_question_mark = 2131624668;
                                                                                  public static final int tutor_icon_questionmark = 2131624669;
                                                                                  public static final int tutor_icon_ranking = 2131624670;
                                                                                  public static final int tutor_icon_recommend = 2131624671;
                                                                                  public static final int tutor_icon_refund = 2131624672;
                                                                                  public static final int tutor_icon_report = 2131624673;
                                                                                  public static final int tutor_icon_resume = 2131624674;
                                                                                  public static final int tutor_icon_sad = 2131624675;
                                                                                  public static final int tutor_icon_search = 2131624676;
                                                                                  public static final int tutor_icon_season_logo_min = 2131624677;
                                                                                  public static final int tutor_icon_selected = 2131624678;
                                                                                  public static final int tutor_icon_setting = 2131624679;
                                                                                  public static final int tutor_icon_share = 2131624680;
                                                                                  public static final int tutor_icon_share_teacher = 2131624681;
                                                                                  public static final int tutor_icon_star = 2131624682;
                                                                                  public static final int tutor_icon_star_evaluate = 2131624683;
                                                                                  /**
                                                                                   * tutor_icon_success and tutor_icon_successful are
                                                                                   * separate consecutive ids, 2131624684 and
                                                                                   * 2131624685. Their similar spelling does not make
                                                                                   * them interchangeable.
                                                                                   */
                                                                                  public static final int tutor_icon_success = 2131624684;
                                                                                  public static final int tutor_icon_successful = 2131624685;
                                                                                  public static final int tutor_icon_system_order = 2131624686;
                                                                                  public static final int tutor_icon_systematic_classes = 2131624687;
                                                                                  public static final int tutor_icon_task = 2131624688;
                                                                                  public static final int tutor_icon_teacher = 2131624689;
                                                                                  public static final int tutor_icon_teachers = 2131624690;
                                                                                  public static final int tutor_icon_test = 2131624691;
                                                                                  public static final int tutor_icon_testing = 2131624692;
                                                                                  public static final int tutor_icon_time = 2131624693;
                                                                                  public static final int tutor_icon_time_order = 2131624694;
                                                                                  public static final int tutor_icon_time_screening = 2131624695;
                                                                                  /**
                                                                                   * The transfer failure and transfer success icons
                                                                                   * are adjacent, 2131624696 and 2131624697, because
                                                                                   * the two names sort next to each other.
                                                                                   */
                                                                                  public static final int tutor_icon_transfer_failure = 2131624696;
                                                                                  public static final int tutor_icon_transfer_success = 2131624697;
                                                                                  public static final int tutor_icon_trophy = 2131624698;
                                                                                  public static final int tutor_icon_tutor_logo = 2131624699;
                                                                                  public static final int tutor_icon_unpaid = 2131624700;
                                                                                  public static final int tutor_icon_unusual = 2131624701;
                                                                                  public static final int tutor_icon_update = 2131624702;
                                                                                  public static final int tutor_icon_user = 2131624703;
                                                                                  public static final int tutor_icon_words_not_allowed = 2131624704;
                                                                                  /**
                                                                                   * The four semester ids run 2131624786 to 2131624789
                                                                                   * in alphabetical order: autumn, spring, summer,
                                                                                   * winter. Code that indexes into them by adding an
                                                                                   * offset to the first relies on this order, which is
                                                                                   * alphabetical and not seasonal.
                                                                                   */
                                                                                  public static final int tutor_lesson_semester_autumn = 2131624786;
                                                                                  public static final int tutor_lesson_semester_spring = 2131624787;
                                                                                  public static final int tutor_lesson_semester_summer = 2131624788;
                                                                                  public static final int tutor_lesson_semester_winter = 2131624789;
                                                                                  /**
                                                                                   * After the icon run ends at 2131624704, the next
                                                                                   * value is 2131624786 on the semester names. From
                                                                                   * here the tutor-prefixed ids are sparse again, and
                                                                                   * this one is 2131624803.
                                                                                   */
                                                                                  public static final int tutor_lib_version = 2131624803;
                                                                                  public static final int tutor_loading = 2131624851;
                                                                                  public static final int tutor_login_expired_please_login_again = 2131624853;
                                                                                  public static final int tutor_my_coupon = 2131624876;
                                                                                  public static final int tutor_my_orders = 2131624883;
                                                                                  /**
                                                                                   * The reload and time sync error names are
                                                                                   * consecutive, 2131624887 and 2131624888. Both are
                                                                                   * plain constants like their neighbours.
                                                                                   */
                                                                                  public static final int tutor_network_error_click_reload = 2131624887;
                                                                                  public static final int tutor_network_ssl_time_sync_error = 2131624888;
                                                                                  public static final int tutor_no_repeat_notion = 2131624912;
                                                                                  /**
                                                                                   * The default channel id and default channel name
                                                                                   * are separate fields, 2131624918 and 2131624921,
                                                                                   * not consecutive. The gap of three means the name's
                                                                                   * id cannot be computed from the channel id's.
                                                                                   */
                                                                                  public static final int tutor_notification_channel_id_default = 2131624918;
                                                                                  public static final int tutor_notification_channel_name_default = 2131624921;
                                                                                  public static final int tutor_ok = 2131624942;
                                                                                  /**
                                                                                   * The two order customer service names are adjacent
                                                                                   * ids, 2131624951 and 2131624952. A third order
                                                                                   * entry, tutor_order_payment_success, sits further
                                                                                   * on at 2131624972.
                                                                                   */
                                                                                  public static final int tutor_order_customer_service_default_message = 2131624951;
                                                                                  public static final int tutor_order_customer_service_order_title = 2131624952;
                                                                                  public static final int tutor_order_payment_success = 2131624972;
                                                                                  public static final int tutor_p2refresh_doing_end_refresh = 2131624994;
                                                                                  /**
                                                                                   * tutor_pay_yuan (2131625030) and
                                                                                   * tutor_pay_yuan_with_string (2131625031) are
                                                                                   * distinct ids. Using the wrong one compiles fine
                                                                                   * and only shows up in what the caller gets back.
                                                                                   */
                                                                                  public static final int tutor_pay_yuan = 2131625030;
                                                                                  public static final int tutor_pay_yuan_with_string = 2131625031;
                                                                                                                                                  /**
                                                                                                                                                   * This field and the next three have no initializer,
                                                                                                                                                   * so they are blank finals, and Java requires the
                                                                                                                                                   * static block to assign each of them exactly once.
                                                                                                                                                   * Omitting an assignment there, or assigning one
                                                                                                                                                   * twice, is a compile error. Since they are not
                                                                                                                                                   * constant variables, callers read the field at run
                                                                                                                                                   * time instead of inlining a number, so a caller
                                                                                                                                                   * compiled earlier picks up a new value without
                                                                                                                                                   * recompiling.
                                                                                                                                                   */
                                                                                                                                                  public static final int tutor_prestudy_video_exit_negative_hint;
                                                                                  /**
                                                                                   * Not being a compile-time constant, this field
                                                                                   * cannot be used as a case label in a switch or as
                                                                                   * an annotation element value; code that needs that
                                                                                   * must compare against the value with ordinary
                                                                                   * conditionals. Its value, 2131625063, is assigned
                                                                                   * in the static block.
                                                                                   */
                                                                                  public static final int tutor_prestudy_video_exit_positive_hint;
                                                                                  /**
                                                                                   * Reading this field from another class forces
                                                                                   * ResourceIds to initialize, which runs the static
                                                                                   * block. Reads of the other, inlined constants never
                                                                                   * cause that, so the block may run only when one of
                                                                                   * these four is first used.
                                                                                   */
                                                                                  public static final int tutor_prestudy_video_exit_title;
                                                                                  /**
                                                                                   * Even though this field is set outside its
                                                                                   * declaration, its value, 2131625065, keeps the
                                                                                   * table's alphabetical-to-numeric order. It falls
                                                                                   * between tutor_pay_yuan_with_string (2131625031)
                                                                                   * and tutor_qq_not_installed (2131625081), and the
                                                                                   * four prestudy ids run consecutively from
                                                                                   * 2131625062.
                                                                                   */
                                                                                  public static final int tutor_prestudy_video_title;
                                                                                  /**
                                                                                   * Ordinary constant declarations with inline values
                                                                                   * resume here at 2131625081. This and the next line
                                                                                   * are two separate not-installed ids, 2131625081 and
                                                                                   * 2131625099, with a gap between them.
                                                                                   */
                                                                                  public static final int tutor_qq_not_installed = 2131625081;
                                                                                  public static final int tutor_qzone_not_installed = 2131625099;
                                                                                  public static final int tutor_select_all = 2131625136;
                                                                                  /**
                                                                                   * The grade failure id, 2131625148, is unrelated in
                                                                                   * value to tutor_grade_upgrade_hint_prefix
                                                                                   * (2131624553). Ids that share a topic in their
                                                                                   * names are placed only by alphabetical position.
                                                                                   */
                                                                                  public static final int tutor_set_grade_fail = 2131625148;
                                                                                  public static final int tutor_share_text = 2131625152;
                                                                                  /**
                                                                                   * tutor_submit and tutor_submitting are consecutive,
                                                                                   * 2131625174 and 2131625175, and are separate from
                                                                                   * tutor_video_base_submit_failure (2131625310) and
                                                                                   * its neighbours further down.
                                                                                   */
                                                                                  public static final int tutor_submit = 2131625174;
                                                                                  public static final int tutor_submitting = 2131625175;
                                                                                  /**
                                                                                   * These system lesson semester ids, 2131625184 to
                                                                                   * 2131625187, repeat the autumn, spring, summer,
                                                                                   * winter order of the tutor_lesson_semester fields
                                                                                   * above but with entirely different values. Mixing
                                                                                   * the two groups selects different entries even
                                                                                   * though the suffixes match.
                                                                                   */
                                                                                  public static final int tutor_system_lesson_semester_autumn = 2131625184;
                                                                                  public static final int tutor_system_lesson_semester_spring = 2131625185;
                                                                                  public static final int tutor_system_lesson_semester_summer = 2131625186;
                                                                                  public static final int tutor_system_lesson_semester_winter = 2131625187;
                                                                                  public static final int tutor_time_zone_notion = 2131625203;
                                                                                  /**
                                                                                   * The empty and invalid mobile tip ids are
                                                                                   * consecutive, 2131625206 and 2131625207. Code that
                                                                                   * validates input reads each field by name; there is
                                                                                   * no arithmetic link to the password tips that
                                                                                   * follow.
                                                                                   */
                                                                                  public static final int tutor_tip_mobile_empty = 2131625206;
                                                                                  public static final int tutor_tip_mobile_invalid = 2131625207;
                                                                                  /**
                                                                                   * The password tip ids begin at 2131625209. The run
                                                                                   * is broken between tutor_tip_password_len_invalid
                                                                                   * (2131625213) and tutor_tip_password_too_long
                                                                                   * (2131625215), where 2131625214 is skipped.
                                                                                   */
                                                                                  public static final int tutor_tip_password_at_least_two_types = 2131625209;
                                                                                  public static final int tutor_tip_password_different = 2131625210;
                                                                                  public static final int tutor_tip_password_empty = 2131625211;
                                                                                  public static final int tutor_tip_password_has_space = 2131625212;
                                                                                  public static final int tutor_tip_password_len_invalid = 2131625213;
                                                                                  public static final int tutor_tip_password_too_long = 2131625215;
                                                                                  /**
                                                                                   * tutor_tip_password_too_short, 2131625216, closes
                                                                                   * the password tips directly after too_long. The two
                                                                                   * length messages are distinct fields that a caller
                                                                                   * chooses between.
                                                                                   */
                                                                                  public static final int tutor_tip_password_too_short = 2131625216;
                                                                                  /**
                                                                                   * After tutor_tutorial (2131625239), the gap to the
                                                                                   * next entry is forty-four, 2131625239 to
                                                                                   * 2131625283. This shows again that list position
                                                                                   * gives no fixed spacing.
                                                                                   */
                                                                                  public static final int tutor_tutorial = 2131625239;
                                                                                  public static final int tutor_user_in_black_list = 2131625283;
                                                                                  /**
                                                                                   * The seventeen tutor_video_base names form an
                                                                                   * unbroken run from 2131625297 here to 2131625313 at
                                                                                   * tutor_video_base_timer. The engine error entries
                                                                                   * come first, then the exit, low disk, play and
                                                                                   * submit entries, all in alphabetical order.
                                                                                   */
                                                                                  public static final int tutor_video_base_engine_error = 2131625297;
                                                                                  public static final int tutor_video_base_engine_error_exit = 2131625298;
                                                                                  public static final int tutor_video_base_engine_error_retry = 2131625299;
                                                                                  public static final int tutor_video_base_exit_desc = 2131625300;
                                                                                  /**
                                                                                   * The video base exit hints, 2131625301 and
                                                                                   * 2131625302, are separate from the prestudy exit
                                                                                   * hints, which use 2131625062 and 2131625063. Each
                                                                                   * pair also differs in kind: these are inlined
                                                                                   * constants, while the prestudy ones are read at run
                                                                                   * time.
                                                                                   */
                                                                                  public static final int tutor_video_base_exit_negative_hint = 2131625301;
                                                                                  public static final int tutor_video_base_exit_positive_hint = 2131625302;
                                                                                  public static final int tutor_video_base_get_video_failure = 2131625303;
                                                                                  public static final int tutor_video_base_low_disk = 2131625304;
                                                                                  /**
                                                                                   * tutor_video_base_low_disk and its confirm variant
                                                                                   * are consecutive ids, 2131625304 and 2131625305,
                                                                                   * and unrelated in value to tutor_disk_not_avaliable
                                                                                   * (2131624494) higher up.
                                                                                   */
                                                                                  public static final int tutor_video_base_low_disk_confirm = 2131625305;
                                                                                  public static final int tutor_video_base_play_loading = 2131625306;
                                                                                  public static final int tutor_video_base_play_message = 2131625307;
                                                                                  /**
                                                                                   * The play time and play time finished ids,
                                                                                   * 2131625308 and 2131625309, are adjacent but
                                                                                   * independent. Which one a caller reads is decided
                                                                                   * outside this table.
                                                                                   */
                                                                                  public static final int tutor_video_base_play_time = 2131625308;
                                                                                  public static final int tutor_video_base_play_time_finished = 2131625309;
                                                                                  /**
                                                                                   * The three submit ids run 2131625310 to 2131625312
                                                                                   * in the alphabetical order failure, leave, retry.
                                                                                   */
                                                                                  public static final int tutor_video_base_submit_failure = 2131625310;
                                                                                  public static final int tutor_video_base_submit_leave = 2131625311;
                                                                                  public static final int tutor_video_base_submit_retry = 2131625312;
                                                                                  public static final int tutor_video_base_timer = 2131625313;
                                                                                  public static final int tutor_view_my_courses = 2131625318;
                                                                                  /**
                                                                                   * These not-installed names use values that are
                                                                                   * close but not consecutive: 2131625324, 2131625328
                                                                                   * and 2131625329. Neighbouring names can have gaps
                                                                                   * between them just as far-apart names can.
                                                                                   */
                                                                                  public static final int tutor_wechat_not_installed = 2131625324;
                                                                                  public static final int tutor_weibo_not_installed = 2131625328;
                                                                                  public static final int tutor_wx_not_installed = 2131625329;
                                                                                  public static final int tutor_zhongkao_zongfuxi = 2131625332;
                                                                                  /**
                                                                                   * The ytkapp names, 2131625412 and 2131625413, come
                                                                                   * after a gap of eighty from the last tutor entry,
                                                                                   * 2131625332. They sort after every tutor_ name
                                                                                   * because y follows t.
                                                                                   */
                                                                                  public static final int ytkapp_crash_exit = 2131625412;
                                                                                  public static final int ytkapp_crash_restart = 2131625413;
                                                                                  /**
                                                                                   * The two ytknetwork ids, 2131625414 and 2131625415,
                                                                                   * are the highest values in the class and continue
                                                                                   * straight on from the ytkapp pair.
                                                                                   */
                                                                                  public static final int ytknetwork_error_failed = 2131625414;
                                                                                  public static final int ytknetwork_error_no_network = 2131625415;

                                                                                  // 在静态块中赋值,这些值不是编译期常量
                                                                                  static {
                                                                                      // Each assignment stores a literal into one of the
                                                                                      // four blank finals, once and in declaration order,
                                                                                      // from 2131625062 up to 2131625065. The compiler
                                                                                      // checks definite assignment here, so deleting any
                                                                                      // of these lines, or adding a second assignment to
                                                                                      // the same field, stops compilation rather than
                                                                                      // leaving a field at zero.
                                                                                      tutor_prestudy_video_exit_negative_hint = 2131625062;
                                                                                      // The positive hint gets 2131625063, one above the
                                                                                      // negative hint, which keeps the four prestudy ids
                                                                                      // consecutive.
                                                                                      tutor_prestudy_video_exit_positive_hint = 2131625063;
                                                                                      // The exit title gets 2131625064. It sorts and
                                                                                      // numbers after both exit hints because
                                                                                      // alphabetically exit_positive_hint comes before
                                                                                      // exit_title.
                                                                                      tutor_prestudy_video_exit_title = 2131625064;
                                                                                      // The last assignment gives the video title
                                                                                      // 2131625065, the highest of the four. It sits below
                                                                                      // tutor_qq_not_installed at 2131625081, so the
                                                                                      // strictly rising order across the whole class still
                                                                                      // holds.
                                                                                      tutor_prestudy_video_title = 2131625065;
                                                                                  }
              }

}
