/*
 * Copies each id out of the same package's generated R class into a plain int field, or an int[]
 * field for styleable arrays, and groups those fields in final nested holder classes by resource
 * type. One type can be spread over several holders, such as Drawable, DrawableRes and drawable,
 * and some names appear in two holders that read the same R entry, so those fields always hold
 * equal values. No field changes after it is assigned, and neither the outer class nor any holder
 * can be instantiated. A read through a holder either goes to R when that holder is first
 * initialized, or is folded into the caller by javac, depending on whether the R field it copies
 * is a compile-time constant.
 */
package com.vallenix.tutor.live;

/**
 * Resource ids used across the live classes, grouped by kind.
 * Each member is the R value of the same name (com.vallenix.tutor.live.R), so it follows the
 * resources whenever they change.
 */
public final class LiveResources {

    /**
     * Private and empty, so no LiveResources object can be built from outside this class.
     * Everything here is static and reached through the nested holders, which are static
     * themselves, so none of them needs an enclosing LiveResources instance.
     */
    private LiveResources() {
    }

    /**
     * Animation resources.
     */
    public static final class Anim {
        /**
         * Anim has only two anim ids, and AnimRes has five more of the same R type. Both read
         * R.anim, so an anim id from either holder is the same kind of value and goes to the same
         * loader. Each field name must match an entry in R.anim exactly, or the line does not
         * compile.
         */
        public static final int live_encourage_message_content_container_out = R.anim.live_encourage_message_content_container_out;
        /**
         * If R.anim.live_encourage_message_icon_in is a compile-time constant, this field is one
         * too. javac then copies the number into every class that reads it, and such reads never
         * start initialization of Anim, so a changed id reaches those classes only when they are
         * recompiled. If the R field is not constant, the value is read from R once, when Anim is
         * first initialized, and stays fixed after that.
         */
        public static final int live_encourage_message_icon_in = R.anim.live_encourage_message_icon_in;

        /**
         * Keeps Anim from being instantiated except from inside LiveResources, because Java lets
         * any code in the same top-level class reach a nested class's private members. No code in
         * this class calls it, and the holder being final rules out a subclass with a public
         * constructor.
         */
        private Anim() {
        }
    }

    /**
     * Animation resources.
     */
    public static final class AnimRes {
        /**
         * Second holder of R.anim ids. Its simple name matches the androidx.annotation.AnimRes
         * annotation, so a caller that wants both must refer to one of them by its qualified name.
         * Two single-type imports with the same simple name do not compile.
         */
        public static final int live_poll_vote_item_in = R.anim.live_poll_vote_item_in;
        public static final int live_team_pk_center_in = R.anim.live_team_pk_center_in;
        public static final int live_team_pk_center_out = R.anim.live_team_pk_center_out;
        /**
         * Each field in this holder reads a different R.anim entry, so the values do not depend on
         * one another. Their textual order only sets the order in which they are assigned during
         * class initialization, and reordering or sorting these lines changes no value.
         */
        public static final int live_top_move_in = R.anim.live_top_move_in;
        public static final int live_top_move_out = R.anim.live_top_move_out;

        private AnimRes() {
        }
    }

    /**
     * Colour resources.
     */
    public static final class ColorRes {
        /**
         * These are resource ids, not colour values. A caller gets the colour itself by resolving
         * the id, for example through ContextCompat.getColor or Resources.getColor. Both kinds are
         * plain ints, so passing an id where a colour int is expected compiles and runs without an
         * error but draws the wrong colour.
         */
        public static final int live_background_translucent = R.color.live_background_translucent;
        public static final int live_background_white = R.color.live_background_white;
        /**
         * Names with a hex-like suffix are kept exactly as R spells them, including letter case.
         * The field name is only a label: this line says nothing about the colour stored under it,
         * which is defined in the colour resources.
         */
        public static final int live_color_7F000000 = R.color.live_color_7F000000;
        public static final int live_color_80FFFFFF = R.color.live_color_80FFFFFF;
        public static final int live_color_B0666666 = R.color.live_color_B0666666;
        public static final int live_color_FF212121 = R.color.live_color_FF212121;
        /**
         * The lower-case color holder reads the same R entry, so ColorRes.live_color_FF28C492 and
         * color.live_color_FF28C492 are always equal. The same holds for live_background_white,
         * live_color_FF333333, live_color_FF666666, live_color_FF999999, live_color_FFCCCCCC and
         * live_color_FFFF7400. If one of these R entries is renamed, both holders must be edited.
         */
        public static final int live_color_FF28C492 = R.color.live_color_FF28C492;
        public static final int live_color_FF333333 = R.color.live_color_FF333333;
        public static final int live_color_FF666666 = R.color.live_color_FF666666;
        public static final int live_color_FF727272 = R.color.live_color_FF727272;
        public static final int live_color_FF999999 = R.color.live_color_FF999999;
        public static final int live_color_FFCCCCCC = R.color.live_color_FFCCCCCC;
        public static final int live_color_FFF57400 = R.color.live_color_FFF57400;
        public static final int live_color_FFFF7400 = R.color.live_color_FFFF7400;
        public static final int live_color_FFFFF9EC = R.color.live_color_FFFFF9EC;
        public static final int live_common_orange = R.color.live_common_orange;
        public static final int live_group_chat_hint = R.color.live_group_chat_hint;
        public static final int live_poll_vote_stroke = R.color.live_poll_vote_stroke;
        /**
         * Has the same name as Drawable.live_quiz_right and DrawableRes.live_quiz_right, but reads
         * R.color. Its value is therefore a colour id, a different number from those two drawable
         * ids, and the compiler cannot tell the three apart because all are int.
         */
        public static final int live_quiz_right = R.color.live_quiz_right;
        public static final int live_quiz_wrong = R.color.live_quiz_wrong;
        public static final int live_selector_speech_input_language_button_text_color = R.color.live_selector_speech_input_language_button_text_color;
        public static final int live_selector_speech_input_language_button_text_color_group_room = R.color.live_selector_speech_input_language_button_text_color_group_room;
        public static final int live_stroke_purple = R.color.live_stroke_purple;
        public static final int live_support_engine_color_lasso = R.color.live_support_engine_color_lasso;
        public static final int live_text_dark_grey = R.color.live_text_dark_grey;
        public static final int live_text_light_red = R.color.live_text_light_red;
        public static final int live_text_white = R.color.live_text_white;
        public static final int live_video_status_bg_normal = R.color.live_video_status_bg_normal;
        public static final int live_video_status_bg_selected = R.color.live_video_status_bg_selected;
        public static final int live_video_status_text_normal = R.color.live_video_status_text_normal;
        public static final int live_video_status_text_selected = R.color.live_video_status_text_selected;
        /**
         * Reads R.color the same way as the live_ entries beside it. This holder gives the tutor_
         * prefix no special handling; it is part of the R name and nothing more.
         */
        public static final int tutor_color_80000000 = R.color.tutor_color_80000000;
        public static final int tutor_color_std_Orange_01 = R.color.tutor_color_std_Orange_01;
        public static final int tutor_eye_shield = R.color.tutor_eye_shield;

        /**
         * Private like the other holder constructors. ColorRes is a namespace of static ints and
         * has no instance state for a constructor to set up.
         */
        private ColorRes() {
        }
    }

    /**
     * Dimension resources.
     */
    public static final class Dimen {
        /**
         * Stores only the dimension id. The caller chooses how to resolve it:
         * Resources.getDimensionPixelSize rounds to whole pixels, while getDimension keeps the
         * exact float, so the same field serves both needs.
         */
        public static final int live_encourage_area_gap_horizontal = R.dimen.live_encourage_area_gap_horizontal;
        public static final int live_encourage_area_width = R.dimen.live_encourage_area_width;
        public static final int live_encourage_emoji_size = R.dimen.live_encourage_emoji_size;
        public static final int live_group_info_height = R.dimen.live_group_info_height;
        public static final int live_group_pk_round_total_score_list_new_score_translation_y = R.dimen.live_group_pk_round_total_score_list_new_score_translation_y;
        public static final int live_group_pk_round_total_score_list_old_score_translation_y = R.dimen.live_group_pk_round_total_score_list_old_score_translation_y;
        /**
         * The three victory translation steps are separate R entries. Nothing in this class ties
         * them into a sequence, so any ordering between step1, step2 and step3 is fixed by the
         * code that reads them.
         */
        public static final int live_group_pk_victory_translation_step1 = R.dimen.live_group_pk_victory_translation_step1;
        public static final int live_group_pk_victory_translation_step2 = R.dimen.live_group_pk_victory_translation_step2;
        public static final int live_group_pk_victory_translation_step3 = R.dimen.live_group_pk_victory_translation_step3;
        public static final int live_mic_apply_layout_width = R.dimen.live_mic_apply_layout_width;
        public static final int live_mic_collapse_width = R.dimen.live_mic_collapse_width;
        public static final int live_on_mic_default_width = R.dimen.live_on_mic_default_width;
        public static final int live_on_mic_divider_width = R.dimen.live_on_mic_divider_width;
        public static final int live_p_speaking_status_bg_size = R.dimen.live_p_speaking_status_bg_size;
        public static final int live_p_speaking_status_width = R.dimen.live_p_speaking_status_width;
        public static final int live_photo_sign_in_camera_height = R.dimen.live_photo_sign_in_camera_height;
        public static final int live_photo_sign_in_camera_width = R.dimen.live_photo_sign_in_camera_width;
        public static final int live_poll_vote_area_margin_bottom = R.dimen.live_poll_vote_area_margin_bottom;
        public static final int live_poll_vote_number_text_view_stroke_width = R.dimen.live_poll_vote_number_text_view_stroke_width;
        public static final int live_quiz_choice_option_horizontal_spacing = R.dimen.live_quiz_choice_option_horizontal_spacing;
        public static final int live_quiz_choice_option_vertical_spacing = R.dimen.live_quiz_choice_option_vertical_spacing;
        public static final int live_speech_input_result_text_size_group_room = R.dimen.live_speech_input_result_text_size_group_room;
        public static final int live_speech_input_result_text_size_normal = R.dimen.live_speech_input_result_text_size_normal;
        public static final int live_star_level_item_size = R.dimen.live_star_level_item_size;
        public static final int live_star_level_item_space = R.dimen.live_star_level_item_space;
        public static final int live_team_pk_rank_max_row_height = R.dimen.live_team_pk_rank_max_row_height;
        public static final int live_team_pk_rank_new_item_text_size = R.dimen.live_team_pk_rank_new_item_text_size;
        public static final int live_team_pk_rank_new_items_bg_margin_bottom = R.dimen.live_team_pk_rank_new_items_bg_margin_bottom;
        public static final int live_team_pk_rank_new_items_bg_margin_horizontal = R.dimen.live_team_pk_rank_new_items_bg_margin_horizontal;
        public static final int live_team_pk_rank_new_items_bg_margin_top = R.dimen.live_team_pk_rank_new_items_bg_margin_top;
        public static final int live_team_pk_rank_new_items_margin_bottom = R.dimen.live_team_pk_rank_new_items_margin_bottom;
        public static final int live_team_pk_rank_new_items_margin_horizontal = R.dimen.live_team_pk_rank_new_items_margin_horizontal;
        public static final int live_team_pk_rank_new_items_margin_top = R.dimen.live_team_pk_rank_new_items_margin_top;
        public static final int live_team_pk_rank_new_page_number_margin_bottom = R.dimen.live_team_pk_rank_new_page_number_margin_bottom;
        public static final int live_team_pk_rank_new_subtitle_margin_top = R.dimen.live_team_pk_rank_new_subtitle_margin_top;
        public static final int live_team_pk_rank_new_subtitle_text_size = R.dimen.live_team_pk_rank_new_subtitle_text_size;
        public static final int live_team_pk_rank_new_title_margin_start = R.dimen.live_team_pk_rank_new_title_margin_start;
        public static final int live_team_pk_rank_new_title_margin_top = R.dimen.live_team_pk_rank_new_title_margin_top;
        public static final int live_team_pk_rank_new_title_text_size = R.dimen.live_team_pk_rank_new_title_text_size;
        public static final int live_text_size_24 = R.dimen.live_text_size_24;
        public static final int live_text_size_26 = R.dimen.live_text_size_26;
        /**
         * Dimen.live_text_size_28 and dimen.live_text_size_28 both read R.dimen.live_text_size_28,
         * and the two live_text_size_36 fields likewise share one entry, so either holder gives
         * the same id. live_text_size_56 exists only in dimen, while sizes 24, 26, 34 and 42 exist
         * only here.
         */
        public static final int live_text_size_28 = R.dimen.live_text_size_28;
        public static final int live_text_size_34 = R.dimen.live_text_size_34;
        public static final int live_text_size_36 = R.dimen.live_text_size_36;
        public static final int live_text_size_42 = R.dimen.live_text_size_42;
        public static final int live_touch_expand_live_chat_hint = R.dimen.live_touch_expand_live_chat_hint;
        public static final int live_touch_expand_live_quiz_submit_button = R.dimen.live_touch_expand_live_quiz_submit_button;
        public static final int live_wave_volume_bar_rect_corner_radius = R.dimen.live_wave_volume_bar_rect_corner_radius;
        public static final int live_wave_volume_bar_rect_gap = R.dimen.live_wave_volume_bar_rect_gap;
        /**
         * Minimum and maximum bar heights come as four separate ids, split into with-input and
         * without-input pairs. This class does not check that a minimum resolves below its
         * maximum; that relation depends only on the dimension values themselves.
         */
        public static final int live_wave_volume_bar_rect_height_max_with_input = R.dimen.live_wave_volume_bar_rect_height_max_with_input;
        public static final int live_wave_volume_bar_rect_height_max_without_input = R.dimen.live_wave_volume_bar_rect_height_max_without_input;
        public static final int live_wave_volume_bar_rect_height_min_with_input = R.dimen.live_wave_volume_bar_rect_height_min_with_input;
        public static final int live_wave_volume_bar_rect_height_min_without_input = R.dimen.live_wave_volume_bar_rect_height_min_without_input;
        public static final int live_wave_volume_bar_rect_width = R.dimen.live_wave_volume_bar_rect_width;

