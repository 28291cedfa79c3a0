/*
 * Gathers Android resource ids into nested holder classes grouped by resource kind, so that code
 * can refer to TutorResources instead of R. Two holders, ShareToastResources and StringResources,
 * hold literal ints with no link to R; every other holder copies its values from R fields of the
 * same names. Some names appear in more than one holder and resolve to the same R field, for
 * example tutor_white in both ColorIds and color. The class holds only constants and has no
 * behaviour of its own.
 */
package com.zensazo.tutor;

public final class TutorResources {

    /**
     * Literal ids, not R references. ShareToast passes the success and failure entries to
     * LayoutInflater.inflate, so each of those must name a layout in the built app, or inflation
     * throws Resources.NotFoundException.
     */
    public static final class ShareToastResources {
        /**
         * Read by ShareToast.showFailedToast.
         */
        public static final int tutor_view_share_failed_toast = 2131427994;
        /**
         * Read by ShareToast.showSuccessToast.
         */
        public static final int tutor_view_share_success_toast = 2131427997;
        public static final int tutor_view_share_choose_platform = 2131427993;
    }

    /**
     * Literal ints that nothing ties to R, so they name the intended strings only while the build
     * assigns those same ids. As constant variables they are compiled into each caller as numbers,
     * so a change here takes effect only after the callers are rebuilt.
     */
    public static final class StringResources {
        public static final int app_name = 2131623981;
        public static final int tutor_app_name = 2131624369;
        public static final int tutor_qq_not_installed = 2131625081;
        public static final int tutor_qzone_not_installed = 2131625099;
        public static final int tutor_wechat_not_installed = 2131625324;
        public static final int tutor_weibo_not_installed = 2131625328;
    }

    /*
     * The holders below point at the R fields of the same names.
     */

    public static final class AnimIds {
        /**
         * AnimIds holds animation resource ids, not Animation objects; they have to be loaded
         * through an API such as AnimationUtils.loadAnimation. Each field is initialised from an R
         * field, so it is a compile-time constant only if that R field is one; otherwise its value
         * is read when AnimIds is first initialised.
         */
        public static final int tutor_alpha_out_long = R.anim.tutor_alpha_out_long;
        public static final int tutor_push_dismiss = R.anim.tutor_push_dismiss;
        public static final int tutor_push_in = R.anim.tutor_push_in;
        public static final int tutor_stay = R.anim.tutor_stay;
    }

    /**
     * Colour resource ids, not ARGB values. Passing one where a colour int is expected paints an
     * unrelated colour, so resolve it first, for example with ContextCompat.getColor.
     * tutor_background_white, tutor_pumpkin and tutor_white also appear in the lowercase color
     * holder.
     */
    public static final class ColorIds {
        public static final int tutor_alto_2 = R.color.tutor_alto_2;
        /**
         * Same R field as color.tutor_background_white below, so either holder gives the identical
         * id.
         */
        public static final int tutor_background_white = R.color.tutor_background_white;
        public static final int tutor_cloud = R.color.tutor_cloud;
        public static final int tutor_divider_grey_3 = R.color.tutor_divider_grey_3;
        public static final int tutor_mine_shaft = R.color.tutor_mine_shaft;
        public static final int tutor_navbar_bg_color = R.color.tutor_navbar_bg_color;
        /**
         * Same R field as color.tutor_pumpkin.
         */
        public static final int tutor_pumpkin = R.color.tutor_pumpkin;
        public static final int tutor_selector_star_dust_mine_shaft = R.color.tutor_selector_star_dust_mine_shaft;
        public static final int tutor_shamrock = R.color.tutor_shamrock;
        public static final int tutor_star_dust = R.color.tutor_star_dust;
        public static final int tutor_translucent_status_bar_color = R.color.tutor_translucent_status_bar_color;
        public static final int tutor_unread_badge_bg = R.color.tutor_unread_badge_bg;
        /**
         * Same R field as color.tutor_white.
         */
        public static final int tutor_white = R.color.tutor_white;
        public static final int tutor_wild_watermelon = R.color.tutor_wild_watermelon;
    }

    /**
     * Dimension resource ids, not sizes. Resources.getDimension or getDimensionPixelSize turns one
     * into a value for the current display, converting from the declared unit; using the id itself
     * as a pixel count gives a meaningless size.
     */
    public static final class DimenIds {
        public static final int tutor_navbar_height = R.dimen.tutor_navbar_height;
        public static final int tutor_px30 = R.dimen.tutor_px30;
        public static final int tutor_scroll_indicator_height = R.dimen.tutor_scroll_indicator_height;
        public static final int tutor_splash_bottom_height = R.dimen.tutor_splash_bottom_height;
    }

    /**
     * Drawable resource ids for calls such as setImageResource, setBackgroundResource or
     * ContextCompat.getDrawable, which look up the drawable each time they are called.
     */
    public static final class DrawableIds {
        public static final int tutor_icon_floating_play = R.drawable.tutor_icon_floating_play;
        public static final int tutor_icon_fullscreen_floating_play = R.drawable.tutor_icon_fullscreen_floating_play;
        public static final int tutor_icon_fullscreen_pause = R.drawable.tutor_icon_fullscreen_pause;
        public static final int tutor_icon_fullscreen_play = R.drawable.tutor_icon_fullscreen_play;
        public static final int tutor_icon_pause = R.drawable.tutor_icon_pause;
        public static final int tutor_icon_play = R.drawable.tutor_icon_play;
        public static final int tutor_icon_video_to_fullscreen = R.drawable.tutor_icon_video_to_fullscreen;
        public static final int tutor_my_avatar_default_round = R.drawable.tutor_my_avatar_default_round;
        public static final int tutor_no_network = R.drawable.tutor_no_network;
        public static final int tutor_score_item_fill = R.drawable.tutor_score_item_fill;
        public static final int tutor_selector_dialog_single_btn = R.drawable.tutor_selector_dialog_single_btn;
        public static final int tutor_selector_login_delete_btn = R.drawable.tutor_selector_login_delete_btn;
        public static final int tutor_shape_assignment_edit_answer_item = R.drawable.tutor_shape_assignment_edit_answer_item;
        public static final int tutor_shape_assignment_edit_answer_item_select = R.drawable.tutor_shape_assignment_edit_answer_item_select;
        public static final int tutor_system_message_icon = R.drawable.tutor_system_message_icon;
        public static final int tutor_tag_team_quota = R.drawable.tutor_tag_team_quota;
    }

