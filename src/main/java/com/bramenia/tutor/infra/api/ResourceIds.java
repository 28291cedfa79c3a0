/*
 * Holds fixed int ids in three nested holder classes: one for strings, one for views and one for
 * drawables. Other code can pass or compare these by name instead of by literal. No method is
 * declared, and each nested class is only a set of public static final int fields. Most fields
 * carry their value inline and are compile-time constants. A few per class are left blank and set
 * in a static block, which makes them ordinary fields read at run time. Within each class the
 * values are distinct, rise in declaration order, and share one high half per class.
 */
package com.bramenia.tutor.infra.api;

/**
 * The outer class declares no fields or methods of its own and only serves as the enclosing name
 * for the three nested classes, so references read as ResourceIds.StringIds.app_name and the like.
 * Each nested class is initialized on its own, so touching ViewIds never runs the StringIds static
 * block.
 */
public final class ResourceIds {
  /**
   * String ids all have the high half 0x7f0e and climb from 0x7f0e0001 to 0x7f0e05c7. There are
   * gaps between groups: for example, 0x7f0e0027 is followed directly by 0x7f0e002d. The numbers
   * are therefore not contiguous indexes, and adding an offset to one id does not reliably reach
   * the next name.
   */
  public static final class StringIds {
    /**
     * A field declared with an initializer like this one is a constant variable. Its value is
     * resolved into any code that reads it when that code is compiled, so a changed number here
     * only reaches callers that are recompiled. Such a field may also serve as a switch case label
     * or an annotation element value.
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
     * The twelve font family entries from here through abc_font_family_title_material take the
     * consecutive values 0x7f0e0009 to 0x7f0e0014, one per name in sorted order: body_1 is 0x09,
     * button is 0x0b and title is 0x14.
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
     * The nine shortcut label entries run without a gap from 0x7f0e0015 (alt) to 0x7f0e001d (sym),
     * followed by abc_prepend_shortcut_label at 0x7f0e001e.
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
     * No name in this class uses the five values 0x7f0e0028 to 0x7f0e002c, so app_name sits six
     * above the previous entry's 0x7f0e0027 rather than one.
     */
    public static final int app_name = 0x7f0e002d;
    public static final int search_menu_title = 0x7f0e0178;
    public static final int status_bar_notification_info_overflow = 0x7f0e017c;
    /**
     * The str-prefixed entries from here through strUpgradeDialogVersionLabel form one unbroken
     * run, 0x7f0e017d to 0x7f0e0194, which is 24 ids for 24 names. Their camel-case names still
     * fit the overall sorted order, because "str" sorts after "sta" in
     * status_bar_notification_info_overflow just above.
     */
    public static final int strNetworkTipsCancelBtn = 0x7f0e017d;
    public static final int strNetworkTipsConfirmBtn = 0x7f0e017e;
    public static final int strNetworkTipsMessage = 0x7f0e017f;
    public static final int strNetworkTipsTitle = 0x7f0e0180;
    public static final int strNotificationClickToContinue = 0x7f0e0181;
    public static final int strNotificationClickToInstall = 0x7f0e0182;
    public static final int strNotificationClickToRetry = 0x7f0e0183;
    public static final int strNotificationClickToView = 0x7f0e0184;
    public static final int strNotificationDownloadError = 0x7f0e0185;
    public static final int strNotificationDownloadSucc = 0x7f0e0186;
    public static final int strNotificationDownloading = 0x7f0e0187;
    public static final int strNotificationHaveNewVersion = 0x7f0e0188;
    public static final int strToastCheckUpgradeError = 0x7f0e0189;
    public static final int strToastCheckingUpgrade = 0x7f0e018a;
    public static final int strToastYourAreTheLatestVersion = 0x7f0e018b;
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
     * These six fields have no initializer, so they are not constant variables even though they
     * are final. Each read takes the value from the field at run time, and the first read from
     * another class triggers StringIds initialization. They cannot be used as case labels or
     * annotation values. Java requires each one to be assigned exactly once in the static block
     * below, so removing or repeating an assignment there stops the class from compiling.
     */
    public static final int tutor_api_common_param_key_1;
    public static final int tutor_api_common_param_value_1;
    public static final int tutor_api_load_no_network_error;
    public static final int tutor_api_load_other_error;
    public static final int tutor_api_net_error;
    public static final int tutor_api_server_error;
    /**
     * tutor_cancel at 0x7f0e01c6 comes after the blank fields, whose highest value, set below, is
     * 0x7f0e01b0, so the rising order holds across both ways of assigning.
     */
    public static final int tutor_cancel = 0x7f0e01c6;
    public static final int tutor_confirm_dialog_cancel = 0x7f0e01f5;
    public static final int tutor_confirm_dialog_ok = 0x7f0e01f6;
    public static final int tutor_delete = 0x7f0e0215;
    public static final int tutor_disk_not_avaliable = 0x7f0e022e;
    public static final int tutor_lib_version = 0x7f0e0363;
    public static final int tutor_loading = 0x7f0e0393;
    public static final int tutor_network_ssl_time_sync_error = 0x7f0e03b8;
    public static final int tutor_notification_channel_id_default = 0x7f0e03d6;
    public static final int tutor_notification_channel_name_default = 0x7f0e03d9;
    public static final int tutor_ok = 0x7f0e03ee;
    public static final int tutor_tutorial = 0x7f0e0517;
    /**
     * The last four entries take the consecutive values 0x7f0e05c4 to 0x7f0e05c7; the last of
     * these is the highest in this class.
     */
    public static final int ytkapp_crash_exit = 0x7f0e05c4;
    public static final int ytkapp_crash_restart = 0x7f0e05c5;
    public static final int ytknetwork_error_failed = 0x7f0e05c6;
    public static final int ytknetwork_error_no_network = 0x7f0e05c7;