        /**
         * Private constructor. Dimen is never instantiated, and its fields are assigned during
         * class initialization rather than here.
         */
        private Dimen() {
        }
    }

    /**
     * Dimension resources.
     */
    public static final class DimenRes {
        /**
         * The id is read from R.dimen, so it has to be resolved as a dimension, for example with
         * getDimensionPixelSize, and not with Resources.getInteger. The only R.integer entry in
         * this class is in the integer holder.
         */
        public static final int live_group_input_max_length = R.dimen.live_group_input_max_length;

        private DimenRes() {
        }
    }

    /**
     * Drawable resources.
     */
    public static final class Drawable {
        /**
         * Drawable ids are spread over Drawable, DrawableRes and the lower-case drawable holder,
         * and all three read R.drawable. Any of them can be resolved, for example with
         * ContextCompat.getDrawable or ImageView.setImageResource. This holder's name also matches
         * android.graphics.drawable.Drawable, so a file importing both must write one of them
         * fully qualified.
         */
        public static final int live_class_honor_champion = R.drawable.live_class_honor_champion;
        public static final int live_class_honor_runnerup = R.drawable.live_class_honor_runnerup;
        public static final int live_class_honor_thirdplace = R.drawable.live_class_honor_thirdplace;
        public static final int live_encourage_default_teacher_avatar = R.drawable.live_encourage_default_teacher_avatar;
        /**
         * The emoji icon ids are nine loose fields, with no array and no index order. Code that
         * picks an emoji by position has to map each position to one of these fields itself, and
         * an unmapped position has no id here.
         */
        public static final int live_encourage_emoji_icon_amazed = R.drawable.live_encourage_emoji_icon_amazed;
        public static final int live_encourage_emoji_icon_awkward = R.drawable.live_encourage_emoji_icon_awkward;
        public static final int live_encourage_emoji_icon_cry = R.drawable.live_encourage_emoji_icon_cry;
        public static final int live_encourage_emoji_icon_fight = R.drawable.live_encourage_emoji_icon_fight;
        public static final int live_encourage_emoji_icon_funny = R.drawable.live_encourage_emoji_icon_funny;
        public static final int live_encourage_emoji_icon_grin = R.drawable.live_encourage_emoji_icon_grin;
        public static final int live_encourage_emoji_icon_ok = R.drawable.live_encourage_emoji_icon_ok;
        public static final int live_encourage_emoji_icon_shy = R.drawable.live_encourage_emoji_icon_shy;
        public static final int live_encourage_emoji_icon_victory = R.drawable.live_encourage_emoji_icon_victory;
        /**
         * Has the same name as IdRes.live_group_pk_sprinkle_flowers but reads R.drawable, so this
         * is an image id and the IdRes field is a view id. The same split holds for
         * live_group_pk_two_start. Swapping one for the other still compiles, because both are
         * int.
         */
        public static final int live_group_pk_sprinkle_flowers = R.drawable.live_group_pk_sprinkle_flowers;
        public static final int live_group_pk_two_start = R.drawable.live_group_pk_two_start;
        /**
         * Reads the same R.drawable entry as DrawableRes.live_group_quiz_done, so the two fields
         * are equal. IdRes.live_group_quiz_done has the same name but reads R.id, and is a
         * different number.
         */
        public static final int live_group_quiz_done = R.drawable.live_group_quiz_done;
        public static final int live_group_speech_input_panel_bg = R.drawable.live_group_speech_input_panel_bg;
        public static final int live_p_icon_speaking_replay_microphone = R.drawable.live_p_icon_speaking_replay_microphone;
        public static final int live_p_shape_speaking_inner_circle_bg_grey = R.drawable.live_p_shape_speaking_inner_circle_bg_grey;
        /**
         * Equal to DrawableRes.live_quiz_right, because both read R.drawable.live_quiz_right. The
         * same holds for live_quiz_wrong and live_selector_mark_point in the two holders, so
         * callers can mix them without changing behaviour.
         */
        public static final int live_quiz_right = R.drawable.live_quiz_right;
        public static final int live_quiz_wrong = R.drawable.live_quiz_wrong;
        public static final int live_selector_bg_quiz_submit = R.drawable.live_selector_bg_quiz_submit;
        public static final int live_selector_mark_point = R.drawable.live_selector_mark_point;
        public static final int live_selector_quiz_page_down = R.drawable.live_selector_quiz_page_down;
        public static final int live_selector_quiz_submit = R.drawable.live_selector_quiz_submit;
        public static final int live_selector_speech_input_language_button_left = R.drawable.live_selector_speech_input_language_button_left;
        public static final int live_selector_speech_input_language_button_left_group_room = R.drawable.live_selector_speech_input_language_button_left_group_room;
        public static final int live_selector_speech_input_language_button_right = R.drawable.live_selector_speech_input_language_button_right;
        public static final int live_selector_speech_input_language_button_right_group_room = R.drawable.live_selector_speech_input_language_button_right_group_room;
        public static final int live_shape_circle_transparent_white = R.drawable.live_shape_circle_transparent_white;
        /**
         * Last field of Drawable. Fields are assigned top to bottom when the holder initializes,
         * and each depends only on R, so a new drawable can be added at any position.
         */
        public static final int live_speech_input_container_bg = R.drawable.live_speech_input_container_bg;

        /**
         * Private constructor, so Drawable exists only as a namespace for its static ids.
         */
        private Drawable() {
        }
    }

    /**
     * Drawable resources.
     */
    public static final class DrawableRes {
        /**
         * Second drawable holder. Its simple name matches androidx.annotation.DrawableRes, so
         * files that use the annotation as well need one of the two written out in full.
         */
        public static final int live_bg_chat_input = R.drawable.live_bg_chat_input;
        public static final int live_bg_chat_input_disable = R.drawable.live_bg_chat_input_disable;
        public static final int live_chat_style_awesome = R.drawable.live_chat_style_awesome;
        public static final int live_chat_style_bravo = R.drawable.live_chat_style_bravo;
        /**
         * The five_straight to nine_straight styles here and the numbered live_chat_style_5 to
         * live_chat_style_10 in the drawable holder read different R entries, so they have
         * different ids. A number in a name does not make it interchangeable with the matching
         * word form.
         */
        public static final int live_chat_style_eight_straight = R.drawable.live_chat_style_eight_straight;
        public static final int live_chat_style_excellent = R.drawable.live_chat_style_excellent;
        public static final int live_chat_style_five_straight = R.drawable.live_chat_style_five_straight;
        public static final int live_chat_style_good = R.drawable.live_chat_style_good;
        public static final int live_chat_style_great = R.drawable.live_chat_style_great;
        /**
         * Names such as this one are taken letter for letter from R.drawable. The field carries
         * the R value and nothing else, so renaming it here without renaming the R entry breaks
         * only the code that refers to this field.
         */
        public static final int live_chat_style_huiyuan = R.drawable.live_chat_style_huiyuan;
        public static final int live_chat_style_jieyuan = R.drawable.live_chat_style_jieyuan;
        public static final int live_chat_style_junior_high_school_legendary = R.drawable.live_chat_style_junior_high_school_legendary;
        public static final int live_chat_style_mvp = R.drawable.live_chat_style_mvp;
        public static final int live_chat_style_nine_straight = R.drawable.live_chat_style_nine_straight;
        public static final int live_chat_style_primary_school_legendary = R.drawable.live_chat_style_primary_school_legendary;
        public static final int live_chat_style_seven_straight = R.drawable.live_chat_style_seven_straight;
        public static final int live_chat_style_six_straight = R.drawable.live_chat_style_six_straight;
        public static final int live_chat_style_xiucai = R.drawable.live_chat_style_xiucai;
        public static final int live_chat_style_xueba = R.drawable.live_chat_style_xueba;
        public static final int live_chat_style_xueshen = R.drawable.live_chat_style_xueshen;
        public static final int live_chat_style_xuesheng = R.drawable.live_chat_style_xuesheng;
        public static final int live_chat_style_zhuangyuan = R.drawable.live_chat_style_zhuangyuan;
        public static final int live_group_member_msg_bg = R.drawable.live_group_member_msg_bg;
        public static final int live_group_quiz_done = R.drawable.live_group_quiz_done;
        public static final int live_group_title_good = R.drawable.live_group_title_good;
        public static final int live_group_title_legendary = R.drawable.live_group_title_legendary;
        public static final int live_group_title_mvp = R.drawable.live_group_title_mvp;
        public static final int live_group_title_xueba = R.drawable.live_group_title_xueba;
        /**
         * Step 1 and step 3 each have a pad and a phone image, while step 2 has no drawable in
         * this class, only strings in StringRes. The choice between the pad id and the phone id is
         * made by whatever code reads these fields.
         */
        public static final int live_icon_cast_screen_step_1_pad = R.drawable.live_icon_cast_screen_step_1_pad;
        public static final int live_icon_cast_screen_step_1_phone = R.drawable.live_icon_cast_screen_step_1_phone;
        public static final int live_icon_cast_screen_step_3_pad = R.drawable.live_icon_cast_screen_step_3_pad;
        public static final int live_icon_cast_screen_step_3_phone = R.drawable.live_icon_cast_screen_step_3_phone;
        /**
         * Equal to drawable.live_icon_coppor, and live_icon_gold and live_icon_silver in this
         * holder match their drawable counterparts in the same way. Each pair reads one R.drawable
         * entry, so it gives the same image whichever holder is used.
         */
        public static final int live_icon_coppor = R.drawable.live_icon_coppor;
        public static final int live_icon_gold = R.drawable.live_icon_gold;
        public static final int live_icon_silver = R.drawable.live_icon_silver;
        public static final int live_mentor_qa_erase_disable = R.drawable.live_mentor_qa_erase_disable;
        public static final int live_mentor_qa_erase_enable = R.drawable.live_mentor_qa_erase_enable;
        public static final int live_mentor_qa_stroke_disable = R.drawable.live_mentor_qa_stroke_disable;
        public static final int live_mentor_qa_stroke_enable = R.drawable.live_mentor_qa_stroke_enable;
        public static final int live_my_avatar_default_round = R.drawable.live_my_avatar_default_round;
        public static final int live_no_camera_normal = R.drawable.live_no_camera_normal;
        public static final int live_no_camera_selected = R.drawable.live_no_camera_selected;
        public static final int live_quiz_right = R.drawable.live_quiz_right;
        public static final int live_quiz_wrong = R.drawable.live_quiz_wrong;
        /**
         * The plain progress bar drawable and its _hl variant are two ids. The holder gives no
         * rule for which one applies, so the caller swaps between them itself.
         */
        public static final int live_rank_progressbar_horizontal = R.drawable.live_rank_progressbar_horizontal;
        public static final int live_rank_progressbar_horizontal_hl = R.drawable.live_rank_progressbar_horizontal_hl;
        public static final int live_replay_mark_image_placeholder = R.drawable.live_replay_mark_image_placeholder;
        public static final int live_selector_mark_point = R.drawable.live_selector_mark_point;
        public static final int live_shape_foreign_tip_retry_bg = R.drawable.live_shape_foreign_tip_retry_bg;
        public static final int live_shape_quiz_blank_background = R.drawable.live_shape_quiz_blank_background;
        public static final int live_shape_rectangle_blue_corner_12 = R.drawable.live_shape_rectangle_blue_corner_12;
        public static final int live_team_pk_grouping_other_avatar = R.drawable.live_team_pk_grouping_other_avatar;
        /**
         * These four backgrounds share their suffixes with the title and subtitle strings in
         * StringRes: dream_team, final_win, up_and_coming_star and winner. Matching a background
         * to its strings depends only on those shared suffixes, because no field here links them.
         */
        public static final int live_team_pk_rank_new_bg_dream_team = R.drawable.live_team_pk_rank_new_bg_dream_team;
        public static final int live_team_pk_rank_new_bg_final_win = R.drawable.live_team_pk_rank_new_bg_final_win;
        public static final int live_team_pk_rank_new_bg_up_and_coming_star = R.drawable.live_team_pk_rank_new_bg_up_and_coming_star;
        public static final int live_team_pk_rank_new_bg_winner = R.drawable.live_team_pk_rank_new_bg_winner;