    /**
     * The id of an integer resource, not the number itself.
     * Resources.getInteger(tutor_common_animation_duration) returns the stored value, which can
     * then go to an animation's setDuration.
     */
    public static final class IntegerIds {
        public static final int tutor_common_animation_duration = R.integer.tutor_common_animation_duration;
    }

    /**
     * Layout ids for setContentView or LayoutInflater.inflate. tutor_view_filter_item and
     * tutor_view_filter_item_horizontal_divider are also defined in the lowercase layout holder,
     * with identical values.
     */
    public static final class LayoutIds {
        public static final int tutor_activity_base = R.layout.tutor_activity_base;
        public static final int tutor_activity_base_content = R.layout.tutor_activity_base_content;
        public static final int tutor_activity_base_no_fit_system_window = R.layout.tutor_activity_base_no_fit_system_window;
        public static final int tutor_activity_splash_stub = R.layout.tutor_activity_splash_stub;
        public static final int tutor_adapter_pick_image_item = R.layout.tutor_adapter_pick_image_item;
        public static final int tutor_dialog_lesson_order_type = R.layout.tutor_dialog_lesson_order_type;
        public static final int tutor_fragment_lesson_overview = R.layout.tutor_fragment_lesson_overview;
        public static final int tutor_fragment_page_list = R.layout.tutor_fragment_page_list;
        public static final int tutor_fragment_webview = R.layout.tutor_fragment_webview;
        public static final int tutor_head = R.layout.tutor_head;
        public static final int tutor_layout_view_pay_method = R.layout.tutor_layout_view_pay_method;
        public static final int tutor_listfooter_more = R.layout.tutor_listfooter_more;
        public static final int tutor_qq_group_content_view = R.layout.tutor_qq_group_content_view;
        public static final int tutor_scroll_sign = R.layout.tutor_scroll_sign;
        public static final int tutor_video_player_view = R.layout.tutor_video_player_view;
        public static final int tutor_view_alert_dialog = R.layout.tutor_view_alert_dialog;
        public static final int tutor_view_assignment_answer_chapter = R.layout.tutor_view_assignment_answer_chapter;
        public static final int tutor_view_assignment_choice_answer_item = R.layout.tutor_view_assignment_choice_answer_item;
        public static final int tutor_view_assignment_edit_choice_answer_item = R.layout.tutor_view_assignment_edit_choice_answer_item;
        public static final int tutor_view_assignment_image_answer_item = R.layout.tutor_view_assignment_image_answer_item;
        public static final int tutor_view_filter_item = R.layout.tutor_view_filter_item;
        public static final int tutor_view_filter_item_horizontal_divider = R.layout.tutor_view_filter_item_horizontal_divider;
        public static final int tutor_view_input_bar = R.layout.tutor_view_input_bar;
        public static final int tutor_view_lesson_home_enter_live_cell = R.layout.tutor_view_lesson_home_enter_live_cell;
        public static final int tutor_view_lesson_overview_footer = R.layout.tutor_view_lesson_overview_footer;
        public static final int tutor_view_lesson_overview_head = R.layout.tutor_view_lesson_overview_head;
        public static final int tutor_view_teacher_vertical = R.layout.tutor_view_teacher_vertical;
        public static final int tutor_view_teachers_bar = R.layout.tutor_view_teachers_bar;
    }

    /**
     * String resource ids for getString or setText(int). Because they track R, they stay correct
     * when resources are renumbered, unlike the literal numbers in StringResources.
     */
    public static final class StringIds {
        public static final int tutor_add_lesson_to_cart = R.string.tutor_add_lesson_to_cart;
        public static final int tutor_add_to_cart = R.string.tutor_add_to_cart;
        public static final int tutor_add_to_cart_fail = R.string.tutor_add_to_cart_fail;
        public static final int tutor_already_in_cart = R.string.tutor_already_in_cart;
        public static final int tutor_assessment_join = R.string.tutor_assessment_join;
        public static final int tutor_assessment_view_result = R.string.tutor_assessment_view_result;
        public static final int tutor_can_enter_exam = R.string.tutor_can_enter_exam;
        public static final int tutor_can_enter_live_room = R.string.tutor_can_enter_live_room;
        public static final int tutor_click_to_reload = R.string.tutor_click_to_reload;
        public static final int tutor_comments_count = R.string.tutor_comments_count;
        public static final int tutor_consult = R.string.tutor_consult;
        public static final int tutor_create_order_failed = R.string.tutor_create_order_failed;
        public static final int tutor_customer_service = R.string.tutor_customer_service;
        public static final int tutor_dual_summer_autumn = R.string.tutor_dual_summer_autumn;
        public static final int tutor_dual_winter_spring = R.string.tutor_dual_winter_spring;
        public static final int tutor_enter_class_room = R.string.tutor_enter_class_room;
        public static final int tutor_enter_episode_before_distributed = R.string.tutor_enter_episode_before_distributed;
        public static final int tutor_enter_exam = R.string.tutor_enter_exam;
        public static final int tutor_enter_qq_group_before_distributed = R.string.tutor_enter_qq_group_before_distributed;
        public static final int tutor_exam_ongoing = R.string.tutor_exam_ongoing;
        public static final int tutor_icon_class_group = R.string.tutor_icon_class_group;
        public static final int tutor_icon_course_information = R.string.tutor_icon_course_information;
        public static final int tutor_icon_ranking = R.string.tutor_icon_ranking;
        public static final int tutor_icon_task = R.string.tutor_icon_task;
        public static final int tutor_lesson_help_customer_service = R.string.tutor_lesson_help_customer_service;
        public static final int tutor_lesson_help_customer_service_in_modularity = R.string.tutor_lesson_help_customer_service_in_modularity;
        public static final int tutor_lesson_intro = R.string.tutor_lesson_intro;
        public static final int tutor_lesson_join = R.string.tutor_lesson_join;
        public static final int tutor_mentoring_teacher = R.string.tutor_mentoring_teacher;
        public static final int tutor_net_error = R.string.tutor_net_error;
        public static final int tutor_no_content = R.string.tutor_no_content;
        public static final int tutor_no_dual_lesson = R.string.tutor_no_dual_lesson;
        public static final int tutor_offline_cache_use_mobile_network = R.string.tutor_offline_cache_use_mobile_network;
        public static final int tutor_p2refresh_doing_end_refresh = R.string.tutor_p2refresh_doing_end_refresh;
        public static final int tutor_p2refresh_doing_head_refresh = R.string.tutor_p2refresh_doing_head_refresh;
        public static final int tutor_p2refresh_pull_to_refresh = R.string.tutor_p2refresh_pull_to_refresh;
        public static final int tutor_p2refresh_refresh_lasttime = R.string.tutor_p2refresh_refresh_lasttime;
        public static final int tutor_p2refresh_release_refresh = R.string.tutor_p2refresh_release_refresh;
        public static final int tutor_phone_state_permission_rationale = R.string.tutor_phone_state_permission_rationale;
        public static final int tutor_quit_lesson_group = R.string.tutor_quit_lesson_group;
        public static final int tutor_serial = R.string.tutor_serial;
        public static final int tutor_storage_permission_rationale = R.string.tutor_storage_permission_rationale;
        public static final int tutor_submitting_order = R.string.tutor_submitting_order;
        public static final int tutor_system_message = R.string.tutor_system_message;
        public static final int tutor_toast_season_over = R.string.tutor_toast_season_over;
        public static final int tutor_toast_season_paid = R.string.tutor_toast_season_paid;
        public static final int tutor_toast_season_soldout = R.string.tutor_toast_season_soldout;
        public static final int tutor_tutorial = R.string.tutor_tutorial;
        public static final int tutor_view_all_outlines = R.string.tutor_view_all_outlines;
        public static final int tutor_vital_permission_rationale = R.string.tutor_vital_permission_rationale;
    }

