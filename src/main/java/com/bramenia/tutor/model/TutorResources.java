/*
 * Holds named int constants for string entries inside one nested holder, so code can refer to each
 * entry by a Java field name instead of a raw number. Nothing here computes or checks anything,
 * and every member is a public static final int set from a literal. Each constant is therefore a
 * compile-time constant, and the Java compiler copies its value into any class that reads it.
 * Changing a value here takes effect in those classes only after they are recompiled too.
 */
package com.bramenia.tutor.model;

/**
 * Final, so it cannot be subclassed; it declares no fields or methods of its own and serves only
 * as the outer namespace for StringIds.
 */
public final class TutorResources {
    /**
     * Constants are listed in no numeric order and are looked up by field name, so moving or
     * adding a line changes nothing for other entries, while renaming a field breaks every caller
     * that names it.
     */
    public static final class StringIds {
        /**
         * The first entries carry the tutor_ prefix and have unrelated values; numeric runs appear
         * only within the groups further down.
         */
        public static final int tutor_cancel = 2131624390;
        public static final int tutor_delete = 2131624469;
        public static final int app_name = 2131623981;
        public static final int search_menu_title = 2131624312;
        public static final int status_bar_notification_info_overflow = 2131624316;
        /**
         * Run of abc_-prefixed entries whose values rise by exactly one per line, from the home
         * description down to the toolbar collapse description.
         */
        public static final int abc_action_bar_home_description = 2131623937;
        public static final int abc_action_bar_up_description = 2131623938;
        public static final int abc_action_menu_overflow_description = 2131623939;
        public static final int abc_action_mode_done = 2131623940;
        public static final int abc_activity_chooser_view_see_all = 2131623941;
        public static final int abc_activitychooserview_choose_application = 2131623942;
        public static final int abc_capital_off = 2131623943;
        public static final int abc_capital_on = 2131623944;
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
        public static final int abc_search_hint = 2131623967;
        public static final int abc_searchview_description_clear = 2131623968;
        public static final int abc_searchview_description_query = 2131623969;
        public static final int abc_searchview_description_search = 2131623970;
        public static final int abc_searchview_description_submit = 2131623971;
        public static final int abc_searchview_description_voice = 2131623972;
        public static final int abc_shareactionprovider_share_with = 2131623973;
        public static final int abc_shareactionprovider_share_with_application = 2131623974;
        public static final int abc_toolbar_collapse_description = 2131623975;
        public static final int tutor_ok = 2131624942;
        public static final int tutor_loading = 2131624851;
        public static final int tutor_confirm_dialog_cancel = 2131624437;
        public static final int tutor_confirm_dialog_ok = 2131624438;
        public static final int tutor_book_after_assessment = 2131624382;
        public static final int tutor_gaokao_zongfuxi = 2131624544;
        public static final int tutor_lib_version = 2131624803;
        /**
         * Four semester entries in autumn, spring, summer, winter order with consecutive values; a
         * parallel set with the tutor_system_ prefix, in the same order and also consecutive,
         * appears further down.
         */
        public static final int tutor_lesson_semester_autumn = 2131624786;
        public static final int tutor_lesson_semester_spring = 2131624787;
        public static final int tutor_lesson_semester_summer = 2131624788;
        public static final int tutor_lesson_semester_winter = 2131624789;
        public static final int tutor_assessment_fail = 2131624371;
        public static final int tutor_tutorial = 2131625239;
        public static final int tutor_system_lesson_semester_autumn = 2131625184;
        public static final int tutor_system_lesson_semester_spring = 2131625185;
        public static final int tutor_system_lesson_semester_summer = 2131625186;
        public static final int tutor_system_lesson_semester_winter = 2131625187;
        /**
         * Exit and restart entries for the crash case, with adjacent values.
         */
        public static final int ytkapp_crash_exit = 2131625412;
        public static final int ytkapp_crash_restart = 2131625413;
        public static final int tutor_book_now = 2131624383;
        public static final int tutor_zhongkao_zongfuxi = 2131625332;
        /**
         * Channel id and channel name defaults; unlike the pairs above, their values are not
         * adjacent.
         */
        public static final int tutor_notification_channel_id_default = 2131624918;
        public static final int tutor_notification_channel_name_default = 2131624921;
    }
}