        /**
         * Private constructor, matching the pattern of every other holder in this class.
         */
        private DrawableRes() {
        }
    }

    /**
     * View ids.
     */
    public static final class IdRes {
        /**
         * View ids for View.findViewById or Activity.findViewById. An id finds a view only in a
         * hierarchy whose layout declares it; otherwise the lookup returns null. The simple name
         * IdRes also matches androidx.annotation.IdRes, which matters when importing both.
         */
        public static final int container = R.id.container;
        public static final int degradeMessageView = R.id.degradeMessageView;
        /**
         * Short generic names such as container, delete, image, play, progress and retry are
         * single R.id entries that any layout can declare. One id can therefore sit on views in
         * several layouts, and findViewById returns the first match it meets in the subtree it
         * searches.
         */
        public static final int delete = R.id.delete;
        public static final int descView = R.id.descView;
        public static final int description = R.id.description;
        public static final int eyeshield_view_bg = R.id.eyeshield_view_bg;
        public static final int eyeshield_view_moon_sun = R.id.eyeshield_view_moon_sun;
        public static final int eyeshield_view_overlay = R.id.eyeshield_view_overlay;
        public static final int eyeshield_view_star = R.id.eyeshield_view_star;
        public static final int group_pk_victory_group_name = R.id.group_pk_victory_group_name;
        public static final int group_pk_victory_title = R.id.group_pk_victory_title;
        public static final int group_room_teammate_communication_mic = R.id.group_room_teammate_communication_mic;
        public static final int group_room_teammate_communication_mic_bg = R.id.group_room_teammate_communication_mic_bg;
        public static final int group_room_teammate_communication_tip = R.id.group_room_teammate_communication_tip;
        /**
         * Ids in camelCase, such as h5KeynoteContainer, keynoteZoneLiveIndicator and
         * degradeMessageView, keep R's spelling. Each line names its R.id entry directly, so the
         * field must match it character for character.
         */
        public static final int h5KeynoteContainer = R.id.h5KeynoteContainer;
        public static final int image = R.id.image;
        public static final int image_container = R.id.image_container;
        public static final int keynoteZoneLiveIndicator = R.id.keynoteZoneLiveIndicator;
        public static final int liveKeynoteZoneLiveContainer = R.id.liveKeynoteZoneLiveContainer;
        public static final int live_added_score = R.id.live_added_score;
        /**
         * The lower-case id holder reads the same R.id entry, as it does for about thirty other
         * names such as live_back, live_container, live_list, live_page_up and live_user_name.
         * Each such pair is always equal, so callers can mix the two holders, but an R rename must
         * be made in both.
         */
        public static final int live_answer_report_container = R.id.live_answer_report_container;
        public static final int live_avatar = R.id.live_avatar;
        public static final int live_back = R.id.live_back;
        public static final int live_ballot_card_answer_container = R.id.live_ballot_card_answer_container;
        public static final int live_ballot_card_container = R.id.live_ballot_card_container;
        public static final int live_ballot_card_gold_reward = R.id.live_ballot_card_gold_reward;
        public static final int live_ballot_card_state_bad = R.id.live_ballot_card_state_bad;
        public static final int live_ballot_card_state_good = R.id.live_ballot_card_state_good;
        public static final int live_ballot_card_state_text = R.id.live_ballot_card_state_text;
        public static final int live_ballot_container = R.id.live_ballot_container;
        public static final int live_blank = R.id.live_blank;
        public static final int live_bottom_bar = R.id.live_bottom_bar;
        public static final int live_camera_status = R.id.live_camera_status;
        public static final int live_camera_text = R.id.live_camera_text;
        public static final int live_cast_screen_back = R.id.live_cast_screen_back;
        public static final int live_cast_screen_fail_content = R.id.live_cast_screen_fail_content;
        public static final int live_cast_screen_step1_content = R.id.live_cast_screen_step1_content;
        public static final int live_cast_screen_step1_image = R.id.live_cast_screen_step1_image;
        public static final int live_cast_screen_step2_content = R.id.live_cast_screen_step2_content;
        public static final int live_cast_screen_step3_image = R.id.live_cast_screen_step3_image;
        public static final int live_chat_action_bar_container = R.id.live_chat_action_bar_container;
        public static final int live_chat_bottom_divider = R.id.live_chat_bottom_divider;
        public static final int live_chat_bottom_vertical_divider = R.id.live_chat_bottom_vertical_divider;
        public static final int live_chat_bt_switch_to_video = R.id.live_chat_bt_switch_to_video;
        public static final int live_chat_divider = R.id.live_chat_divider;
        public static final int live_chat_hint_no_content = R.id.live_chat_hint_no_content;
        public static final int live_chat_icon_no_content = R.id.live_chat_icon_no_content;
        public static final int live_chat_input_container = R.id.live_chat_input_container;
        public static final int live_chat_input_hint = R.id.live_chat_input_hint;
        public static final int live_chat_msg_filter = R.id.live_chat_msg_filter;
        public static final int live_chat_msg_filter_on_header_bar = R.id.live_chat_msg_filter_on_header_bar;
        public static final int live_chat_msg_filter_view_ab_test_guide_i_know_button = R.id.live_chat_msg_filter_view_ab_test_guide_i_know_button;
        /**
         * If an id such as this belongs to a ViewStub, it finds the stub only before inflation.
         * Inflating replaces the stub in the hierarchy, so a later lookup by this id returns null,
         * and the inflated view carries whatever inflated id the layout gives it.
         */
        public static final int live_chat_msg_filter_view_ab_test_guide_viewstub = R.id.live_chat_msg_filter_view_ab_test_guide_viewstub;
        public static final int live_chat_no_more_message = R.id.live_chat_no_more_message;
        public static final int live_chat_refresh_progress = R.id.live_chat_refresh_progress;
        public static final int live_chat_shortcut_input_entry_button = R.id.live_chat_shortcut_input_entry_button;
        public static final int live_chat_speech_input_entry_button = R.id.live_chat_speech_input_entry_button;
        public static final int live_chat_wrapper = R.id.live_chat_wrapper;
        public static final int live_choice = R.id.live_choice;
        public static final int live_class_honor_bg = R.id.live_class_honor_bg;
        public static final int live_class_honor_container = R.id.live_class_honor_container;
        public static final int live_class_honor_text = R.id.live_class_honor_text;
        public static final int live_container = R.id.live_container;
        public static final int live_container_root = R.id.live_container_root;
        public static final int live_count = R.id.live_count;
        public static final int live_count_down = R.id.live_count_down;
        public static final int live_count_time = R.id.live_count_time;
        public static final int live_course_desc = R.id.live_course_desc;
        public static final int live_dynamic_face_container = R.id.live_dynamic_face_container;
        public static final int live_emotion_message = R.id.live_emotion_message;
        public static final int live_encourage_area_stub = R.id.live_encourage_area_stub;
        public static final int live_encourage_content_container = R.id.live_encourage_content_container;
        public static final int live_encourage_emoji_list = R.id.live_encourage_emoji_list;
        public static final int live_encourage_message_content = R.id.live_encourage_message_content;
        public static final int live_encourage_message_icon = R.id.live_encourage_message_icon;
        public static final int live_encourage_reply_emoji = R.id.live_encourage_reply_emoji;
        public static final int live_encourage_teacher_avatar = R.id.live_encourage_teacher_avatar;
        public static final int live_english_quiz_timer_stub = R.id.live_english_quiz_timer_stub;
        public static final int live_enter_room = R.id.live_enter_room;
        public static final int live_enter_room_progress = R.id.live_enter_room_progress;
        public static final int live_enter_room_progressbar = R.id.live_enter_room_progressbar;
        public static final int live_eraser = R.id.live_eraser;
        public static final int live_exception_status_container = R.id.live_exception_status_container;
        public static final int live_exercise_bar = R.id.live_exercise_bar;
        public static final int live_exercise_bar_content = R.id.live_exercise_bar_content;
        public static final int live_exercise_collapse_expand_button = R.id.live_exercise_collapse_expand_button;
        public static final int live_eyeshield_viewstub = R.id.live_eyeshield_viewstub;
        public static final int live_full_attendance_rank = R.id.live_full_attendance_rank;
        public static final int live_full_attendance_rank_stub = R.id.live_full_attendance_rank_stub;
        public static final int live_full_width_chat_bar = R.id.live_full_width_chat_bar;
        public static final int live_gold_count = R.id.live_gold_count;
        public static final int live_group_chat_emotion_message = R.id.live_group_chat_emotion_message;
        public static final int live_group_chat_message_bg = R.id.live_group_chat_message_bg;
        public static final int live_group_chat_mic_animation = R.id.live_group_chat_mic_animation;
        public static final int live_group_chat_self_area_msg_box_bg = R.id.live_group_chat_self_area_msg_box_bg;
        public static final int live_group_chat_self_title = R.id.live_group_chat_self_title;
        public static final int live_group_chat_text_message = R.id.live_group_chat_text_message;
        public static final int live_group_communication_loading = R.id.live_group_communication_loading;
        public static final int live_group_communication_loading_bg = R.id.live_group_communication_loading_bg;
        public static final int live_group_hand_action_full = R.id.live_group_hand_action_full;
        public static final int live_group_hand_action_lower = R.id.live_group_hand_action_lower;
        public static final int live_group_hand_action_upper = R.id.live_group_hand_action_upper;
        public static final int live_group_keynote_compat_corner_mask = R.id.live_group_keynote_compat_corner_mask;
        /**
         * Numbered ids are unrelated integers. Nothing here makes live_group_loading_circle_2
         * equal circle_1 plus one, so code that walks circles 1 to 3 must list all three fields
         * rather than add an offset. The same applies to the mic bar and mic_status triples
         * further down.
         */
        public static final int live_group_loading_circle_1 = R.id.live_group_loading_circle_1;
        public static final int live_group_loading_circle_2 = R.id.live_group_loading_circle_2;
        public static final int live_group_loading_circle_3 = R.id.live_group_loading_circle_3;
        public static final int live_group_mentor_avatar = R.id.live_group_mentor_avatar;
        public static final int live_group_mentor_emotion_message = R.id.live_group_mentor_emotion_message;
        public static final int live_group_mentor_name = R.id.live_group_mentor_name;
        public static final int live_group_mentor_text_message = R.id.live_group_mentor_text_message;
        public static final int live_group_pk_new_score = R.id.live_group_pk_new_score;
        public static final int live_group_pk_old_score = R.id.live_group_pk_old_score;
        public static final int live_group_pk_round_group_name = R.id.live_group_pk_round_group_name;
        public static final int live_group_pk_round_rank_icon = R.id.live_group_pk_round_rank_icon;
        public static final int live_group_pk_round_this_group_bg = R.id.live_group_pk_round_this_group_bg;
        public static final int live_group_pk_score = R.id.live_group_pk_score;
        public static final int live_group_pk_sprinkle_flowers = R.id.live_group_pk_sprinkle_flowers;
        public static final int live_group_pk_two_start = R.id.live_group_pk_two_start;
        public static final int live_group_quick_chat_button_666 = R.id.live_group_quick_chat_button_666;
        public static final int live_group_quick_chat_button_cheer = R.id.live_group_quick_chat_button_cheer;
        public static final int live_group_quick_chat_button_funny = R.id.live_group_quick_chat_button_funny;
        public static final int live_group_quick_chat_button_hi = R.id.live_group_quick_chat_button_hi;
        public static final int live_group_quick_chat_button_no = R.id.live_group_quick_chat_button_no;
        public static final int live_group_quick_chat_button_nod = R.id.live_group_quick_chat_button_nod;
        public static final int live_group_quick_input_v2_close = R.id.live_group_quick_input_v2_close;
        public static final int live_group_quick_input_v2_keyboard_hint = R.id.live_group_quick_input_v2_keyboard_hint;
        /**
         * A view id that has the same name as the drawable ids Drawable.live_group_quiz_done and
         * DrawableRes.live_group_quiz_done. A layout can use both together, with this id on the
         * view and the drawable as its image, and the two numbers never coincide.
         */
        public static final int live_group_quiz_done = R.id.live_group_quiz_done;
        public static final int live_group_self_chat_emotion = R.id.live_group_self_chat_emotion;
        public static final int live_group_self_chat_hand_action_animation_backup = R.id.live_group_self_chat_hand_action_animation_backup;
        public static final int live_group_self_chat_text = R.id.live_group_self_chat_text;
        public static final int live_group_self_quiz_done = R.id.live_group_self_quiz_done;
        public static final int live_group_self_quiz_done_bg = R.id.live_group_self_quiz_done_bg;
        public static final int live_group_student_video_compat_corner_mask = R.id.live_group_student_video_compat_corner_mask;
        public static final int live_group_teachervideo_compat_corner_mask = R.id.live_group_teachervideo_compat_corner_mask;
        public static final int live_group_title = R.id.live_group_title;
        public static final int live_handwriting_stroke_pad = R.id.live_handwriting_stroke_pad;
        public static final int live_head_bar = R.id.live_head_bar;
        public static final int live_header_bar_menu = R.id.live_header_bar_menu;
        public static final int live_horizontal_tip_retry = R.id.live_horizontal_tip_retry;
        public static final int live_image_message = R.id.live_image_message;
        public static final int live_inner_video_container = R.id.live_inner_video_container;
        public static final int live_input = R.id.live_input;
        public static final int live_keynote_box = R.id.live_keynote_box;
        public static final int live_keynote_container = R.id.live_keynote_container;
        public static final int live_keynote_mark_capture_area = R.id.live_keynote_mark_capture_area;
        public static final int live_lesson_teacher = R.id.live_lesson_teacher;
        public static final int live_lesson_title = R.id.live_lesson_title;
        public static final int live_list = R.id.live_list;
        public static final int live_loading_view = R.id.live_loading_view;
        public static final int live_mark = R.id.live_mark;
        public static final int live_mask = R.id.live_mask;
        public static final int live_member_count = R.id.live_member_count;
        public static final int live_mentor_exclusive_container = R.id.live_mentor_exclusive_container;
        public static final int live_mentor_qa_stroke_erase_panel = R.id.live_mentor_qa_stroke_erase_panel;
        public static final int live_mentor_students_container = R.id.live_mentor_students_container;
        public static final int live_mentor_together_container = R.id.live_mentor_together_container;
        public static final int live_mentor_video_closing_indicator = R.id.live_mentor_video_closing_indicator;
        public static final int live_mentor_video_display_area = R.id.live_mentor_video_display_area;
        public static final int live_mentor_video_head_tip = R.id.live_mentor_video_head_tip;
        public static final int live_mentor_video_left_volume_container = R.id.live_mentor_video_left_volume_container;
        public static final int live_mentor_video_mentor_video_container = R.id.live_mentor_video_mentor_video_container;
        public static final int live_mentor_video_right_volume_container = R.id.live_mentor_video_right_volume_container;
        public static final int live_mentor_video_student_video_container = R.id.live_mentor_video_student_video_container;
        public static final int live_menu = R.id.live_menu;
        public static final int live_menu_panel_cast_screen_container = R.id.live_menu_panel_cast_screen_container;
        public static final int live_menu_panel_content = R.id.live_menu_panel_content;
        public static final int live_menu_panel_empty = R.id.live_menu_panel_empty;
        public static final int live_menu_panel_item_container = R.id.live_menu_panel_item_container;
        public static final int live_mic_apply_state = R.id.live_mic_apply_state;
        public static final int live_mic_button = R.id.live_mic_button;
        public static final int live_mic_collapse_expand_button = R.id.live_mic_collapse_expand_button;
        public static final int live_mic_container = R.id.live_mic_container;
        public static final int live_mic_layout = R.id.live_mic_layout;
        public static final int live_mic_rank = R.id.live_mic_rank;
        public static final int live_mic_speaking = R.id.live_mic_speaking;
        public static final int live_mic_status_container = R.id.live_mic_status_container;
        public static final int live_name = R.id.live_name;
        public static final int live_navbar_bg = R.id.live_navbar_bg;
        public static final int live_new_msg_toast = R.id.live_new_msg_toast;
        public static final int live_none_answer = R.id.live_none_answer;
        public static final int live_none_answer_text = R.id.live_none_answer_text;
        public static final int live_on_mic_user_container = R.id.live_on_mic_user_container;
        public static final int live_on_video_mic_default = R.id.live_on_video_mic_default;
        public static final int live_on_video_user_container = R.id.live_on_video_user_container;
        public static final int live_online_stu_count = R.id.live_online_stu_count;
        public static final int live_option = R.id.live_option;
        public static final int live_option_container = R.id.live_option_container;
        public static final int live_option_count = R.id.live_option_count;
        public static final int live_option_x = R.id.live_option_x;
        public static final int live_ordinal_image = R.id.live_ordinal_image;
        public static final int live_ordinal_text = R.id.live_ordinal_text;
        public static final int live_p_activity_group_live_bg = R.id.live_p_activity_group_live_bg;
        public static final int live_p_activity_group_live_compat_bg = R.id.live_p_activity_group_live_compat_bg;
        public static final int live_p_speaking_submit_loading = R.id.live_p_speaking_submit_loading;
        public static final int live_p_speaking_view_stub = R.id.live_p_speaking_view_stub;
        public static final int live_page_down = R.id.live_page_down;
        public static final int live_page_up = R.id.live_page_up;
        public static final int live_pdf_view = R.id.live_pdf_view;
        public static final int live_play = R.id.live_play;
        public static final int live_playing_bell = R.id.live_playing_bell;
        public static final int live_poll_vote_area = R.id.live_poll_vote_area;
        public static final int live_progress_strip = R.id.live_progress_strip;
        public static final int live_quiz_answer_container = R.id.live_quiz_answer_container;
        public static final int live_quiz_answer_first4 = R.id.live_quiz_answer_first4;
        public static final int live_quiz_answer_second4 = R.id.live_quiz_answer_second4;
        public static final int live_quiz_answer_status = R.id.live_quiz_answer_status;
        public static final int live_quiz_container = R.id.live_quiz_container;
        public static final int live_quiz_content = R.id.live_quiz_content;
        public static final int live_quiz_index = R.id.live_quiz_index;
        public static final int live_quiz_percent = R.id.live_quiz_percent;
        public static final int live_quiz_rank = R.id.live_quiz_rank;
        /**
         * The stub id and live_quiz_rank_view are separate entries. Once a stub is inflated, only
         * ids declared in the inflated layout can be found, so the order of lookups around
         * inflation matters.
         */
        public static final int live_quiz_rank_stub = R.id.live_quiz_rank_stub;
        public static final int live_quiz_rank_view = R.id.live_quiz_rank_view;
        public static final int live_quiz_submit = R.id.live_quiz_submit;
        public static final int live_quiz_type = R.id.live_quiz_type;
        public static final int live_rank_page_loading = R.id.live_rank_page_loading;
        public static final int live_rank_page_retry = R.id.live_rank_page_retry;
        public static final int live_rank_progress = R.id.live_rank_progress;
        public static final int live_rank_rate = R.id.live_rank_rate;
        public static final int live_rank_recycler_view = R.id.live_rank_recycler_view;
        public static final int live_rank_slider_page = R.id.live_rank_slider_page;
        public static final int live_recess_count_down = R.id.live_recess_count_down;
        public static final int live_remote_video_container = R.id.live_remote_video_container;
        public static final int live_replay_page_down = R.id.live_replay_page_down;
        public static final int live_replay_page_up = R.id.live_replay_page_up;
        public static final int live_retry_download = R.id.live_retry_download;
        public static final int live_reward_display = R.id.live_reward_display;
        public static final int live_reward_rank_container = R.id.live_reward_rank_container;
        public static final int live_reward_rank_title = R.id.live_reward_rank_title;
        public static final int live_reward_rank_view = R.id.live_reward_rank_view;
        public static final int live_reward_webapp_container = R.id.live_reward_webapp_container;
        public static final int live_roleplay_camera_status = R.id.live_roleplay_camera_status;
        public static final int live_roleplay_container = R.id.live_roleplay_container;
        public static final int live_roleplay_sound = R.id.live_roleplay_sound;
        public static final int live_roleplay_status = R.id.live_roleplay_status;
        public static final int live_roleplay_video_container = R.id.live_roleplay_video_container;
        public static final int live_room_mask = R.id.live_room_mask;
        public static final int live_screenshot = R.id.live_screenshot;
        public static final int live_self_reward = R.id.live_self_reward;
        public static final int live_shape_stroke_pad = R.id.live_shape_stroke_pad;
        public static final int live_shortcut_input_container = R.id.live_shortcut_input_container;
        public static final int live_shortcut_input_panel = R.id.live_shortcut_input_panel;
        public static final int live_shortcut_input_view_stub = R.id.live_shortcut_input_view_stub;
        /**
         * IdRes.live_sign_in reads R.id, while StringRes.live_sign_in reads R.string. They share a
         * name but are different ids of different types, and passing one in place of the other
         * compiles.
         */
        public static final int live_sign_in = R.id.live_sign_in;
        public static final int live_sign_in_backdoor = R.id.live_sign_in_backdoor;
        public static final int live_sign_in_button = R.id.live_sign_in_button;
        public static final int live_sign_in_rank = R.id.live_sign_in_rank;
        public static final int live_sign_in_stat = R.id.live_sign_in_stat;
        public static final int live_sign_in_stub = R.id.live_sign_in_stub;
        public static final int live_single_quiz_action_bar = R.id.live_single_quiz_action_bar;
        public static final int live_single_quiz_rank_stub = R.id.live_single_quiz_rank_stub;
        public static final int live_single_quiz_rank_view = R.id.live_single_quiz_rank_view;
        public static final int live_single_quiz_timer_stub = R.id.live_single_quiz_timer_stub;
        public static final int live_speaking_progressbar = R.id.live_speaking_progressbar;
        public static final int live_speech_input_btn_clear = R.id.live_speech_input_btn_clear;
        public static final int live_speech_input_btn_retry = R.id.live_speech_input_btn_retry;
        public static final int live_speech_input_btn_send = R.id.live_speech_input_btn_send;
        public static final int live_speech_input_char_count = R.id.live_speech_input_char_count;
        public static final int live_speech_input_close = R.id.live_speech_input_close;
        public static final int live_speech_input_icon_louder = R.id.live_speech_input_icon_louder;
        public static final int live_speech_input_language_chinese = R.id.live_speech_input_language_chinese;
        public static final int live_speech_input_language_english = R.id.live_speech_input_language_english;
        public static final int live_speech_input_result = R.id.live_speech_input_result;
        public static final int live_speech_input_result_container = R.id.live_speech_input_result_container;
        public static final int live_speech_input_tip_clouder = R.id.live_speech_input_tip_clouder;
        public static final int live_speech_input_tip_error = R.id.live_speech_input_tip_error;
        public static final int live_speech_input_tip_start_talking = R.id.live_speech_input_tip_start_talking;
        public static final int live_speech_input_volume_bar = R.id.live_speech_input_volume_bar;
        public static final int live_speed = R.id.live_speed;
        public static final int live_stroke_pad_view_stub = R.id.live_stroke_pad_view_stub;
        public static final int live_submit = R.id.live_submit;
        public static final int live_swipe_refresh = R.id.live_swipe_refresh;
        public static final int live_team_name = R.id.live_team_name;
        public static final int live_team_pk_group_other_avatar = R.id.live_team_pk_group_other_avatar;
        public static final int live_team_pk_group_other_name = R.id.live_team_pk_group_other_name;
        public static final int live_team_pk_group_our_name = R.id.live_team_pk_group_our_name;
        public static final int live_team_pk_rank_icon_trophy = R.id.live_team_pk_rank_icon_trophy;
        public static final int live_team_pk_rank_items_bg = R.id.live_team_pk_rank_items_bg;
        public static final int live_team_pk_rank_items_page_number = R.id.live_team_pk_rank_items_page_number;
        public static final int live_team_pk_rank_recycler = R.id.live_team_pk_rank_recycler;
        public static final int live_team_pk_rank_subtitle = R.id.live_team_pk_rank_subtitle;
        public static final int live_team_pk_rank_tip_avatar = R.id.live_team_pk_rank_tip_avatar;
        public static final int live_team_pk_rank_tip_container = R.id.live_team_pk_rank_tip_container;
        public static final int live_team_pk_rank_tip_content = R.id.live_team_pk_rank_tip_content;
        public static final int live_team_pk_rank_tip_name = R.id.live_team_pk_rank_tip_name;
        public static final int live_team_pk_rank_title = R.id.live_team_pk_rank_title;
        public static final int live_team_pk_round_other_point = R.id.live_team_pk_round_other_point;
        public static final int live_team_pk_round_other_score = R.id.live_team_pk_round_other_score;
        public static final int live_team_pk_round_our_point = R.id.live_team_pk_round_our_point;
        public static final int live_team_pk_round_our_score = R.id.live_team_pk_round_our_score;
        public static final int live_team_pk_round_progress = R.id.live_team_pk_round_progress;
        public static final int live_team_pk_tip_button = R.id.live_team_pk_tip_button;
        public static final int live_team_pk_tip_message = R.id.live_team_pk_tip_message;
        public static final int live_team_pk_tip_progress = R.id.live_team_pk_tip_progress;
        public static final int live_team_score_rank_title = R.id.live_team_score_rank_title;
        public static final int live_text = R.id.live_text;
        public static final int live_time = R.id.live_time;
        public static final int live_tip_container = R.id.live_tip_container;
        public static final int live_tip_retry = R.id.live_tip_retry;
        public static final int live_tip_retry_web = R.id.live_tip_retry_web;
        public static final int live_top_n_container = R.id.live_top_n_container;
        public static final int live_total_time = R.id.live_total_time;
        public static final int live_type_hint = R.id.live_type_hint;
        public static final int live_understand_ballot_container = R.id.live_understand_ballot_container;
        public static final int live_user_answer_status = R.id.live_user_answer_status;
        public static final int live_user_answer_title = R.id.live_user_answer_title;
        public static final int live_user_grade = R.id.live_user_grade;
        public static final int live_user_name = R.id.live_user_name;
        public static final int live_video_mic_apply_btn = R.id.live_video_mic_apply_btn;
        public static final int live_video_mic_apply_state = R.id.live_video_mic_apply_state;
        /**
         * Has the same name as StringRes.live_video_mic_class_name. This one locates a view and
         * the other supplies text for it, and they are two unrelated numbers.
         */
        public static final int live_video_mic_class_name = R.id.live_video_mic_class_name;
        public static final int live_video_mic_collapse_expand_button = R.id.live_video_mic_collapse_expand_button;
        public static final int live_video_mic_layout = R.id.live_video_mic_layout;
        public static final int live_video_mic_no_camera = R.id.live_video_mic_no_camera;
        public static final int live_video_mic_progressbar = R.id.live_video_mic_progressbar;
        public static final int live_video_mic_rank = R.id.live_video_mic_rank;
        public static final int live_video_mic_speaking = R.id.live_video_mic_speaking;
        public static final int live_video_mic_stub = R.id.live_video_mic_stub;
        public static final int live_video_mic_tips = R.id.live_video_mic_tips;
        public static final int live_video_mic_user_name = R.id.live_video_mic_user_name;
        public static final int live_video_mic_video_cover = R.id.live_video_mic_video_cover;
        public static final int live_video_mic_videoinfo_layout = R.id.live_video_mic_videoinfo_layout;
        public static final int live_video_mic_videoview_container = R.id.live_video_mic_videoview_container;
        public static final int live_video_play_border = R.id.live_video_play_border;
        public static final int live_video_play_bottom = R.id.live_video_play_bottom;
        public static final int live_view_group_absent = R.id.live_view_group_absent;
        public static final int live_view_group_chat_member_avatar = R.id.live_view_group_chat_member_avatar;
        public static final int live_view_group_chat_member_name = R.id.live_view_group_chat_member_name;
        public static final int live_view_group_mic_bar_1 = R.id.live_view_group_mic_bar_1;
        public static final int live_view_group_mic_bar_2 = R.id.live_view_group_mic_bar_2;
        public static final int live_view_group_mic_bar_3 = R.id.live_view_group_mic_bar_3;
        public static final int live_view_group_mic_state = R.id.live_view_group_mic_state;
        public static final int live_view_group_mic_username = R.id.live_view_group_mic_username;
        /**
         * Three viewstub ids for the final, info and round parts. Each is its own R entry, and
         * inflating one stub does not touch the other two.
         */
        public static final int live_view_group_pk_final_viewstub = R.id.live_view_group_pk_final_viewstub;
        public static final int live_view_group_pk_info_viewstub = R.id.live_view_group_pk_info_viewstub;
        public static final int live_view_group_pk_round_viewstub = R.id.live_view_group_pk_round_viewstub;
        public static final int live_view_mentor_exclusive_text = R.id.live_view_mentor_exclusive_text;
        public static final int live_view_mentor_only = R.id.live_view_mentor_only;
        public static final int live_view_mentor_students_num = R.id.live_view_mentor_students_num;
        public static final int live_view_volume_bar = R.id.live_view_volume_bar;
        public static final int live_volume_bar = R.id.live_volume_bar;
        public static final int live_ward_view = R.id.live_ward_view;
        public static final int live_webapp_container = R.id.live_webapp_container;
        public static final int mark_bubble = R.id.mark_bubble;
        public static final int mic_avatar = R.id.mic_avatar;
        public static final int mic_des = R.id.mic_des;
        public static final int mic_name = R.id.mic_name;
        public static final int mic_status_1 = R.id.mic_status_1;
        public static final int mic_status_2 = R.id.mic_status_2;
        public static final int mic_status_3 = R.id.mic_status_3;
        public static final int p_speaking_submit_bg_view = R.id.p_speaking_submit_bg_view;
        public static final int p_speaking_submit_container_view = R.id.p_speaking_submit_container_view;
        public static final int pastReplayMarkBubble = R.id.pastReplayMarkBubble;
        public static final int play = R.id.play;
        public static final int playButton = R.id.playButton;
        public static final int progress = R.id.progress;
        public static final int retry = R.id.retry;
        public static final int status_bar_container = R.id.status_bar_container;
        public static final int submit_little_mid_circle = R.id.submit_little_mid_circle;
        public static final int submit_microphone = R.id.submit_microphone;
        public static final int teacherVideoHintArrow = R.id.teacherVideoHintArrow;
        public static final int victory_group_info = R.id.victory_group_info;
        public static final int victory_group_info_header = R.id.victory_group_info_header;
        public static final int victory_group_info_team_name = R.id.victory_group_info_team_name;
        /**
         * These names keep the spelling view_stup exactly as it appears in R.id. Changing the
         * spelling here alone would no longer match the R entry and would not compile.
         */
        public static final int view_stup_mic_apply_layout = R.id.view_stup_mic_apply_layout;
        public static final int view_stup_video_mic_apply_layout = R.id.view_stup_video_mic_apply_layout;
        public static final int white_cover_view = R.id.white_cover_view;
        public static final int x_speaking_bg_circle_view = R.id.x_speaking_bg_circle_view;
        public static final int x_speaking_volume_view = R.id.x_speaking_volume_view;