    /**
     * Attribute arrays and index constants for custom views. Each int[] is the attribute set
     * passed to obtainStyledAttributes. Each int after it, whose name starts with that array's
     * name, is a position in that array and is used to read the TypedArray that call returns.
     */
    public static final class StyleableIds {
        /**
         * Holds the same array object as R.styleable.tutor_PolygonImageView, not a copy, so
         * writing one of its elements would also change R's array.
         */
        public static final int[] tutor_PolygonImageView = R.styleable.tutor_PolygonImageView;
        /**
         * A position in the array above, not an attribute id; pass it as the index argument of a
         * TypedArray getter.
         */
        public static final int tutor_PolygonImageView_tutor_pivCornerColor = R.styleable.tutor_PolygonImageView_tutor_pivCornerColor;
        public static final int tutor_PolygonImageView_tutor_pivCornerRadius = R.styleable.tutor_PolygonImageView_tutor_pivCornerRadius;
        public static final int tutor_PolygonImageView_tutor_pivNgon = R.styleable.tutor_PolygonImageView_tutor_pivNgon;
        public static final int tutor_PolygonImageView_tutor_pivRotateAngle = R.styleable.tutor_PolygonImageView_tutor_pivRotateAngle;
        public static final int tutor_PolygonImageView_tutor_pivSolidColor = R.styleable.tutor_PolygonImageView_tutor_pivSolidColor;
        /**
         * Followed by its three index fields.
         */
        public static final int[] tutor_PolygonLayout = R.styleable.tutor_PolygonLayout;
        public static final int tutor_PolygonLayout_tutor_plMargin = R.styleable.tutor_PolygonLayout_tutor_plMargin;
        public static final int tutor_PolygonLayout_tutor_plNgon = R.styleable.tutor_PolygonLayout_tutor_plNgon;
        public static final int tutor_PolygonLayout_tutor_plRotateAngle = R.styleable.tutor_PolygonLayout_tutor_plRotateAngle;
        /**
         * Followed by its two index fields.
         */
        public static final int[] tutor_TutorFlowLayout = R.styleable.tutor_TutorFlowLayout;
        public static final int tutor_TutorFlowLayout_tutor_horizontal_gap = R.styleable.tutor_TutorFlowLayout_tutor_horizontal_gap;
        public static final int tutor_TutorFlowLayout_tutor_vertical_gap = R.styleable.tutor_TutorFlowLayout_tutor_vertical_gap;
        /**
         * Followed by its three index fields.
         */
        public static final int[] tutor_TutorGridLayout = R.styleable.tutor_TutorGridLayout;
        public static final int tutor_TutorGridLayout_tutor_gap_horizontal = R.styleable.tutor_TutorGridLayout_tutor_gap_horizontal;
        public static final int tutor_TutorGridLayout_tutor_gap_vertical = R.styleable.tutor_TutorGridLayout_tutor_gap_vertical;
        public static final int tutor_TutorGridLayout_tutor_row_height = R.styleable.tutor_TutorGridLayout_tutor_row_height;
    }

    /**
     * The same array-plus-index pattern as StyleableIds, kept in a separate holder for
     * tutor_InputBar and its three indexes.
     */
    public static final class Styleables {
        /**
         * Shares its array object with R.styleable.tutor_InputBar.
         */
        public static final int[] tutor_InputBar = R.styleable.tutor_InputBar;
        public static final int tutor_InputBar_tutor_ibHint = R.styleable.tutor_InputBar_tutor_ibHint;
        public static final int tutor_InputBar_tutor_ibInputType = R.styleable.tutor_InputBar_tutor_ibInputType;
        public static final int tutor_InputBar_tutor_ibLabel = R.styleable.tutor_InputBar_tutor_ibLabel;
    }

