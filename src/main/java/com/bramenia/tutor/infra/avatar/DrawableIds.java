/*
 * Declares a table of named int constants, nested in Drawables inside a final holder class, with
 * no methods or mutable state. Every value is a literal compile-time constant, so code compiled
 * against a field embeds its number and must be rebuilt to see a change. The 128 fields are sorted
 * by name, their values rise strictly in that same order, and no two share a value.
 */
package com.bramenia.tutor.infra.avatar;

/**
 * final blocks subclassing; with no declared constructor Java supplies a public no-argument one,
 * though an instance carries no state. Fields are reached statically as DrawableIds.Drawables.name
 * and, being constant expressions, can serve as switch case labels.
 */
public final class DrawableIds {

    /** drawable id 常量池 */
    public static final class Drawables {
        /**
         * The abc_ group is one unbroken run of 84 fields from 2131165190 to 2131165273, each
         * exactly one above the previous: 2131165273 - 2131165190 + 1 = 84.
         */
        public static final int abc_ab_share_pack_mtrl_alpha=2131165190;
        public static final int abc_action_bar_item_background_material=2131165191;
        public static final int abc_btn_borderless_material=2131165192;
        public static final int abc_btn_check_material=2131165193;
        public static final int abc_btn_check_to_on_mtrl_000=2131165194;
        public static final int abc_btn_check_to_on_mtrl_015=2131165195;
        public static final int abc_btn_colored_material=2131165196;
        public static final int abc_btn_default_mtrl_shape=2131165197;
        public static final int abc_btn_radio_material=2131165198;
        public static final int abc_btn_radio_to_on_mtrl_000=2131165199;
        public static final int abc_btn_radio_to_on_mtrl_015=2131165200;
        public static final int abc_btn_switch_to_on_mtrl_00001=2131165201;
        public static final int abc_btn_switch_to_on_mtrl_00012=2131165202;
        public static final int abc_cab_background_internal_bg=2131165203;
        public static final int abc_cab_background_top_material=2131165204;
        public static final int abc_cab_background_top_mtrl_alpha=2131165205;
        public static final int abc_control_background_material=2131165206;
        public static final int abc_dialog_material_background=2131165207;
        public static final int abc_edit_text_material=2131165208;
        public static final int abc_ic_ab_back_material=2131165209;
        public static final int abc_ic_arrow_drop_right_black_24dp=2131165210;
        public static final int abc_ic_clear_material=2131165211;
        public static final int abc_ic_commit_search_api_mtrl_alpha=2131165212;
        public static final int abc_ic_go_search_api_material=2131165213;
        public static final int abc_ic_menu_copy_mtrl_am_alpha=2131165214;
        public static final int abc_ic_menu_cut_mtrl_alpha=2131165215;
        public static final int abc_ic_menu_overflow_material=2131165216;
        public static final int abc_ic_menu_paste_mtrl_am_alpha=2131165217;
        public static final int abc_ic_menu_selectall_mtrl_alpha=2131165218;
        public static final int abc_ic_menu_share_mtrl_alpha=2131165219;
        public static final int abc_ic_search_api_material=2131165220;
        /**
         * The three star sizes, 16dp, 36dp and 48dp, take 2131165221 to 2131165223, and the
         * matching half variants follow at 2131165224 to 2131165226, in name order.
         */
        public static final int abc_ic_star_black_16dp=2131165221;
        public static final int abc_ic_star_black_36dp=2131165222;
        public static final int abc_ic_star_black_48dp=2131165223;
        public static final int abc_ic_star_half_black_16dp=2131165224;
        public static final int abc_ic_star_half_black_36dp=2131165225;
        public static final int abc_ic_star_half_black_48dp=2131165226;
        public static final int abc_ic_voice_search_api_material=2131165227;
        public static final int abc_item_background_holo_dark=2131165228;
        public static final int abc_item_background_holo_light=2131165229;
        public static final int abc_list_divider_material=2131165230;
        public static final int abc_list_divider_mtrl_alpha=2131165231;
        public static final int abc_list_focused_holo=2131165232;
        public static final int abc_list_longpressed_holo=2131165233;
        public static final int abc_list_pressed_holo_dark=2131165234;
        public static final int abc_list_pressed_holo_light=2131165235;
        public static final int abc_list_selector_background_transition_holo_dark=2131165236;
        public static final int abc_list_selector_background_transition_holo_light=2131165237;
        public static final int abc_list_selector_disabled_holo_dark=2131165238;
        public static final int abc_list_selector_disabled_holo_light=2131165239;
        public static final int abc_list_selector_holo_dark=2131165240;
        public static final int abc_list_selector_holo_light=2131165241;
        public static final int abc_menu_hardkey_panel_mtrl_mult=2131165242;
        public static final int abc_popup_background_mtrl_mult=2131165243;
        public static final int abc_ratingbar_indicator_material=2131165244;
        public static final int abc_ratingbar_material=2131165245;
        public static final int abc_ratingbar_small_material=2131165246;
        public static final int abc_scrubber_control_off_mtrl_alpha=2131165247;
        public static final int abc_scrubber_control_to_pressed_mtrl_000=2131165248;
        public static final int abc_scrubber_control_to_pressed_mtrl_005=2131165249;
        public static final int abc_scrubber_primary_mtrl_alpha=2131165250;
        public static final int abc_scrubber_track_mtrl_alpha=2131165251;
        public static final int abc_seekbar_thumb_material=2131165252;
        public static final int abc_seekbar_tick_mark_material=2131165253;
        public static final int abc_seekbar_track_material=2131165254;
        public static final int abc_spinner_mtrl_am_alpha=2131165255;
        public static final int abc_spinner_textfield_background_material=2131165256;
        public static final int abc_switch_thumb_material=2131165257;
        public static final int abc_switch_track_mtrl_alpha=2131165258;
        public static final int abc_tab_indicator_material=2131165259;
        public static final int abc_tab_indicator_mtrl_alpha=2131165260;
        public static final int abc_text_cursor_material=2131165261;
        public static final int abc_text_select_handle_left_mtrl_dark=2131165262;
        public static final int abc_text_select_handle_left_mtrl_light=2131165263;
        public static final int abc_text_select_handle_middle_mtrl_dark=2131165264;
        public static final int abc_text_select_handle_middle_mtrl_light=2131165265;
        public static final int abc_text_select_handle_right_mtrl_dark=2131165266;
        public static final int abc_text_select_handle_right_mtrl_light=2131165267;
        public static final int abc_textfield_activated_mtrl_alpha=2131165268;
        public static final int abc_textfield_default_mtrl_alpha=2131165269;
        public static final int abc_textfield_search_activated_mtrl_alpha=2131165270;
        public static final int abc_textfield_search_default_mtrl_alpha=2131165271;
        public static final int abc_textfield_search_material=2131165272;
        /**
         * abc_vector_test closes the abc_ run; the next value, 2131165940, jumps by 667, so
         * numbers are not dense across groups and a field's value cannot be inferred from its
         * neighbour's.
         */
        public static final int abc_vector_test=2131165273;
        /**
         * The notification_ fields run from 2131165940 to 2131165950 without gaps, 11 in all;
         * notify_ follows at 2131165951 because notify sorts after notification.
         */
        public static final int notification_action_background=2131165940;
        public static final int notification_bg=2131165941;
        public static final int notification_bg_low=2131165942;
        public static final int notification_bg_low_normal=2131165943;
        public static final int notification_bg_low_pressed=2131165944;
        public static final int notification_bg_normal=2131165945;
        public static final int notification_bg_normal_pressed=2131165946;
        public static final int notification_icon_background=2131165947;
        public static final int notification_template_icon_bg=2131165948;
        public static final int notification_template_icon_low_bg=2131165949;
        public static final int notification_tile_bg=2131165950;
        public static final int notify_panel_notification_icon_bg=2131165951;
        /**
         * tooltip_frame_dark is 2131165953, skipping 2131165952, so even adjacent names need not
         * have adjacent values.
         */
        public static final int tooltip_frame_dark=2131165953;
        public static final int tooltip_frame_light=2131165954;
        /**
         * The tutor_ group holds the last 30 fields, from 2131165959 to 2131166606, and is sparse:
         * steps range from 1 up to 234, between 2131166163 and 2131166397.
         */
        public static final int tutor_api_icon_no_network_error=2131165959;
        public static final int tutor_api_icon_other_error=2131165960;
        /**
         * tutor_avatar_default is 2131165963 while tutor_my_avatar_default is 2131166397; fields
         * with similar names are placed by sort order, not kept together.
         */
        public static final int tutor_avatar_default=2131165963;
        public static final int tutor_banner_default_image=2131165964;
        public static final int tutor_banner_default_logo=2131165965;
        /**
         * The four loading_monkey fields take 2131166160 to 2131166163 in a row: grey,
         * grey_circle, white, white_circle.
         */
        public static final int tutor_icon_loading_monkey_grey=2131166160;
        public static final int tutor_icon_loading_monkey_grey_circle=2131166161;
        public static final int tutor_icon_loading_monkey_white=2131166162;
        public static final int tutor_icon_loading_monkey_white_circle=2131166163;
        /**
         * tutor_my_avatar_default and its _round variant are adjacent, 2131166397 and 2131166398.
         */
        public static final int tutor_my_avatar_default=2131166397;
        public static final int tutor_my_avatar_default_round=2131166398;
        /**
         * The progress fields run 2131166445 to 2131166448, grey before white and large before
         * small within each colour, matching the name order.
         */
        public static final int tutor_progress_grey_large=2131166445;
        public static final int tutor_progress_grey_small=2131166446;
        public static final int tutor_progress_white_large=2131166447;
        public static final int tutor_progress_white_small=2131166448;
        public static final int tutor_right=2131166458;
        /**
         * The three selector fields are consecutive, 2131166480 to 2131166482.
         */
        public static final int tutor_selector_dialog_common_button_left=2131166480;
        public static final int tutor_selector_dialog_common_button_right=2131166481;
        public static final int tutor_selector_dialog_single_button=2131166482;
        /**
         * The shape_common_ fields cover 2131166547 to 2131166551, and each _pressed entry sits
         * one above its base name: left 2131166547 with left_pressed 2131166548, right 2131166549
         * with right_pressed 2131166550.
         */
        public static final int tutor_shape_common_button_left=2131166547;
        public static final int tutor_shape_common_button_left_pressed=2131166548;
        public static final int tutor_shape_common_button_right=2131166549;
        public static final int tutor_shape_common_button_right_pressed=2131166550;
        public static final int tutor_shape_common_dialog_bg_without_border=2131166551;
        /**
         * The three shape_flag_ values, 2131166569 to 2131166571, are consecutive; the remaining
         * shape_ fields below are spaced apart.
         */
        public static final int tutor_shape_flag_conan=2131166569;
        public static final int tutor_shape_flag_gift_lesson=2131166570;
        public static final int tutor_shape_flag_systemic=2131166571;
        public static final int tutor_shape_loading_spinner_bg=2131166583;
        public static final int tutor_shape_subject_flag_background=2131166599;
        /**
         * tutor_shape_toast_bg holds the largest value, 2131166606, which is 16317041 below
         * Integer.MAX_VALUE, so every field fits a signed int.
         */
        public static final int tutor_shape_toast_bg=2131166606;
    }
}