        /**
         * Private constructor. IdRes is the largest holder, and all its fields are assigned
         * together on first initialization, or folded into callers if R's ids are constants.
         */
        private IdRes() {
        }
    }

    /**
     * Layout resources.
     */
    public static final class Layout {
        /**
         * Layout ids are spread over Layout, Layout2, LayoutRes and the lower-case layout holder,
         * with no rule in this class for which name goes where. Each is a value for
         * LayoutInflater.inflate or Activity.setContentView, which take the id and not a file
         * name.
         */
        public static final int live_group_pk_final_round_item_total_score = R.layout.live_group_pk_final_round_item_total_score;
        public static final int live_p_activity_large_replay = R.layout.live_p_activity_large_replay;
        public static final int live_view_poll_vote_item = R.layout.live_view_poll_vote_item;
        public static final int live_view_quiz_input = R.layout.live_view_quiz_input;

        private Layout() {
        }
    }

    /**
     * Layout resources.
     */
    public static final class Layout2 {
        /**
         * Several entries in this holder reappear elsewhere with the same R entry:
         * live_view_quiz_blank and live_view_rank_item in LayoutRes, and
         * live_p_activity_large_english_live, live_view_live_end_class, live_view_load_pdf,
         * live_view_lecture_quiz_report, the two teacher room layouts and
         * live_adapter_live_chat_item in layout.
         */
        public static final int live_activity_mentor_qa_replay = R.layout.live_activity_mentor_qa_replay;
        public static final int live_adapter_live_chat_emotion_item = R.layout.live_adapter_live_chat_emotion_item;
        public static final int live_adapter_live_chat_empty_item = R.layout.live_adapter_live_chat_empty_item;
        public static final int live_adapter_live_chat_image_item = R.layout.live_adapter_live_chat_image_item;
        public static final int live_adapter_live_chat_item = R.layout.live_adapter_live_chat_item;
        public static final int live_browser_fragment = R.layout.live_browser_fragment;
        public static final int live_dialog_mark_bubble = R.layout.live_dialog_mark_bubble;
        public static final int live_fragment_full_width_chat = R.layout.live_fragment_full_width_chat;
        public static final int live_fragment_group_full_width_chat = R.layout.live_fragment_group_full_width_chat;
        public static final int live_h_activity_large_live = R.layout.live_h_activity_large_live;
        public static final int live_h_activity_large_replay = R.layout.live_h_activity_large_replay;
        public static final int live_h_activity_small_replay = R.layout.live_h_activity_small_replay;
        public static final int live_h_past_replay_dialog_mark_bubble = R.layout.live_h_past_replay_dialog_mark_bubble;
        public static final int live_layout_lecture_video_mic_wrapper = R.layout.live_layout_lecture_video_mic_wrapper;
        public static final int live_layout_mic_using_mic_user = R.layout.live_layout_mic_using_mic_user;
        public static final int live_layout_replay_update = R.layout.live_layout_replay_update;
        public static final int live_layout_stroke_pad = R.layout.live_layout_stroke_pad;
        public static final int live_p_activity_large_english_live = R.layout.live_p_activity_large_english_live;
        public static final int live_p_activity_large_foreign_live = R.layout.live_p_activity_large_foreign_live;
        public static final int live_p_activity_large_foreign_replay = R.layout.live_p_activity_large_foreign_replay;
        public static final int live_progressbar_enter_room = R.layout.live_progressbar_enter_room;
        public static final int live_view_bottom_button_container = R.layout.live_view_bottom_button_container;
        public static final int live_view_bottom_button_container_mentor_qa = R.layout.live_view_bottom_button_container_mentor_qa;
        public static final int live_view_chat_image_message = R.layout.live_view_chat_image_message;
        public static final int live_view_chat_refresh = R.layout.live_view_chat_refresh;
        public static final int live_view_class_honor = R.layout.live_view_class_honor;
        public static final int live_view_group_chat_member = R.layout.live_view_group_chat_member;
        public static final int live_view_group_fullwidth_bar_chat = R.layout.live_view_group_fullwidth_bar_chat;
        public static final int live_view_group_loading = R.layout.live_view_group_loading;
        public static final int live_view_group_mic_animation = R.layout.live_view_group_mic_animation;
        public static final int live_view_group_pk_round_item_total_score = R.layout.live_view_group_pk_round_item_total_score;
        public static final int live_view_keynote_page_degraded = R.layout.live_view_keynote_page_degraded;
        public static final int live_view_lecture_quiz_report = R.layout.live_view_lecture_quiz_report;
        public static final int live_view_live_chat = R.layout.live_view_live_chat;
        public static final int live_view_live_end_class = R.layout.live_view_live_end_class;
        public static final int live_view_live_exercise_bar = R.layout.live_view_live_exercise_bar;
        public static final int live_view_load_pdf = R.layout.live_view_load_pdf;
        public static final int live_view_loading_container = R.layout.live_view_loading_container;
        public static final int live_view_no_keynote_zone_video_hint = R.layout.live_view_no_keynote_zone_video_hint;
        public static final int live_view_option_false = R.layout.live_view_option_false;
        public static final int live_view_option_multi_choice = R.layout.live_view_option_multi_choice;
        public static final int live_view_option_single_choice = R.layout.live_view_option_single_choice;
        public static final int live_view_option_true = R.layout.live_view_option_true;
        /**
         * Equal to LayoutRes.live_view_quiz_blank, because both read
         * R.layout.live_view_quiz_blank. It is unrelated to
         * DrawableRes.live_shape_quiz_blank_background, which is a drawable id.
         */
        public static final int live_view_quiz_blank = R.layout.live_view_quiz_blank;
        public static final int live_view_rank_item = R.layout.live_view_rank_item;
        public static final int live_view_replay_blank_exercise_bar = R.layout.live_view_replay_blank_exercise_bar;
        public static final int live_view_roleplay_item = R.layout.live_view_roleplay_item;
        public static final int live_view_room_teacher_absence = R.layout.live_view_room_teacher_absence;
        public static final int live_view_room_teacher_leave = R.layout.live_view_room_teacher_leave;
        public static final int live_view_star_level_item = R.layout.live_view_star_level_item;
        public static final int live_view_team_pk_tip = R.layout.live_view_team_pk_tip;
        public static final int live_view_tip_webapp_damaged = R.layout.live_view_tip_webapp_damaged;