    /**
     * View ids for findViewById. An id finds a view only inside the hierarchy it was inflated
     * into; searching for the same number in another layout returns null. tutor_divider,
     * tutor_filter_item_text and tutor_text_title also appear in the lowercase id holder with
     * identical values.
     */
    public static final class ViewIds {
        public static final int add_to_cart_anim_container = R.id.add_to_cart_anim_container;
        public static final int anim_cart_badge = R.id.anim_cart_badge;
        public static final int answer_content = R.id.answer_content;
        public static final int answer_empty = R.id.answer_empty;
        public static final int answer_error = R.id.answer_error;
        public static final int answer_index = R.id.answer_index;
        public static final int answer_loading = R.id.answer_loading;
        public static final int answer_reset = R.id.answer_reset;
        public static final int base_content_stub = R.id.base_content_stub;
        public static final int base_info_container = R.id.base_info_container;
        public static final int btn_view_all = R.id.btn_view_all;
        public static final int btn_view_all_outline = R.id.btn_view_all_outline;
        public static final int cart_badge = R.id.cart_badge;
        public static final int chapter_content = R.id.chapter_content;
        public static final int chapter_title = R.id.chapter_title;
        public static final int choice_a = R.id.choice_a;
        public static final int choice_b = R.id.choice_b;
        public static final int choice_c = R.id.choice_c;
        public static final int choice_d = R.id.choice_d;
        public static final int collapsing_time = R.id.collapsing_time;
        public static final int comment_title = R.id.comment_title;
        public static final int comments_container = R.id.comments_container;
        public static final int controller_root = R.id.controller_root;
        public static final int cover_view = R.id.cover_view;
        public static final int cry_percent = R.id.cry_percent;
        public static final int default_status_bar_padding_view = R.id.default_status_bar_padding_view;
        public static final int detail_container = R.id.detail_container;
        public static final int floating_play_btn = R.id.floating_play_btn;
        public static final int fragment_container = R.id.fragment_container;
        public static final int happy_percent = R.id.happy_percent;
        public static final int indicator_divider = R.id.indicator_divider;
        public static final int intro_text = R.id.intro_text;
        public static final int intro_video_view = R.id.intro_video_view;
        public static final int loading_error = R.id.loading_error;
        public static final int loading_spinner = R.id.loading_spinner;
        public static final int media_controller_progress = R.id.media_controller_progress;
        public static final int multi_teacher_container = R.id.multi_teacher_container;
        public static final int outline_container = R.id.outline_container;
        public static final int outline_item_container = R.id.outline_item_container;
        public static final int outline_started_tip = R.id.outline_started_tip;
        public static final int play_again = R.id.play_again;
        public static final int play_again_btn = R.id.play_again_btn;
        public static final int play_pause = R.id.play_pause;
        public static final int question_index = R.id.question_index;
        public static final int rate_value = R.id.rate_value;
        public static final int refresh_btn = R.id.refresh_btn;
        public static final int sad_percent = R.id.sad_percent;
        public static final int scroll_indicator = R.id.scroll_indicator;
        public static final int sign_icon = R.id.sign_icon;
        public static final int sign_name = R.id.sign_name;
        public static final int single_teacher_avatar = R.id.single_teacher_avatar;
        public static final int single_teacher_container = R.id.single_teacher_container;
        public static final int single_teacher_name = R.id.single_teacher_name;
        public static final int status_bar_padding_view = R.id.status_bar_padding_view;
        public static final int teacher_avatar = R.id.teacher_avatar;
        public static final int teacher_name = R.id.teacher_name;
        public static final int teachers_bar = R.id.teachers_bar;
        public static final int toggle_fullscreen = R.id.toggle_fullscreen;
        /**
         * Shares its name with StringIds.tutor_add_to_cart, but this value comes from R.id and
         * that one from R.string, so they are distinct resources.
         */
        public static final int tutor_add_to_cart = R.id.tutor_add_to_cart;
        public static final int tutor_alipay_line = R.id.tutor_alipay_line;
        public static final int tutor_assess_action = R.id.tutor_assess_action;
        public static final int tutor_assessment = R.id.tutor_assessment;
        public static final int tutor_book_cancel = R.id.tutor_book_cancel;
        public static final int tutor_book_course = R.id.tutor_book_course;
        public static final int tutor_book_course_wrapper = R.id.tutor_book_course_wrapper;
        public static final int tutor_book_dual = R.id.tutor_book_dual;
        public static final int tutor_book_single = R.id.tutor_book_single;
        public static final int tutor_btn_cart = R.id.tutor_btn_cart;
        public static final int tutor_btn_customer_service = R.id.tutor_btn_customer_service;
        public static final int tutor_btn_negative = R.id.tutor_btn_negative;
        public static final int tutor_btn_positive = R.id.tutor_btn_positive;
        public static final int tutor_cannot_book_status = R.id.tutor_cannot_book_status;
        public static final int tutor_checkbox = R.id.tutor_checkbox;
        public static final int tutor_concrete_view = R.id.tutor_concrete_view;
        public static final int tutor_course_head_image = R.id.tutor_course_head_image;
        public static final int tutor_course_name = R.id.tutor_course_name;
        public static final int tutor_course_schedule = R.id.tutor_course_schedule;
        public static final int tutor_cover = R.id.tutor_cover;
        public static final int tutor_credit_line = R.id.tutor_credit_line;
        public static final int tutor_default_image = R.id.tutor_default_image;
        public static final int tutor_default_text = R.id.tutor_default_text;
        public static final int tutor_default_view = R.id.tutor_default_view;
        public static final int tutor_dialog_content = R.id.tutor_dialog_content;
        public static final int tutor_divider = R.id.tutor_divider;
        public static final int tutor_divider_middle = R.id.tutor_divider_middle;
        public static final int tutor_download = R.id.tutor_download;
        public static final int tutor_empty = R.id.tutor_empty;
        public static final int tutor_empty_image = R.id.tutor_empty_image;
        public static final int tutor_empty_text = R.id.tutor_empty_text;
        public static final int tutor_enter_live_room = R.id.tutor_enter_live_room;
        public static final int tutor_enter_live_room_cell_container = R.id.tutor_enter_live_room_cell_container;
        public static final int tutor_enter_live_room_container = R.id.tutor_enter_live_room_container;
        public static final int tutor_enter_room_container = R.id.tutor_enter_room_container;
        public static final int tutor_filter_item_text = R.id.tutor_filter_item_text;
        public static final int tutor_group = R.id.tutor_group;
        public static final int tutor_group_text = R.id.tutor_group_text;
        public static final int tutor_head_lastUpdatedTextView = R.id.tutor_head_lastUpdatedTextView;
        public static final int tutor_head_progressBar = R.id.tutor_head_progressBar;
        public static final int tutor_head_tipsTextView = R.id.tutor_head_tipsTextView;
        public static final int tutor_homework_red_point = R.id.tutor_homework_red_point;
        public static final int tutor_image = R.id.tutor_image;
        public static final int tutor_indicator = R.id.tutor_indicator;
        public static final int tutor_init_reload = R.id.tutor_init_reload;
        public static final int tutor_input = R.id.tutor_input;
        public static final int tutor_lesson_accessories = R.id.tutor_lesson_accessories;
        public static final int tutor_lesson_bluffing_price = R.id.tutor_lesson_bluffing_price;
        public static final int tutor_lesson_common_accessories = R.id.tutor_lesson_common_accessories;
        public static final int tutor_lesson_homework = R.id.tutor_lesson_homework;
        public static final int tutor_lesson_info = R.id.tutor_lesson_info;
        public static final int tutor_lesson_material = R.id.tutor_lesson_material;
        public static final int tutor_lesson_price = R.id.tutor_lesson_price;
        public static final int tutor_lesson_single_accessory = R.id.tutor_lesson_single_accessory;
        public static final int tutor_list = R.id.tutor_list;
        public static final int tutor_list_view = R.id.tutor_list_view;
        public static final int tutor_live_room_time = R.id.tutor_live_room_time;
        public static final int tutor_live_room_title = R.id.tutor_live_room_title;
        public static final int tutor_load_more = R.id.tutor_load_more;
        public static final int tutor_load_more_progress = R.id.tutor_load_more_progress;
        public static final int tutor_loading = R.id.tutor_loading;
        public static final int tutor_nav_bar = R.id.tutor_nav_bar;
        public static final int tutor_nav_bar_back = R.id.tutor_nav_bar_back;
        public static final int tutor_nav_bar_share = R.id.tutor_nav_bar_share;
        public static final int tutor_navbar_left = R.id.tutor_navbar_left;
        public static final int tutor_navbar_right = R.id.tutor_navbar_right;
        public static final int tutor_navbar_title = R.id.tutor_navbar_title;
        public static final int tutor_outline_hsv = R.id.tutor_outline_hsv;
        public static final int tutor_outline_label_container = R.id.tutor_outline_label_container;
        public static final int tutor_past_replay = R.id.tutor_past_replay;
        public static final int tutor_pay_aliy_cb = R.id.tutor_pay_aliy_cb;
        public static final int tutor_pay_credit_cb = R.id.tutor_pay_credit_cb;
        public static final int tutor_pay_qq_cb = R.id.tutor_pay_qq_cb;
        public static final int tutor_pay_qr_cb = R.id.tutor_pay_qr_cb;
        public static final int tutor_pay_wx_cb = R.id.tutor_pay_wx_cb;
        public static final int tutor_progress_bar = R.id.tutor_progress_bar;
        public static final int tutor_qq_pay_line = R.id.tutor_qq_pay_line;
        public static final int tutor_qr_line = R.id.tutor_qr_line;
        public static final int tutor_rank_list_red_point = R.id.tutor_rank_list_red_point;
        public static final int tutor_ranking_list = R.id.tutor_ranking_list;
        public static final int tutor_red_point = R.id.tutor_red_point;
        public static final int tutor_renew_container = R.id.tutor_renew_container;
        public static final int tutor_renew_tip_text = R.id.tutor_renew_tip_text;
        public static final int tutor_single_icon = R.id.tutor_single_icon;
        public static final int tutor_single_name = R.id.tutor_single_name;
        public static final int tutor_sold_status_total = R.id.tutor_sold_status_total;
        public static final int tutor_splash_image = R.id.tutor_splash_image;
        public static final int tutor_splash_skip_button = R.id.tutor_splash_skip_button;
        public static final int tutor_splash_viewstub = R.id.tutor_splash_viewstub;
        public static final int tutor_subtitle = R.id.tutor_subtitle;
        public static final int tutor_tab_lessons = R.id.tutor_tab_lessons;
        public static final int tutor_tab_my_courses = R.id.tutor_tab_my_courses;
        public static final int tutor_teacher_container = R.id.tutor_teacher_container;
        public static final int tutor_teacher_name = R.id.tutor_teacher_name;
        public static final int tutor_teachers = R.id.tutor_teachers;
        public static final int tutor_text_book_dual = R.id.tutor_text_book_dual;
        public static final int tutor_text_customer_service = R.id.tutor_text_customer_service;
        public static final int tutor_text_description = R.id.tutor_text_description;
        public static final int tutor_text_dual_discount = R.id.tutor_text_dual_discount;
        public static final int tutor_text_title = R.id.tutor_text_title;
        public static final int tutor_tip = R.id.tutor_tip;
        public static final int tutor_title = R.id.tutor_title;
        public static final int tutor_view_need_customer_service = R.id.tutor_view_need_customer_service;
        public static final int tutor_web_view = R.id.tutor_web_view;
        public static final int tutor_wechat_pay_line = R.id.tutor_wechat_pay_line;
    }