    static {
      // Runs once, when StringIds is initialized, and assigns in textual order the consecutive
      // values 0x7f0e01ab to 0x7f0e01b0. These fit the same rising order as the inline values.
      // 0x01ab lies above strUpgradeDialogVersionLabel at 0x0194, and 0x01b0 lies below
      // tutor_cancel at 0x01c6. Moving them to inline initializers would keep every value but
      // would turn them into compile-time constants.
      tutor_api_common_param_key_1 = 0x7f0e01ab;
      tutor_api_common_param_value_1 = 0x7f0e01ac;
      tutor_api_load_no_network_error = 0x7f0e01ad;
      tutor_api_load_other_error = 0x7f0e01ae;
      tutor_api_net_error = 0x7f0e01af;
      tutor_api_server_error = 0x7f0e01b0;
    }
  }

  /**
   * View ids share the high half 0x7f08 and run from 0x7f08003a to 0x7f0809ea. Names sort with
   * digits and uppercase letters before the underscore, and the values follow that order. For
   * example, action0 at 0x7f08003a precedes action_bar at 0x7f08003b because '0' sorts before '_'.
   * Likewise contentPanel at 0x7f080154 precedes content_container at 0x7f080159 because 'P' sorts
   * before '_'.
   */
  public static final class ViewIds {
    public static final int action0 = 0x7f08003a;
    public static final int action_bar = 0x7f08003b;
    public static final int action_bar_activity_content = 0x7f08003c;
    public static final int action_bar_container = 0x7f08003d;
    public static final int action_bar_root = 0x7f08003e;
    public static final int action_bar_spinner = 0x7f08003f;
    public static final int action_bar_subtitle = 0x7f080040;
    public static final int action_bar_title = 0x7f080041;
    public static final int action_container = 0x7f080042;
    public static final int action_context_bar = 0x7f080043;
    public static final int action_divider = 0x7f080044;
    public static final int action_image = 0x7f080045;
    public static final int action_menu_divider = 0x7f080046;
    public static final int action_menu_presenter = 0x7f080047;
    public static final int action_mode_bar = 0x7f080048;
    public static final int action_mode_bar_stub = 0x7f080049;
    public static final int action_mode_close_button = 0x7f08004a;
    public static final int action_text = 0x7f08004b;
    /**
     * actions at 0x7f08004c follows action_text at 0x7f08004b, because "action_" sorts before
     * "actions" ('_' before 's').
     */
    public static final int actions = 0x7f08004c;
    public static final int activity_chooser_view_content = 0x7f08004e;
    public static final int add = 0x7f080051;
    public static final int alertTitle = 0x7f080063;
    public static final int async = 0x7f08007e;
    public static final int blocking = 0x7f08009f;
    public static final int bottom = 0x7f0800a1;
    public static final int buttonPanel = 0x7f0800be;
    public static final int cancel_action = 0x7f0800cf;
    public static final int checkbox = 0x7f0800f9;
    public static final int chronometer = 0x7f0800fc;
    public static final int confirm_button_divider_middle = 0x7f080140;
    public static final int confirm_button_divider_top = 0x7f080141;
    public static final int confirm_button_negative = 0x7f080142;
    public static final int confirm_button_positive = 0x7f080143;
    public static final int confirm_dialog_description = 0x7f080146;
    public static final int confirm_dialog_title = 0x7f080147;
    public static final int confirm_dialog_title_desc_divider = 0x7f080148;
    public static final int content = 0x7f080151;
    public static final int contentPanel = 0x7f080154;
    public static final int content_container = 0x7f080159;
    public static final int custom = 0x7f080181;
    public static final int customPanel = 0x7f080184;
    public static final int decor_content_parent = 0x7f080188;
    public static final int default_activity_button = 0x7f08018b;
    public static final int dialogBox = 0x7f0801a0;
    public static final int dialogEyeShieldMaskContainer = 0x7f0801a1;
    public static final int dialogLayout = 0x7f0801a2;
    public static final int dialog_root = 0x7f0801a5;
    public static final int edit_query = 0x7f0801cb;
    public static final int end = 0x7f0801d9;
    public static final int end_padder = 0x7f0801db;
    public static final int expand_activities_button = 0x7f080215;
    public static final int expanded_menu = 0x7f08021a;
    public static final int forever = 0x7f08024f;
    public static final int glide_custom_view_target_tag = 0x7f08025b;
    public static final int gone = 0x7f080261;
    public static final int group_divider = 0x7f08026e;
    public static final int home = 0x7f08029b;
    public static final int icon = 0x7f0802a2;
    public static final int icon_group = 0x7f0802aa;
    public static final int image = 0x7f0802bd;
    public static final int info = 0x7f0802cf;
    public static final int invisible = 0x7f0802df;
    public static final int italic = 0x7f0802e4;
    public static final int left = 0x7f0802fe;
    public static final int line1 = 0x7f080324;
    public static final int line3 = 0x7f080325;
    public static final int listMode = 0x7f080329;
    public static final int list_item = 0x7f08032c;
    /**
     * The step from list_item at 0x7f08032c to media_actions at 0x7f080611, a difference of 0x2e5,
     * is the widest gap in this class; no name here uses the values in between.
     */
    public static final int media_actions = 0x7f080611;
    public static final int message = 0x7f080622;
    public static final int multiply = 0x7f08063f;
    public static final int none = 0x7f08066e;
    public static final int normal = 0x7f08066f;
    public static final int notification_background = 0x7f080673;
    public static final int notification_main_column = 0x7f080674;
    public static final int notification_main_column_container = 0x7f080675;
    public static final int packed = 0x7f0806af;
    public static final int parent = 0x7f0806b7;
    public static final int parentPanel = 0x7f0806b8;
    public static final int percent = 0x7f0806d6;
    public static final int progress_circular = 0x7f080700;
    public static final int progress_horizontal = 0x7f080701;
    public static final int radio = 0x7f08070e;
    public static final int right = 0x7f080749;
    public static final int right_icon = 0x7f080753;
    public static final int right_side = 0x7f080754;
    public static final int screen = 0x7f080762;
    /**
     * The three scroll entries keep the case-sensitive order: scrollIndicatorDown at 0x765 and
     * scrollIndicatorUp at 0x766 precede scrollView at 0x768, because "scrollI" sorts before
     * "scrollV".
     */
    public static final int scrollIndicatorDown = 0x7f080765;
    public static final int scrollIndicatorUp = 0x7f080766;
    public static final int scrollView = 0x7f080768;
    public static final int search_badge = 0x7f08076e;
    public static final int search_bar = 0x7f08076f;
    public static final int search_button = 0x7f080770;
    public static final int search_close_btn = 0x7f080771;
    public static final int search_edit_frame = 0x7f080772;
    public static final int search_go_btn = 0x7f080773;
    public static final int search_mag_icon = 0x7f080774;
    public static final int search_plate = 0x7f080775;
    public static final int search_src_text = 0x7f080776;
    public static final int search_voice_btn = 0x7f080777;
    public static final int select_dialog_listview = 0x7f08077e;
    public static final int shortcut = 0x7f080790;
    public static final int spacer = 0x7f0807ad;
    public static final int split_action_bar = 0x7f0807b2;
    public static final int spread = 0x7f0807b3;
    public static final int spread_inside = 0x7f0807b4;
    public static final int src_atop = 0x7f0807b5;
    public static final int src_in = 0x7f0807b6;
    public static final int src_over = 0x7f0807b7;
    public static final int start = 0x7f0807bd;
    public static final int status_bar_latest_event_content = 0x7f0807ca;
    public static final int submenuarrow = 0x7f0807d6;
    public static final int submit_area = 0x7f0807da;
    public static final int tabMode = 0x7f0807e4;
    public static final int tag_transition_group = 0x7f0807ef;
    public static final int tag_unhandled_key_event_manager = 0x7f0807f0;
    public static final int tag_unhandled_key_listeners = 0x7f0807f1;
    /**
     * text and text2 take adjacent values 0x804 and 0x805, and textSpacerNoButtons and
     * textSpacerNoTitle follow at 0x807 and 0x808; 0x806 is not used here.
     */
    public static final int text = 0x7f080804;
    public static final int text2 = 0x7f080805;
    public static final int textSpacerNoButtons = 0x7f080807;
    public static final int textSpacerNoTitle = 0x7f080808;
    public static final int time = 0x7f080814;
    public static final int title = 0x7f08081f;
    public static final int titleDividerNoCustom = 0x7f080823;
    public static final int title_template = 0x7f08082d;
    public static final int toastText = 0x7f08082f;
    public static final int top = 0x7f080831;
    public static final int topPanel = 0x7f080835;
    public static final int tutor_background = 0x7f08085b;
    public static final int tutor_dialog_container = 0x7f080898;
    /**
     * This pair has no initializer either, so the same rules as for the blank string ids apply.
     * Code that branches on view ids with a switch cannot list these two as cases and needs an
     * equality test instead. Reading them from elsewhere triggers ViewIds initialization.
     */
    public static final int tutor_empty_image;
    public static final int tutor_empty_text;
    /**
     * tutor_eyeShieldMask at 0x7f0808b0 comes after tutor_empty_text, which is set below to
     * 0x7f0808a1, so the order is kept. Its name sorts after "tutor_empty_" because 'y' comes
     * after 'm'.
     */
    public static final int tutor_eyeShieldMask = 0x7f0808b0;
    public static final int tutor_image = 0x7f0808c2;
    public static final int tutor_popup_stub = 0x7f080902;
    public static final int tutor_progress_bar = 0x7f080903;
    public static final int tutor_tv_dialog_msg = 0x7f080959;
    public static final int uniform = 0x7f080981;
    public static final int up = 0x7f080985;
    public static final int wrap = 0x7f0809e9;
    public static final int wrap_content = 0x7f0809ea;