        /**
         * Private constructor. Layout2 is a second layout namespace and is never instantiated.
         */
        private Layout2() {
        }
    }

    /**
     * Layout resources.
     */
    public static final class LayoutRes {
        /**
         * Its simple name matches androidx.annotation.LayoutRes. The layout ids here are no
         * different in kind from those in Layout, Layout2 or layout, since all four holders read
         * R.layout.
         */
        public static final int live_p_activity_group_live = R.layout.live_p_activity_group_live;
        public static final int live_view_ballot_card_option = R.layout.live_view_ballot_card_option;
        public static final int live_view_quiz_answer_status = R.layout.live_view_quiz_answer_status;
        public static final int live_view_quiz_blank = R.layout.live_view_quiz_blank;
        public static final int live_view_quiz_rank_list_item = R.layout.live_view_quiz_rank_list_item;
        public static final int live_view_rank_item = R.layout.live_view_rank_item;
        public static final int live_view_web_app_browser = R.layout.live_view_web_app_browser;

        /**
         * Private constructor, as in the other layout holders.
         */
        private LayoutRes() {
        }
    }

    /**
     * Raw sound files, played by RingPlayer.
     */
    public static final class SoundResource {
        /**
         * Raw ids name files stored unprocessed under the raw resource type. They are opened by
         * id, not by path, for example with Resources.openRawResource or MediaPlayer.create with a
         * context and the id.
         */
        public static final int di = R.raw.di;
        public static final int live_mentor_video_ring = R.raw.live_mentor_video_ring;
        /**
         * The three star sounds are separate ids, with no array ordering them. Choosing one by a
         * star count needs an explicit mapping to these three fields, and a count below one or
         * above three has no sound id in this holder.
         */
        public static final int live_speaking_sound_star1 = R.raw.live_speaking_sound_star1;
        public static final int live_speaking_sound_star2 = R.raw.live_speaking_sound_star2;
        public static final int live_speaking_sound_star3 = R.raw.live_speaking_sound_star3;
        public static final int ring = R.raw.ring;