    /**
     * The lowercase holders from here on use R's own group names, so a reference reads
     * TutorResources.anim.x where R.anim.x would stand. They are classes separate from AnimIds and
     * the other camel-case holders, so a name must be looked up in the holder that declares it.
     */
    public static final class anim {
        public static final int tutor_reverse_transparancy = R.anim.tutor_reverse_transparancy;
        public static final int tutor_transparancy = R.anim.tutor_transparancy;
    }

    /**
     * Colour ids, resolved as in ColorIds; tutor_background_white, tutor_pumpkin and tutor_white
     * hold the same values as the fields of those names there.
     */
    public static final class color {
        public static final int tutor_background_light_grey = R.color.tutor_background_light_grey;
        public static final int tutor_background_white = R.color.tutor_background_white;
        public static final int tutor_bg_answer_card_chapter_title = R.color.tutor_bg_answer_card_chapter_title;
        public static final int tutor_bg_material = R.color.tutor_bg_material;
        public static final int tutor_bg_question_title_default = R.color.tutor_bg_question_title_default;
        public static final int tutor_bg_report = R.color.tutor_bg_report;
        public static final int tutor_bg_solution = R.color.tutor_bg_solution;
        public static final int tutor_bg_solution_title_default = R.color.tutor_bg_solution_title_default;
        public static final int tutor_bg_solution_title_giant_answered = R.color.tutor_bg_solution_title_giant_answered;
        public static final int tutor_bg_solution_title_right = R.color.tutor_bg_solution_title_right;
        public static final int tutor_bg_solution_title_wrong = R.color.tutor_bg_solution_title_wrong;
        public static final int tutor_bg_window = R.color.tutor_bg_window;
        public static final int tutor_coral_red = R.color.tutor_coral_red;
        public static final int tutor_pumpkin = R.color.tutor_pumpkin;
        public static final int tutor_report_dist_me = R.color.tutor_report_dist_me;
        public static final int tutor_report_dist_me_text = R.color.tutor_report_dist_me_text;
        public static final int tutor_report_dist_total = R.color.tutor_report_dist_total;
        public static final int tutor_report_trend_axis = R.color.tutor_report_trend_axis;
        public static final int tutor_report_trend_coord = R.color.tutor_report_trend_coord;
        public static final int tutor_selector_common_orange = R.color.tutor_selector_common_orange;
        public static final int tutor_selector_text_option_button = R.color.tutor_selector_text_option_button;
        public static final int tutor_text_answer_answered = R.color.tutor_text_answer_answered;
        public static final int tutor_text_answer_cant_answer = R.color.tutor_text_answer_cant_answer;
        public static final int tutor_text_answer_card_chapter_title = R.color.tutor_text_answer_card_chapter_title;
        public static final int tutor_text_answer_not_answered = R.color.tutor_text_answer_not_answered;
        public static final int tutor_text_dark_grey = R.color.tutor_text_dark_grey;
        public static final int tutor_text_grey = R.color.tutor_text_grey;
        public static final int tutor_text_light_black = R.color.tutor_text_light_black;
        public static final int tutor_text_light_green = R.color.tutor_text_light_green;
        public static final int tutor_text_lighter_grey = R.color.tutor_text_lighter_grey;
        public static final int tutor_text_option_btn_excluded = R.color.tutor_text_option_btn_excluded;
        public static final int tutor_text_option_btn_user = R.color.tutor_text_option_btn_user;
        public static final int tutor_text_optional_question = R.color.tutor_text_optional_question;
        public static final int tutor_text_question_highlight = R.color.tutor_text_question_highlight;
        public static final int tutor_text_question_title = R.color.tutor_text_question_title;
        public static final int tutor_text_report_section_title = R.color.tutor_text_report_section_title;
        public static final int tutor_text_solution_section_label = R.color.tutor_text_solution_section_label;
        public static final int tutor_white = R.color.tutor_white;
    }