    static {
      // Runs once, when ViewIds is initialized, independently of the StringIds block. The two
      // values are two apart, 0x7f08089f and 0x7f0808a1, and no name in this class uses
      // 0x7f0808a0.
      tutor_empty_image = 0x7f08089f;
      tutor_empty_text = 0x7f0808a1;
    }
  }

  /**
   * Drawable ids share the high half 0x7f07 and run from 0x7f070006 to 0x7f07058e. The
   * abc_-prefixed entries fill the unbroken run 0x7f070006 to 0x7f070059, which is 84 values with
   * one name each.
   */
  public static final class DrawableIds {
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
    public static final int abc_action_bar_item_background_material = 0x7f070007;
    public static final int abc_btn_borderless_material = 0x7f070008;
    public static final int abc_btn_check_material = 0x7f070009;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000a;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000b;
    public static final int abc_btn_colored_material = 0x7f07000c;
    public static final int abc_btn_default_mtrl_shape = 0x7f07000d;
    public static final int abc_btn_radio_material = 0x7f07000e;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f07000f;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070010;
    /**
     * The zero-padded suffixes 00001 and 00012 sort the same way textually and numerically, so the
     * two switch entries take 0x7f070011 and 0x7f070012 in that order.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070011;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070012;
    public static final int abc_cab_background_internal_bg = 0x7f070013;
    public static final int abc_cab_background_top_material = 0x7f070014;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070015;
    public static final int abc_control_background_material = 0x7f070016;
    public static final int abc_dialog_material_background = 0x7f070017;
    public static final int abc_edit_text_material = 0x7f070018;
    public static final int abc_ic_ab_back_material = 0x7f070019;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001a;
    public static final int abc_ic_clear_material = 0x7f07001b;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001c;
    public static final int abc_ic_go_search_api_material = 0x7f07001d;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f07001e;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f07001f;
    public static final int abc_ic_menu_overflow_material = 0x7f070020;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070021;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070022;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070023;
    public static final int abc_ic_search_api_material = 0x7f070024;
    public static final int abc_ic_star_black_16dp = 0x7f070025;
    public static final int abc_ic_star_black_36dp = 0x7f070026;
    public static final int abc_ic_star_black_48dp = 0x7f070027;
    public static final int abc_ic_star_half_black_16dp = 0x7f070028;
    public static final int abc_ic_star_half_black_36dp = 0x7f070029;
    public static final int abc_ic_star_half_black_48dp = 0x7f07002a;
    public static final int abc_ic_voice_search_api_material = 0x7f07002b;
    public static final int abc_item_background_holo_dark = 0x7f07002c;
    public static final int abc_item_background_holo_light = 0x7f07002d;
    public static final int abc_list_divider_material = 0x7f07002e;
    public static final int abc_list_divider_mtrl_alpha = 0x7f07002f;
    public static final int abc_list_focused_holo = 0x7f070030;
    public static final int abc_list_longpressed_holo = 0x7f070031;
    public static final int abc_list_pressed_holo_dark = 0x7f070032;
    public static final int abc_list_pressed_holo_light = 0x7f070033;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070034;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070035;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070036;
    public static final int abc_list_selector_disabled_holo_light = 0x7f070037;
    public static final int abc_list_selector_holo_dark = 0x7f070038;
    public static final int abc_list_selector_holo_light = 0x7f070039;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003a;
    public static final int abc_popup_background_mtrl_mult = 0x7f07003b;
    public static final int abc_ratingbar_indicator_material = 0x7f07003c;
    public static final int abc_ratingbar_material = 0x7f07003d;
    public static final int abc_ratingbar_small_material = 0x7f07003e;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003f;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070040;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070041;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070042;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f070043;
    public static final int abc_seekbar_thumb_material = 0x7f070044;
    public static final int abc_seekbar_tick_mark_material = 0x7f070045;
    public static final int abc_seekbar_track_material = 0x7f070046;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f070047;
    public static final int abc_spinner_textfield_background_material = 0x7f070048;
    public static final int abc_switch_thumb_material = 0x7f070049;
    public static final int abc_switch_track_mtrl_alpha = 0x7f07004a;
    public static final int abc_tab_indicator_material = 0x7f07004b;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004c;
    public static final int abc_text_cursor_material = 0x7f07004d;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f07004e;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f07004f;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070050;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070051;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070052;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f070053;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f070054;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070055;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070056;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070057;
    public static final int abc_textfield_search_material = 0x7f070058;
    public static final int abc_vector_test = 0x7f070059;
    /**
     * After abc_vector_test at 0x7f070059 the values jump to 0x7f0702f4. The eleven notification_
     * names take 0x2f4 through 0x2fe, and notify_panel_notification_icon_bg follows at 0x2ff.
     */
    public static final int notification_action_background = 0x7f0702f4;
    public static final int notification_bg = 0x7f0702f5;
    public static final int notification_bg_low = 0x7f0702f6;
    public static final int notification_bg_low_normal = 0x7f0702f7;
    public static final int notification_bg_low_pressed = 0x7f0702f8;
    public static final int notification_bg_normal = 0x7f0702f9;
    public static final int notification_bg_normal_pressed = 0x7f0702fa;
    public static final int notification_icon_background = 0x7f0702fb;
    public static final int notification_template_icon_bg = 0x7f0702fc;
    public static final int notification_template_icon_low_bg = 0x7f0702fd;
    public static final int notification_tile_bg = 0x7f0702fe;
    public static final int notify_panel_notification_icon_bg = 0x7f0702ff;
    /**
     * The two tooltip entries take 0x7f070301 and 0x7f070302; no name here uses 0x7f070300.
     */
    public static final int tooltip_frame_dark = 0x7f070301;
    public static final int tooltip_frame_light = 0x7f070302;
    /**
     * These two drawable fields are also blank finals, set below to 0x7f070307 and 0x7f070308.
     * That places them between tooltip_frame_light at 0x7f070302 and
     * tutor_icon_loading_monkey_grey at 0x7f0703d0. Other classes read them from the field at run
     * time, and the first such read triggers DrawableIds initialization.
     */
    public static final int tutor_api_icon_no_network_error;
    public static final int tutor_api_icon_other_error;
    /**
     * The four loading icon entries take the consecutive values 0x7f0703d0 to 0x7f0703d3. The grey
     * pair precedes the white pair, and each plain name precedes its _circle variant.
     */
    public static final int tutor_icon_loading_monkey_grey = 0x7f0703d0;
    public static final int tutor_icon_loading_monkey_grey_circle = 0x7f0703d1;
    public static final int tutor_icon_loading_monkey_white = 0x7f0703d2;
    public static final int tutor_icon_loading_monkey_white_circle = 0x7f0703d3;
    /**
     * The four progress entries take 0x7f0704ed to 0x7f0704f0 in the order grey_large, grey_small,
     * white_large, white_small.
     */
    public static final int tutor_progress_grey_large = 0x7f0704ed;
    public static final int tutor_progress_grey_small = 0x7f0704ee;
    public static final int tutor_progress_white_large = 0x7f0704ef;
    public static final int tutor_progress_white_small = 0x7f0704f0;
    public static final int tutor_right = 0x7f0704fa;
    /**
     * The three selector entries run 0x7f070510 to 0x7f070512, and the shape entries resume at
     * 0x7f070553, so the values between them are not used by any name here.
     */
    public static final int tutor_selector_dialog_common_button_left = 0x7f070510;
    public static final int tutor_selector_dialog_common_button_right = 0x7f070511;
    public static final int tutor_selector_dialog_single_button = 0x7f070512;
    public static final int tutor_shape_common_button_left = 0x7f070553;
    public static final int tutor_shape_common_button_left_pressed = 0x7f070554;
    public static final int tutor_shape_common_button_right = 0x7f070555;
    public static final int tutor_shape_common_button_right_pressed = 0x7f070556;
    public static final int tutor_shape_common_dialog_bg_without_border = 0x7f070557;
    /**
     * The three flag shapes are consecutive, 0x7f070569 to 0x7f07056b. The last shape,
     * tutor_shape_toast_bg at 0x7f07058e, is the highest drawable value.
     */
    public static final int tutor_shape_flag_conan = 0x7f070569;
    public static final int tutor_shape_flag_gift_lesson = 0x7f07056a;
    public static final int tutor_shape_flag_systemic = 0x7f07056b;
    public static final int tutor_shape_loading_spinner_bg = 0x7f070577;
    public static final int tutor_shape_subject_flag_background = 0x7f070587;
    public static final int tutor_shape_toast_bg = 0x7f07058e;

    static {
      // Runs once, when DrawableIds is initialized, and assigns the consecutive values 0x7f070307
      // and 0x7f070308. Like the other two static blocks, it must give each blank field exactly
      // one value for the class to compile.
      tutor_api_icon_no_network_error = 0x7f070307;
      tutor_api_icon_other_error = 0x7f070308;
    }
  }
}