        /**
         * Private constructor. SoundResource only names raw ids and does not open or cache any
         * audio itself.
         */
        private SoundResource() {
        }
    }

    /**
     * String resources.
     */
    public static final class StringRes {
        /**
         * String ids are resolved with Context.getString or Resources.getString. For entries named
         * with _format, getString with arguments fills the placeholders, but the number and types
         * of those arguments are set by the string resource, and this class cannot check them.
         */
        public static final int live_apply_mic = R.string.live_apply_mic;
        public static final int live_cancel = R.string.live_cancel;
        public static final int live_cancel_mic_by_ban = R.string.live_cancel_mic_by_ban;
        public static final int live_cast_screen_content_step_1 = R.string.live_cast_screen_content_step_1;
        public static final int live_cast_screen_content_step_2_huawei_pad = R.string.live_cast_screen_content_step_2_huawei_pad;
        public static final int live_cast_screen_content_step_2_huawei_phone = R.string.live_cast_screen_content_step_2_huawei_phone;
        /**
         * Step 2 text comes in several device-specific variants plus generic pad and phone
         * entries, all separate ids. This class does not decide which one applies to a given
         * device; the generic live_cast_screen_content_step_2_pad and _phone entries exist
         * whatever that choice is.
         */
        public static final int live_cast_screen_content_step_2_meizu = R.string.live_cast_screen_content_step_2_meizu;
        public static final int live_cast_screen_content_step_2_oneplus = R.string.live_cast_screen_content_step_2_oneplus;
        public static final int live_cast_screen_content_step_2_oppo = R.string.live_cast_screen_content_step_2_oppo;
        public static final int live_cast_screen_content_step_2_pad = R.string.live_cast_screen_content_step_2_pad;
        public static final int live_cast_screen_content_step_2_phone = R.string.live_cast_screen_content_step_2_phone;
        public static final int live_cast_screen_content_step_2_vivo = R.string.live_cast_screen_content_step_2_vivo;
        public static final int live_cast_screen_content_step_2_xiaomi_pad = R.string.live_cast_screen_content_step_2_xiaomi_pad;
        public static final int live_cast_screen_content_step_2_xiaomi_phone = R.string.live_cast_screen_content_step_2_xiaomi_phone;
        public static final int live_cast_screen_failure_content = R.string.live_cast_screen_failure_content;
        public static final int live_cast_screen_pad = R.string.live_cast_screen_pad;
        public static final int live_cast_screen_phone = R.string.live_cast_screen_phone;
        public static final int live_chat_be_quiet_in_replay = R.string.live_chat_be_quiet_in_replay;
        public static final int live_chat_input_text_here_hint = R.string.live_chat_input_text_here_hint;
        public static final int live_class_online_format = R.string.live_class_online_format;
        public static final int live_close_room_tip_15_min_left = R.string.live_close_room_tip_15_min_left;
        public static final int live_close_room_tip_1_min_left = R.string.live_close_room_tip_1_min_left;
        public static final int live_confirm_submit_empty_answer = R.string.live_confirm_submit_empty_answer;
        public static final int live_data_error = R.string.live_data_error;
        public static final int live_do_not_disturb_dialog_message = R.string.live_do_not_disturb_dialog_message;
        public static final int live_do_not_disturb_dialog_title = R.string.live_do_not_disturb_dialog_title;
        public static final int live_english_quiz_submit_error = R.string.live_english_quiz_submit_error;
        public static final int live_error_try_later = R.string.live_error_try_later;
        public static final int live_finish = R.string.live_finish;
        public static final int live_group_applying_mic = R.string.live_group_applying_mic;
        public static final int live_group_on_mic = R.string.live_group_on_mic;
        public static final int live_group_pk_award_congratulate_title = R.string.live_group_pk_award_congratulate_title;
        public static final int live_group_pk_award_fetch_fail = R.string.live_group_pk_award_fetch_fail;
        public static final int live_group_pk_round_full_attendance_fetch_fail = R.string.live_group_pk_round_full_attendance_fetch_fail;
        public static final int live_group_pk_round_interaction_quiz_fetch_fail = R.string.live_group_pk_round_interaction_quiz_fetch_fail;
        public static final int live_group_type_hint = R.string.live_group_type_hint;
        public static final int live_join_chat_format = R.string.live_join_chat_format;
        public static final int live_keynote_download_retry_tip = R.string.live_keynote_download_retry_tip;
        public static final int live_keynote_unzip_retry_tip = R.string.live_keynote_unzip_retry_tip;
        public static final int live_low_disk_space_tip = R.string.live_low_disk_space_tip;
        public static final int live_low_disk_space_tip_positive = R.string.live_low_disk_space_tip_positive;
        public static final int live_mentor_qa_exclusive_text = R.string.live_mentor_qa_exclusive_text;
        public static final int live_mentor_qa_together_text = R.string.live_mentor_qa_together_text;
        public static final int live_mic_apply_count_default = R.string.live_mic_apply_count_default;
        /**
         * Equal to string.live_no_one_in_rank, because both read the same R.string entry. The
         * value is the same whichever holder a caller uses.
         */
        public static final int live_no_one_in_rank = R.string.live_no_one_in_rank;
        public static final int live_normal_class_total_online_format = R.string.live_normal_class_total_online_format;
        public static final int live_not_support_cache_version = R.string.live_not_support_cache_version;
        public static final int live_not_support_enter_room = R.string.live_not_support_enter_room;
        public static final int live_not_support_play_replay = R.string.live_not_support_play_replay;
        /**
         * StringRes.live_ok and tutor_confirm_dialog_ok further down read different R entries.
         * They may show the same text, but they are two ids and changing one does not change the
         * other.
         */
        public static final int live_ok = R.string.live_ok;
        public static final int live_on_mic_apply_mic_err = R.string.live_on_mic_apply_mic_err;
        public static final int live_on_mic_user_nickname = R.string.live_on_mic_user_nickname;
        public static final int live_percent = R.string.live_percent;
        public static final int live_permission_no_audio_and_video_message = R.string.live_permission_no_audio_and_video_message;
        public static final int live_permission_no_audio_message = R.string.live_permission_no_audio_message;
        public static final int live_permission_no_video_message = R.string.live_permission_no_video_message;
        public static final int live_permission_request_tip_audio = R.string.live_permission_request_tip_audio;
        public static final int live_permission_request_tip_camera = R.string.live_permission_request_tip_camera;
        public static final int live_permission_request_tip_capture = R.string.live_permission_request_tip_capture;
        public static final int live_permission_request_tip_storage = R.string.live_permission_request_tip_storage;
        public static final int live_permission_tip_audio = R.string.live_permission_tip_audio;
        public static final int live_permission_tutorial_tip_capture = R.string.live_permission_tutorial_tip_capture;
        public static final int live_post_class_quiz_overview = R.string.live_post_class_quiz_overview;
        public static final int live_post_class_quiz_rank = R.string.live_post_class_quiz_rank;
        public static final int live_pre_class_quiz_overview = R.string.live_pre_class_quiz_overview;
        public static final int live_pre_class_quiz_rank = R.string.live_pre_class_quiz_rank;
        public static final int live_quiz_retry_tip = R.string.live_quiz_retry_tip;
        public static final int live_rank_retry_tip = R.string.live_rank_retry_tip;
        public static final int live_rank_retry_tip_desc_offline = R.string.live_rank_retry_tip_desc_offline;
        public static final int live_rank_retry_tip_offline = R.string.live_rank_retry_tip_offline;
        public static final int live_remove = R.string.live_remove;
        public static final int live_replay_chat_more_message = R.string.live_replay_chat_more_message;
        public static final int live_reward_score_failure = R.string.live_reward_score_failure;
        public static final int live_sign_in = R.string.live_sign_in;
        public static final int live_sign_in_overdue = R.string.live_sign_in_overdue;
        public static final int live_signed_in = R.string.live_signed_in;
        public static final int live_single_quiz_rank = R.string.live_single_quiz_rank;
        /**
         * Each of the four rank suffixes has a title id and a subtitle id, eight in all. Reading
         * the right pair depends on using the same suffix for both, because no structure here
         * groups them.
         */
        public static final int live_team_pk_rank_new_subtitle_dream_team = R.string.live_team_pk_rank_new_subtitle_dream_team;
        public static final int live_team_pk_rank_new_subtitle_final_win = R.string.live_team_pk_rank_new_subtitle_final_win;
        public static final int live_team_pk_rank_new_subtitle_up_and_coming_star = R.string.live_team_pk_rank_new_subtitle_up_and_coming_star;
        public static final int live_team_pk_rank_new_subtitle_winner = R.string.live_team_pk_rank_new_subtitle_winner;
        public static final int live_team_pk_rank_new_title_dream_team = R.string.live_team_pk_rank_new_title_dream_team;
        public static final int live_team_pk_rank_new_title_final_win = R.string.live_team_pk_rank_new_title_final_win;
        public static final int live_team_pk_rank_new_title_up_and_coming_star = R.string.live_team_pk_rank_new_title_up_and_coming_star;
        public static final int live_team_pk_rank_new_title_winner = R.string.live_team_pk_rank_new_title_winner;
        public static final int live_team_pk_reward_draw = R.string.live_team_pk_reward_draw;
        public static final int live_team_pk_reward_lost = R.string.live_team_pk_reward_lost;
        public static final int live_team_pk_reward_win = R.string.live_team_pk_reward_win;
        public static final int live_toast_message_send_too_frequently = R.string.live_toast_message_send_too_frequently;
        public static final int live_video_mic_apply_count = R.string.live_video_mic_apply_count;
        public static final int live_video_mic_apply_over_text = R.string.live_video_mic_apply_over_text;
        public static final int live_video_mic_class_name = R.string.live_video_mic_class_name;
        public static final int live_video_mic_no_camera = R.string.live_video_mic_no_camera;
        public static final int live_video_mic_online_count = R.string.live_video_mic_online_count;
        public static final int live_video_mic_random = R.string.live_video_mic_random;
        public static final int tutor_confirm_dialog_ok = R.string.tutor_confirm_dialog_ok;