    /**
     * Dimension ids, resolved as in DimenIds; the two holders share no names.
     */
    public static final class dimen {
        public static final int tutor_dist_image_height = R.dimen.tutor_dist_image_height;
        public static final int tutor_material_min_height = R.dimen.tutor_material_min_height;
        public static final int tutor_text_size_28 = R.dimen.tutor_text_size_28;
        public static final int tutor_text_size_30 = R.dimen.tutor_text_size_30;
    }

    /**
     * Drawable ids used the same way as DrawableIds, with no names in common. The answer_btn
     * entries come in six plain and _marked pairs.
     */
    public static final class drawable {
        public static final int tutor_answer_btn_answered = R.drawable.tutor_answer_btn_answered;
        public static final int tutor_answer_btn_answered_marked = R.drawable.tutor_answer_btn_answered_marked;
        public static final int tutor_answer_btn_cant_be_answered = R.drawable.tutor_answer_btn_cant_be_answered;
        public static final int tutor_answer_btn_cant_be_answered_marked = R.drawable.tutor_answer_btn_cant_be_answered_marked;
        public static final int tutor_answer_btn_half = R.drawable.tutor_answer_btn_half;
        public static final int tutor_answer_btn_half_marked = R.drawable.tutor_answer_btn_half_marked;
        public static final int tutor_answer_btn_not_answered = R.drawable.tutor_answer_btn_not_answered;
        public static final int tutor_answer_btn_not_answered_marked = R.drawable.tutor_answer_btn_not_answered_marked;
        public static final int tutor_answer_btn_right = R.drawable.tutor_answer_btn_right;
        public static final int tutor_answer_btn_right_marked = R.drawable.tutor_answer_btn_right_marked;
        public static final int tutor_answer_btn_wrong = R.drawable.tutor_answer_btn_wrong;
        public static final int tutor_answer_btn_wrong_marked = R.drawable.tutor_answer_btn_wrong_marked;
        public static final int tutor_bar_difficulty = R.drawable.tutor_bar_difficulty;
        public static final int tutor_dist_bg_me = R.drawable.tutor_dist_bg_me;
        public static final int tutor_dist_bg_me_high = R.drawable.tutor_dist_bg_me_high;
        public static final int tutor_home_capacity_progress_item = R.drawable.tutor_home_capacity_progress_item;
        public static final int tutor_home_capacity_progress_item_empty = R.drawable.tutor_home_capacity_progress_item_empty;
        public static final int tutor_icon_episode_download_completed = R.drawable.tutor_icon_episode_download_completed;
        public static final int tutor_icon_episode_download_paused = R.drawable.tutor_icon_episode_download_paused;
        public static final int tutor_icon_episode_downloading_arrow = R.drawable.tutor_icon_episode_downloading_arrow;
        public static final int tutor_icon_episode_downloading_background = R.drawable.tutor_icon_episode_downloading_background;
        public static final int tutor_logo = R.drawable.tutor_logo;
        public static final int tutor_option_btn_false_excluded = R.drawable.tutor_option_btn_false_excluded;
        public static final int tutor_option_btn_false_wrong = R.drawable.tutor_option_btn_false_wrong;
        public static final int tutor_option_btn_multi_excluded = R.drawable.tutor_option_btn_multi_excluded;
        public static final int tutor_option_btn_multi_half = R.drawable.tutor_option_btn_multi_half;
        public static final int tutor_option_btn_multi_wrong = R.drawable.tutor_option_btn_multi_wrong;
        public static final int tutor_option_btn_single_excluded = R.drawable.tutor_option_btn_single_excluded;
        public static final int tutor_option_btn_true_excluded = R.drawable.tutor_option_btn_true_excluded;
        public static final int tutor_option_btn_true_wrong = R.drawable.tutor_option_btn_true_wrong;
        public static final int tutor_option_btn_wrong = R.drawable.tutor_option_btn_wrong;
        public static final int tutor_selector_bg_btn = R.drawable.tutor_selector_bg_btn;
        public static final int tutor_selector_dragger_material = R.drawable.tutor_selector_dragger_material;
        public static final int tutor_selector_icon_arrow_down = R.drawable.tutor_selector_icon_arrow_down;
        public static final int tutor_selector_option_btn_false = R.drawable.tutor_selector_option_btn_false;
        public static final int tutor_selector_option_btn_multi = R.drawable.tutor_selector_option_btn_multi;
        public static final int tutor_selector_option_btn_single = R.drawable.tutor_selector_option_btn_single;
        public static final int tutor_selector_option_btn_true = R.drawable.tutor_selector_option_btn_true;
        public static final int tutor_selector_option_item_bg = R.drawable.tutor_selector_option_item_bg;
        public static final int tutor_shape_flag_systemic = R.drawable.tutor_shape_flag_systemic;
        public static final int tutor_shape_pumpkin_rectangle = R.drawable.tutor_shape_pumpkin_rectangle;
        public static final int tutor_shape_recommend_flag_background = R.drawable.tutor_shape_recommend_flag_background;
        public static final int tutor_shape_subject_flag_background = R.drawable.tutor_shape_subject_flag_background;
        public static final int tutor_tip_multi_choice_question = R.drawable.tutor_tip_multi_choice_question;
        public static final int tutor_tip_scratch_question = R.drawable.tutor_tip_scratch_question;
    }