        /**
         * Private constructor for StringRes, the largest of the two string holders.
         */
        private StringRes() {
        }
    }

    /**
     * Styleable attribute arrays and their indexes.
     */
    public static final class Styleable {
        /**
         * Unlike every other field in this class, an array field can never be a compile-time
         * constant, so the first read of any Styleable field initializes Styleable, which in turn
         * reads R.styleable. The field holds the same array object as R, not a copy, so writing
         * into one of its elements changes what every reader of R.styleable.LiveGroupChatView
         * sees.
         */
        public static final int[] LiveGroupChatView = R.styleable.LiveGroupChatView;
        /**
         * Index into the LiveGroupChatView array and into the TypedArray that
         * obtainStyledAttributes returns for that array. It is a position, not an attribute id, so
         * it only makes sense paired with the array above and is read with the TypedArray getter
         * that fits the attribute's format.
         */
        public static final int LiveGroupChatView_live_type = R.styleable.LiveGroupChatView_live_type;
        public static final int[] LivePercentCornerCardView = R.styleable.LivePercentCornerCardView;
        /**
         * The only index for the LivePercentCornerCardView array. Using it against another
         * styleable array reads whichever attribute sits at that position there, with no error.
         */
        public static final int LivePercentCornerCardView_live_corner_width_percent = R.styleable.LivePercentCornerCardView_live_corner_width_percent;
        public static final int[] LivePercentTextView = R.styleable.LivePercentTextView;
        /**
         * Both indexes here point into the LivePercentTextView array, one for each attribute. The
         * TypedArray for that array holds a slot for each, and hasValue at an index tells whether
         * the XML set that attribute.
         */
        public static final int LivePercentTextView_live_font_size_height_percent = R.styleable.LivePercentTextView_live_font_size_height_percent;
        public static final int LivePercentTextView_live_font_size_width_percent = R.styleable.LivePercentTextView_live_font_size_width_percent;
        /**
         * The holder name keeps R's mixed case, live_CornerMaskView. The three indexes after it
         * belong to this array only.
         */
        public static final int[] live_CornerMaskView = R.styleable.live_CornerMaskView;
        public static final int live_CornerMaskView_live_corner_color = R.styleable.live_CornerMaskView_live_corner_color;
        /**
         * Radius and radius-percent are separate attributes with separate indexes. Nothing in this
         * class decides which one wins when XML sets both; that is left to the code that reads the
         * TypedArray.
         */
        public static final int live_CornerMaskView_live_corner_radius = R.styleable.live_CornerMaskView_live_corner_radius;
        public static final int live_CornerMaskView_live_corner_radius_percent = R.styleable.live_CornerMaskView_live_corner_radius_percent;
        public static final int[] live_StarLevelView = R.styleable.live_StarLevelView;
        /**
         * Named like Dimen.live_star_level_item_size and live_star_level_item_space, but these are
         * small positions within the live_StarLevelView array, while the Dimen fields are
         * dimension ids. One cannot stand in for the other.
         */
        public static final int live_StarLevelView_live_star_size = R.styleable.live_StarLevelView_live_star_size;
        public static final int live_StarLevelView_live_star_space = R.styleable.live_StarLevelView_live_star_space;

        /**
         * Private constructor. Styleable is the only holder whose fields must be read at run time,
         * because the array fields are not constants.
         */
        private Styleable() {
        }
    }

    /**
     * Colour resources.
     */
    public static final class color {
        /**
         * Lower-case holder names mirror R's nested names, so inside LiveResources the simple name
         * color means this holder. The initializers still reach R's classes because each is
         * written R.color, qualified by R. This entry and ColorRes.live_background_translucent are
         * two different R entries.
         */
        public static final int live_background_transparent = R.color.live_background_transparent;
        public static final int live_background_white = R.color.live_background_white;
        public static final int live_color_FF28C492 = R.color.live_color_FF28C492;
        public static final int live_color_FF333333 = R.color.live_color_FF333333;
        public static final int live_color_FF4A90E2 = R.color.live_color_FF4A90E2;
        public static final int live_color_FF666666 = R.color.live_color_FF666666;
        public static final int live_color_FF999999 = R.color.live_color_FF999999;
        public static final int live_color_FFCCCCCC = R.color.live_color_FFCCCCCC;
        /**
         * Colours such as this one, live_color_FF4A90E2 and live_color_FFFFFFFF appear only in
         * this holder. Code that reaches only for ColorRes will not find them.
         */
        public static final int live_color_FFF63512 = R.color.live_color_FFF63512;
        public static final int live_color_FFFF7400 = R.color.live_color_FFFF7400;
        public static final int live_color_FFFFFFFF = R.color.live_color_FFFFFFFF;
        public static final int live_mentor_video_status_tip_text_color_group = R.color.live_mentor_video_status_tip_text_color_group;
        public static final int live_mentor_video_video_container_bg_loading_group = R.color.live_mentor_video_video_container_bg_loading_group;
        public static final int live_photo_sign_in_group_name = R.color.live_photo_sign_in_group_name;
        public static final int live_photo_sign_in_group_number = R.color.live_photo_sign_in_group_number;
        public static final int live_room_skip_recess = R.color.live_room_skip_recess;
        public static final int tutor_color_std_Gray_11 = R.color.tutor_color_std_Gray_11;

        /**
         * Private constructor for the lower-case color holder.
         */
        private color() {
        }
    }

    /**
     * Dimension resources.
     */
    public static final class dimen {
        /**
         * Lower-case dimension holder. Like Dimen it stores ids only, and the two holders overlap
         * only in live_text_size_28 and live_text_size_36.
         */
        public static final int live_chat_icon_height = R.dimen.live_chat_icon_height;
        public static final int live_chat_icon_padding = R.dimen.live_chat_icon_padding;
        public static final int live_mentor_video_video_container_height_group = R.dimen.live_mentor_video_video_container_height_group;
        public static final int live_mentor_video_video_container_status_tip_margin_bottom_group = R.dimen.live_mentor_video_video_container_status_tip_margin_bottom_group;
        public static final int live_mentor_video_video_container_width_group = R.dimen.live_mentor_video_video_container_width_group;
        public static final int live_mentor_video_volume_bar_margin_top_group = R.dimen.live_mentor_video_volume_bar_margin_top_group;
        public static final int live_text_size_28 = R.dimen.live_text_size_28;
        public static final int live_text_size_36 = R.dimen.live_text_size_36;
        /**
         * Exists only in this holder. Dimen has no live_text_size_56 field, so a caller that uses
         * Dimen for text sizes must come here for this one.
         */
        public static final int live_text_size_56 = R.dimen.live_text_size_56;

        /**
         * Private constructor, like that of every other holder.
         */
        private dimen() {
        }
    }

    /**
     * Drawable resources.
     */
    public static final class drawable {
        /**
         * Ten digit images, numbered 0 to 9, stored as separate fields. Picking one for a digit
         * means mapping 0 to live_ballot_fantasy_num_0 and so on explicitly, since R does not
         * promise that num_1 equals num_0 plus one. A digit outside 0 to 9, or a number with
         * several digits, has no single id here.
         */
        public static final int live_ballot_fantasy_num_0 = R.drawable.live_ballot_fantasy_num_0;
        public static final int live_ballot_fantasy_num_1 = R.drawable.live_ballot_fantasy_num_1;
        public static final int live_ballot_fantasy_num_2 = R.drawable.live_ballot_fantasy_num_2;
        public static final int live_ballot_fantasy_num_3 = R.drawable.live_ballot_fantasy_num_3;
        public static final int live_ballot_fantasy_num_4 = R.drawable.live_ballot_fantasy_num_4;
        public static final int live_ballot_fantasy_num_5 = R.drawable.live_ballot_fantasy_num_5;
        public static final int live_ballot_fantasy_num_6 = R.drawable.live_ballot_fantasy_num_6;
        public static final int live_ballot_fantasy_num_7 = R.drawable.live_ballot_fantasy_num_7;
        public static final int live_ballot_fantasy_num_8 = R.drawable.live_ballot_fantasy_num_8;
        public static final int live_ballot_fantasy_num_9 = R.drawable.live_ballot_fantasy_num_9;
        /**
         * Numbered styles run only from 5 to 10. No live_chat_style_1 to live_chat_style_4 exists
         * anywhere in this class, so a lookup by a number below 5 finds nothing here.
         */
        public static final int live_chat_style_10 = R.drawable.live_chat_style_10;
        public static final int live_chat_style_5 = R.drawable.live_chat_style_5;
        public static final int live_chat_style_6 = R.drawable.live_chat_style_6;
        public static final int live_chat_style_7 = R.drawable.live_chat_style_7;
        public static final int live_chat_style_8 = R.drawable.live_chat_style_8;
        public static final int live_chat_style_9 = R.drawable.live_chat_style_9;
        public static final int live_group_teacher_camera_close = R.drawable.live_group_teacher_camera_close;
        public static final int live_group_teacher_camera_leaved = R.drawable.live_group_teacher_camera_leaved;
        public static final int live_group_teacher_camera_loading = R.drawable.live_group_teacher_camera_loading;
        /**
         * Equal to DrawableRes.live_icon_coppor, and live_icon_gold and live_icon_silver below
         * match their DrawableRes counterparts. Each pair reads one R.drawable entry.
         */
        public static final int live_icon_coppor = R.drawable.live_icon_coppor;
        /**
         * The true and false icons each come in green and red, four separate ids. Picking the
         * value and picking the colour are two independent choices, and this holder encodes
         * neither beyond the names.
         */
        public static final int live_icon_false_green = R.drawable.live_icon_false_green;
        public static final int live_icon_false_red = R.drawable.live_icon_false_red;
        public static final int live_icon_gold = R.drawable.live_icon_gold;
        public static final int live_icon_silver = R.drawable.live_icon_silver;
        public static final int live_icon_system_message = R.drawable.live_icon_system_message;
        public static final int live_icon_true_green = R.drawable.live_icon_true_green;
        public static final int live_icon_true_red = R.drawable.live_icon_true_red;
        public static final int live_shape_mentor_video_part_bg_normal = R.drawable.live_shape_mentor_video_part_bg_normal;
        public static final int live_shape_mentor_video_video_container_bg_loading = R.drawable.live_shape_mentor_video_video_container_bg_loading;

        /**
         * Private constructor for the lower-case drawable holder.
         */
        private drawable() {
        }
    }

    /**
     * View ids.
     */
    public static final class id {
        /**
         * Lower-case view id holder. Most of its names repeat IdRes with the same R.id entry, and
         * the rest, such as live_audio_video_ctrl and the live_photo_sign_in_ group, appear only
         * here.
         */
        public static final int live_answer_report_container = R.id.live_answer_report_container;
        public static final int live_audio_video_ctrl = R.id.live_audio_video_ctrl;
        public static final int live_back = R.id.live_back;
        public static final int live_ballot_container = R.id.live_ballot_container;
        public static final int live_bottom_bar = R.id.live_bottom_bar;
        public static final int live_camera_state_icon = R.id.live_camera_state_icon;
        public static final int live_chat_container = R.id.live_chat_container;
        public static final int live_chat_input = R.id.live_chat_input;
        public static final int live_chat_wrapper = R.id.live_chat_wrapper;
        public static final int live_container = R.id.live_container;
        public static final int live_correct_answer = R.id.live_correct_answer;
        public static final int live_correct_answer_img = R.id.live_correct_answer_img;
        public static final int live_course_desc = R.id.live_course_desc;
        public static final int live_exception_status_container = R.id.live_exception_status_container;
        public static final int live_exercise_bar = R.id.live_exercise_bar;
        public static final int live_exercise_rank_container = R.id.live_exercise_rank_container;
        public static final int live_follow_teacher = R.id.live_follow_teacher;
        public static final int live_foot_bar = R.id.live_foot_bar;
        public static final int live_head_bar = R.id.live_head_bar;
        public static final int live_keynote_box = R.id.live_keynote_box;
        public static final int live_list = R.id.live_list;
        public static final int live_mask = R.id.live_mask;
        public static final int live_mentor_video_avatar = R.id.live_mentor_video_avatar;
        public static final int live_mentor_video_video_container_closing_background = R.id.live_mentor_video_video_container_closing_background;
        public static final int live_mentor_video_video_container_corner_mask = R.id.live_mentor_video_video_container_corner_mask;
        public static final int live_mentor_video_video_container_loading_icon = R.id.live_mentor_video_video_container_loading_icon;
        public static final int live_mentor_video_video_container_placeholder_img = R.id.live_mentor_video_video_container_placeholder_img;
        public static final int live_mentor_video_video_container_status_tip = R.id.live_mentor_video_video_container_status_tip;
        public static final int live_mentor_video_video_view_holder = R.id.live_mentor_video_video_view_holder;
        public static final int live_mentor_video_volume_bar = R.id.live_mentor_video_volume_bar;
        public static final int live_mentor_video_volume_only_tip = R.id.live_mentor_video_volume_only_tip;
        public static final int live_message = R.id.live_message;
        public static final int live_new_msg_toast = R.id.live_new_msg_toast;
        public static final int live_none_answer = R.id.live_none_answer;
        public static final int live_none_answer_text = R.id.live_none_answer_text;
        public static final int live_open_chat = R.id.live_open_chat;
        public static final int live_ordinal_image = R.id.live_ordinal_image;
        public static final int live_ordinal_text = R.id.live_ordinal_text;
        public static final int live_page_down = R.id.live_page_down;
        public static final int live_page_up = R.id.live_page_up;
        public static final int live_pdf_view = R.id.live_pdf_view;
        /**
         * The live_photo_sign_in_ ids exist only in this holder and not in IdRes, so code that
         * reaches them must use id.
         */
        public static final int live_photo_sign_in_group_container = R.id.live_photo_sign_in_group_container;
        public static final int live_photo_sign_in_group_describe = R.id.live_photo_sign_in_group_describe;
        public static final int live_photo_sign_in_group_finish_container = R.id.live_photo_sign_in_group_finish_container;
        public static final int live_photo_sign_in_group_finish_number = R.id.live_photo_sign_in_group_finish_number;
        public static final int live_photo_sign_in_group_finish_title = R.id.live_photo_sign_in_group_finish_title;
        public static final int live_photo_sign_in_group_name = R.id.live_photo_sign_in_group_name;
        public static final int live_photo_sign_in_group_number = R.id.live_photo_sign_in_group_number;
        public static final int live_photo_sign_in_grouping_container = R.id.live_photo_sign_in_grouping_container;
        public static final int live_photo_sign_in_grouping_info = R.id.live_photo_sign_in_grouping_info;
        public static final int live_photo_sign_in_grouping_subtitle = R.id.live_photo_sign_in_grouping_subtitle;
        public static final int live_photo_sign_in_grouping_title = R.id.live_photo_sign_in_grouping_title;
        public static final int live_photo_sign_in_i_know = R.id.live_photo_sign_in_i_know;
        public static final int live_photo_sign_in_name_scroll_view = R.id.live_photo_sign_in_name_scroll_view;
        public static final int live_photo_sign_in_number_scroll_view = R.id.live_photo_sign_in_number_scroll_view;
        public static final int live_quiz_answer_container = R.id.live_quiz_answer_container;
        public static final int live_quiz_answer_first4 = R.id.live_quiz_answer_first4;
        public static final int live_quiz_answer_second4 = R.id.live_quiz_answer_second4;
        public static final int live_quiz_percent = R.id.live_quiz_percent;
        /**
         * Has the same name as string.live_rank but reads R.id, so one is a view id and the other
         * a text id, with unrelated values.
         */
        public static final int live_rank = R.id.live_rank;
        public static final int live_rank_item_name = R.id.live_rank_item_name;
        public static final int live_rank_item_score = R.id.live_rank_item_score;
        public static final int live_rank_load_title = R.id.live_rank_load_title;
        /**
         * If this stub is inflated, live_rank_title, live_rank_load_title and the other ids in its
         * layout can be found only afterwards. Looking them up earlier returns null.
         */
        public static final int live_rank_page_stub = R.id.live_rank_page_stub;
        public static final int live_rank_title = R.id.live_rank_title;
        public static final int live_screenshot = R.id.live_screenshot;
        public static final int live_skip_recess = R.id.live_skip_recess;
        public static final int live_small_course_name = R.id.live_small_course_name;
        public static final int live_small_volume_container = R.id.live_small_volume_container;
        public static final int live_speed = R.id.live_speed;
        public static final int live_stroke_view = R.id.live_stroke_view;
        public static final int live_swipe_refresh = R.id.live_swipe_refresh;
        public static final int live_teacher_name = R.id.live_teacher_name;
        public static final int live_teacher_name_ctrl = R.id.live_teacher_name_ctrl;
        public static final int live_teacher_volume_bar = R.id.live_teacher_volume_bar;
        public static final int live_text = R.id.live_text;
        public static final int live_tip_container = R.id.live_tip_container;
        public static final int live_top_n_container = R.id.live_top_n_container;
        public static final int live_user_answer = R.id.live_user_answer;
        public static final int live_user_answer_img = R.id.live_user_answer_img;
        public static final int live_user_answer_status = R.id.live_user_answer_status;
        public static final int live_user_answer_title = R.id.live_user_answer_title;
        public static final int live_user_grade = R.id.live_user_grade;
        public static final int live_user_name = R.id.live_user_name;
        public static final int live_ward_view = R.id.live_ward_view;

        /**
         * Private constructor for the lower-case id holder.
         */
        private id() {
        }
    }

    /**
     * Integer resources.
     */
    public static final class integer {
        /**
         * The only R.integer entry in this class, resolved with Resources.getInteger. If the int
         * is passed where a long duration is expected, it widens without loss.
         */
        public static final int live_common_animation_duration = R.integer.live_common_animation_duration;

        /**
         * Private constructor. The integer holder has one field and no other members.
         */
        private integer() {
        }
    }

    /**
     * Layout resources.
     */
    public static final class layout {
        /**
         * Lower-case layout holder, the fourth place in this class where R.layout ids live. Its
         * overlaps with Layout2 and LayoutRes always read the same entry.
         */
        public static final int live_activity_small_replay = R.layout.live_activity_small_replay;
        public static final int live_adapter_live_chat_baninfo = R.layout.live_adapter_live_chat_baninfo;
        public static final int live_adapter_live_chat_item = R.layout.live_adapter_live_chat_item;
        public static final int live_fragment_lecture_replay = R.layout.live_fragment_lecture_replay;
        public static final int live_fragment_small_chat = R.layout.live_fragment_small_chat;
        public static final int live_layout_team_pk_rank_team_item = R.layout.live_layout_team_pk_rank_team_item;
        public static final int live_p_activity_large_english_live = R.layout.live_p_activity_large_english_live;
        public static final int live_p_activity_large_english_replay = R.layout.live_p_activity_large_english_replay;
        public static final int live_single_question_quiz_report = R.layout.live_single_question_quiz_report;
        public static final int live_view_lecture_enter_room = R.layout.live_view_lecture_enter_room;
        public static final int live_view_lecture_quiz_report = R.layout.live_view_lecture_quiz_report;
        /**
         * Equal to Layout2.live_view_live_end_class. live_view_load_pdf,
         * live_view_lecture_quiz_report and the two teacher room layouts match their Layout2
         * counterparts the same way.
         */
        public static final int live_view_live_end_class = R.layout.live_view_live_end_class;
        public static final int live_view_live_rank_item = R.layout.live_view_live_rank_item;
        public static final int live_view_live_rank_load_item = R.layout.live_view_live_rank_load_item;
        public static final int live_view_live_rank_title_item = R.layout.live_view_live_rank_title_item;
        public static final int live_view_load_pdf = R.layout.live_view_load_pdf;
        public static final int live_view_mentor_video_video_container = R.layout.live_view_mentor_video_video_container;
        public static final int live_view_mentor_video_volume_container = R.layout.live_view_mentor_video_volume_container;
        public static final int live_view_quiz_answer_status = R.layout.live_view_quiz_answer_status;
        /**
         * Equal to LayoutRes.live_view_quiz_rank_list_item, and live_view_quiz_answer_status above
         * matches LayoutRes in the same way.
         */
        public static final int live_view_quiz_rank_list_item = R.layout.live_view_quiz_rank_list_item;
        public static final int live_view_room_recess = R.layout.live_view_room_recess;
        public static final int live_view_room_teacher_absence = R.layout.live_view_room_teacher_absence;
        public static final int live_view_room_teacher_leave = R.layout.live_view_room_teacher_leave;
        public static final int live_view_room_wait_start = R.layout.live_view_room_wait_start;
        public static final int live_view_small_chat = R.layout.live_view_small_chat;
        public static final int live_view_small_recess = R.layout.live_view_small_recess;
        public static final int live_view_small_wait_start = R.layout.live_view_small_wait_start;

        /**
         * Private constructor for the lower-case layout holder.
         */
        private layout() {
        }
    }

    /**
     * String resources.
     */
    public static final class string {
        /**
         * Lower-case string holder. Entries named with _format here, such as the ban and unban
         * ones, take arguments through getString, and their count is fixed by the string resource,
         * not by this class.
         */
        public static final int live_all_ban_format = R.string.live_all_ban_format;
        public static final int live_all_correct_rank = R.string.live_all_correct_rank;
        public static final int live_all_unban_format = R.string.live_all_unban_format;
        public static final int live_ban_format = R.string.live_ban_format;
        public static final int live_click_to_show_total_reward_rank = R.string.live_click_to_show_total_reward_rank;
        public static final int live_click_to_show_total_score_rank = R.string.live_click_to_show_total_score_rank;
        public static final int live_group_teacher_leave = R.string.live_group_teacher_leave;
        public static final int live_group_teacher_not_come = R.string.live_group_teacher_not_come;
        public static final int live_mentor_video_mentor_no_camera_tip = R.string.live_mentor_video_mentor_no_camera_tip;
        public static final int live_mentor_video_mentor_no_camera_tip_group = R.string.live_mentor_video_mentor_no_camera_tip_group;
        public static final int live_mentor_video_video_loading_tip = R.string.live_mentor_video_video_loading_tip;
        public static final int live_mentor_video_video_loading_tip_group = R.string.live_mentor_video_video_loading_tip_group;
        public static final int live_no_all_correct_answers_rank_item = R.string.live_no_all_correct_answers_rank_item;
        /**
         * Equal to StringRes.live_no_one_in_rank, because both read one R.string entry.
         */
        public static final int live_no_one_in_rank = R.string.live_no_one_in_rank;
        /**
         * The field name repeats R's entry letter for letter, including suport. It differs from
         * StringRes names such as live_not_support_cache_version, which read other entries.
         */
        public static final int live_not_suport_chat_version = R.string.live_not_suport_chat_version;
        public static final int live_photo_sign_in_group_finished_number = R.string.live_photo_sign_in_group_finished_number;
        public static final int live_rank = R.string.live_rank;
        public static final int live_room_status_wait_teacher_start = R.string.live_room_status_wait_teacher_start;
        public static final int live_single_question_quiz_percent_postfix = R.string.live_single_question_quiz_percent_postfix;
        public static final int live_teacher_close = R.string.live_teacher_close;
        public static final int live_teacher_user_close = R.string.live_teacher_user_close;
        public static final int live_team_rank = R.string.live_team_rank;
        public static final int live_total_reward_rank = R.string.live_total_reward_rank;
        public static final int live_total_score_rank = R.string.live_total_score_rank;
        public static final int live_unban_format = R.string.live_unban_format;

        /**
         * As in every holder, this constructor is never called, so initializing string only runs
         * the field initializers above. That happens on the first read of a field that is not a
         * compile-time constant.
         */
        private string() {
        }
    }
}