    /**
     * View ids for findViewById, as in ViewIds; tutor_divider, tutor_filter_item_text and
     * tutor_text_title are defined in both holders with identical values.
     */
    public static final class id {
        public static final int check_mark = R.id.check_mark;
        public static final int filter_entry_title = R.id.filter_entry_title;
        public static final int filter_option = R.id.filter_option;
        public static final int filter_options = R.id.filter_options;
        /**
         * The layout holder has a field with the same name, but that one is R.layout's entry, a
         * distinct resource from this R.id one.
         */
        public static final int tutor_adapter_subject_item = R.id.tutor_adapter_subject_item;
        public static final int tutor_answer_card = R.id.tutor_answer_card;
        public static final int tutor_answer_card_quick = R.id.tutor_answer_card_quick;
        public static final int tutor_bar_question = R.id.tutor_bar_question;
        public static final int tutor_btn_answer = R.id.tutor_btn_answer;
        public static final int tutor_btn_expand = R.id.tutor_btn_expand;
        public static final int tutor_btn_keypoint_extend = R.id.tutor_btn_keypoint_extend;
        public static final int tutor_btn_solution_all = R.id.tutor_btn_solution_all;
        public static final int tutor_btn_solution_wrong = R.id.tutor_btn_solution_wrong;
        public static final int tutor_capacity_panel = R.id.tutor_capacity_panel;
        public static final int tutor_container_answer_card = R.id.tutor_container_answer_card;
        public static final int tutor_container_content = R.id.tutor_container_content;
        public static final int tutor_container_dragger = R.id.tutor_container_dragger;
        public static final int tutor_container_exercise_stat = R.id.tutor_container_exercise_stat;
        public static final int tutor_container_material = R.id.tutor_container_material;
        public static final int tutor_container_report = R.id.tutor_container_report;
        public static final int tutor_container_root = R.id.tutor_container_root;
        public static final int tutor_container_single_fragment = R.id.tutor_container_single_fragment;
        public static final int tutor_container_tip = R.id.tutor_container_tip;
        public static final int tutor_container_title = R.id.tutor_container_title;
        public static final int tutor_container_translation = R.id.tutor_container_translation;
        public static final int tutor_difficulty_bar = R.id.tutor_difficulty_bar;
        public static final int tutor_difficulty_value_and_bg = R.id.tutor_difficulty_value_and_bg;
        public static final int tutor_divider = R.id.tutor_divider;
        public static final int tutor_divider_all = R.id.tutor_divider_all;
        public static final int tutor_divider_wrong = R.id.tutor_divider_wrong;
        public static final int tutor_dragger_material = R.id.tutor_dragger_material;
        public static final int tutor_expand_divider = R.id.tutor_expand_divider;
        public static final int tutor_filter_item_text = R.id.tutor_filter_item_text;
        public static final int tutor_image_toggle = R.id.tutor_image_toggle;
        public static final int tutor_label_capacity = R.id.tutor_label_capacity;
        public static final int tutor_label_solution = R.id.tutor_label_solution;
        public static final int tutor_line_bottom = R.id.tutor_line_bottom;
        public static final int tutor_line_top = R.id.tutor_line_top;
        public static final int tutor_option_button = R.id.tutor_option_button;
        public static final int tutor_pager = R.id.tutor_pager;
        public static final int tutor_question_index = R.id.tutor_question_index;
        public static final int tutor_scroll_material = R.id.tutor_scroll_material;
        public static final int tutor_solution_bar = R.id.tutor_solution_bar;
        public static final int tutor_take_photo = R.id.tutor_take_photo;
        public static final int tutor_text = R.id.tutor_text;
        public static final int tutor_text_answer_card_label = R.id.tutor_text_answer_card_label;
        public static final int tutor_text_answer_count = R.id.tutor_text_answer_count;
        public static final int tutor_text_answer_count_label = R.id.tutor_text_answer_count_label;
        public static final int tutor_text_answer_desc = R.id.tutor_text_answer_desc;
        public static final int tutor_text_answer_time = R.id.tutor_text_answer_time;
        public static final int tutor_text_answer_time_label = R.id.tutor_text_answer_time_label;
        public static final int tutor_text_chapter_title = R.id.tutor_text_chapter_title;
        public static final int tutor_text_correct_count = R.id.tutor_text_correct_count;
        public static final int tutor_text_correct_count_label = R.id.tutor_text_correct_count_label;
        public static final int tutor_text_correct_unit = R.id.tutor_text_correct_unit;
        public static final int tutor_text_question_count = R.id.tutor_text_question_count;
        public static final int tutor_text_question_index = R.id.tutor_text_question_index;
        public static final int tutor_text_title = R.id.tutor_text_title;
        public static final int tutor_text_total_count = R.id.tutor_text_total_count;
        public static final int tutor_text_total_unit = R.id.tutor_text_total_unit;
        public static final int tutor_to_next = R.id.tutor_to_next;
        public static final int tutor_tree_level_indicator = R.id.tutor_tree_level_indicator;
        public static final int tutor_tree_title = R.id.tutor_tree_title;
        public static final int tutor_ubb_content = R.id.tutor_ubb_content;
        public static final int tutor_ubb_material = R.id.tutor_ubb_material;
        public static final int tutor_ubb_option = R.id.tutor_ubb_option;
    }

    /**
     * Layout ids for inflate or setContentView, as in LayoutIds; tutor_view_filter_item and
     * tutor_view_filter_item_horizontal_divider are defined in both holders. A view id from id or
     * ViewIds cannot stand in for one of these.
     */
    public static final class layout {
        public static final int tutor_activity_question = R.layout.tutor_activity_question;
        public static final int tutor_activity_solution = R.layout.tutor_activity_solution;
        public static final int tutor_adapter_subject_item = R.layout.tutor_adapter_subject_item;
        public static final int tutor_portal_view_home_tree_level_indicator = R.layout.tutor_portal_view_home_tree_level_indicator;
        public static final int tutor_view_answer_item = R.layout.tutor_view_answer_item;
        public static final int tutor_view_chapter_panel = R.layout.tutor_view_chapter_panel;
        public static final int tutor_view_filter_item = R.layout.tutor_view_filter_item;
        public static final int tutor_view_filter_item_horizontal_divider = R.layout.tutor_view_filter_item_horizontal_divider;
        public static final int tutor_view_filter_sub_entry = R.layout.tutor_view_filter_sub_entry;
        public static final int tutor_view_filter_sub_entry_option_item = R.layout.tutor_view_filter_sub_entry_option_item;
        public static final int tutor_view_giant_answer_bottom = R.layout.tutor_view_giant_answer_bottom;
        public static final int tutor_view_material_panel = R.layout.tutor_view_material_panel;
        public static final int tutor_view_material_wrapper = R.layout.tutor_view_material_wrapper;
        public static final int tutor_view_question_index = R.layout.tutor_view_question_index;
        public static final int tutor_view_question_option = R.layout.tutor_view_question_option;
        public static final int tutor_view_question_panel = R.layout.tutor_view_question_panel;
        public static final int tutor_view_quick_report_footer = R.layout.tutor_view_quick_report_footer;
        public static final int tutor_view_quick_report_header = R.layout.tutor_view_quick_report_header;
        public static final int tutor_view_report_button = R.layout.tutor_view_report_button;
        public static final int tutor_view_solution = R.layout.tutor_view_solution;
        public static final int tutor_view_solution_section = R.layout.tutor_view_solution_section;
        public static final int tutor_view_solution_section_id_name_flow = R.layout.tutor_view_solution_section_id_name_flow;
        public static final int tutor_view_solution_section_name_desc_flow = R.layout.tutor_view_solution_section_name_desc_flow;
        public static final int tutor_view_solution_section_text = R.layout.tutor_view_solution_section_text;
        public static final int tutor_view_solution_section_ubb = R.layout.tutor_view_solution_section_ubb;
    }

    /**
     * String ids, resolved as in StringIds; the two holders share no names.
     */
    public static final class string {
        public static final int tutor_creating_intelligence_exercise = R.string.tutor_creating_intelligence_exercise;
        public static final int tutor_lesson_discount = R.string.tutor_lesson_discount;
        public static final int tutor_optional_question = R.string.tutor_optional_question;
        public static final int tutor_solution_answer_answer_hint = R.string.tutor_solution_answer_answer_hint;
        public static final int tutor_solution_answer_correct_hint = R.string.tutor_solution_answer_correct_hint;
        public static final int tutor_solution_answer_not_answer = R.string.tutor_solution_answer_not_answer;
        public static final int tutor_solution_answer_user_hint = R.string.tutor_solution_answer_user_hint;
        public static final int tutor_solution_answer_wrong_hint = R.string.tutor_solution_answer_wrong_hint;
        public static final int tutor_tip_question_exit_warning = R.string.tutor_tip_question_exit_warning;
        public static final int tutor_tip_submit_exercise_failed = R.string.tutor_tip_submit_exercise_failed;
    }

    /**
     * Array-plus-index attribute constants like StyleableIds: tutor_ChapterAnswerCard with three
     * indexes and tutor_ReportImageAxis with two.
     */
    public static final class styleable {
        /**
         * Same array object as R.styleable.tutor_ChapterAnswerCard.
         */
        public static final int[] tutor_ChapterAnswerCard = R.styleable.tutor_ChapterAnswerCard;
        public static final int tutor_ChapterAnswerCard_tutor_chapterBackground = R.styleable.tutor_ChapterAnswerCard_tutor_chapterBackground;
        public static final int tutor_ChapterAnswerCard_tutor_chapterHeight = R.styleable.tutor_ChapterAnswerCard_tutor_chapterHeight;
        public static final int tutor_ChapterAnswerCard_tutor_chapterTextColor = R.styleable.tutor_ChapterAnswerCard_tutor_chapterTextColor;
        public static final int[] tutor_ReportImageAxis = R.styleable.tutor_ReportImageAxis;
        public static final int tutor_ReportImageAxis_tutor_axisColor = R.styleable.tutor_ReportImageAxis_tutor_axisColor;
        public static final int tutor_ReportImageAxis_tutor_coordColor = R.styleable.tutor_ReportImageAxis_tutor_coordColor;
    }
}
