/*
 * Exposes ids from the live module's R as static final fields, split into holder classes by
 * resource kind. Capitalised holders (Colors, DrawableIds, Layouts, Strings, ViewIds) sit beside
 * lower-case ones named like R's own nested classes (id, layout, raw, string). A few view ids
 * appear in both ViewIds and id. Every holder has a private constructor, so the holders only carry
 * constants.
 */
package com.vallenix.tutor.live;

/**
 * Resource ids used by the live tutorial and speaking screens, grouped by kind.
 * Each member is the R value of the same name (com.vallenix.tutor.live.R), so it follows the
 * resources whenever they change.
 */
public final class LiveResourceIds {

    /**
     * No instances: the class serves only as a namespace for the holders.
     */
    private LiveResourceIds() {
    }

    /**
     * Colour resources.
     */
    public static final class Colors {
        /**
         * Colour ids only; the colour value itself comes from Resources or ContextCompat.getColor
         * with a Context.
         */
        public static final int live_background_grey_1 = R.color.live_background_grey_1;
        public static final int live_text_light_black = R.color.live_text_light_black;

        private Colors() {
        }
    }

    /**
     * Drawable resources.
     */
    public static final class DrawableIds {
        public static final int live_recording = R.drawable.live_recording;
        public static final int live_selector_hands_up = R.drawable.live_selector_hands_up;

        private DrawableIds() {
        }
    }

    /**
     * Layout resources.
     */
    public static final class Layouts {
        /**
         * Layout ids to pass to an inflater or to setContentView; each value is the same int that
         * R.layout holds under that name.
         */
        public static final int live_activity_live = R.layout.live_activity_live;
        public static final int live_view_live_end_class = R.layout.live_view_live_end_class;
        public static final int live_view_option_false = R.layout.live_view_option_false;
        public static final int live_view_option_multi_choice = R.layout.live_view_option_multi_choice;
        public static final int live_view_option_single_choice = R.layout.live_view_option_single_choice;
        public static final int live_view_option_true = R.layout.live_view_option_true;

        private Layouts() {
        }
    }

    /**
     * String resources.
     */
    public static final class Strings {
        /**
         * String ids only; the text is resolved through a Context, for example with getString.
         */
        public static final int live_back = R.string.live_back;
        public static final int live_confirm_submit_empty_answer = R.string.live_confirm_submit_empty_answer;
        public static final int live_connecting = R.string.live_connecting;
        public static final int live_permission_tutorial_tip_camera = R.string.live_permission_tutorial_tip_camera;
        public static final int live_quiz_retry_tip = R.string.live_quiz_retry_tip;
        public static final int live_submit_failed = R.string.live_submit_failed;
        public static final int live_submitting = R.string.live_submitting;
        public static final int live_teacher_not_come = R.string.live_teacher_not_come;

        private Strings() {
        }
    }

    /**
     * View ids.
     */
    public static final class ViewIds {
        /**
         * live_back, live_exception_status_container, live_hands_up_container and live_stroke_view
         * also appear in id below. Both copies read the same R.id value, so either one finds the
         * same view.
         */
        public static final int live_back = R.id.live_back;
        public static final int live_bottom_bar = R.id.live_bottom_bar;
        public static final int live_camera = R.id.live_camera;
        public static final int live_camera_status = R.id.live_camera_status;
        public static final int live_camera_text = R.id.live_camera_text;
        public static final int live_container = R.id.live_container;
        public static final int live_course_desc = R.id.live_course_desc;
        public static final int live_do_not_disturb = R.id.live_do_not_disturb;
        public static final int live_exception_status_container = R.id.live_exception_status_container;
        public static final int live_exercise_bar = R.id.live_exercise_bar;
        public static final int live_eyeshield_switch_button = R.id.live_eyeshield_switch_button;
        public static final int live_hands_up_container = R.id.live_hands_up_container;
        public static final int live_hands_up_icon = R.id.live_hands_up_icon;
        public static final int live_hands_up_text = R.id.live_hands_up_text;
        public static final int live_head_bar = R.id.live_head_bar;
        public static final int live_inner_video_container = R.id.live_inner_video_container;
        public static final int live_keynote_container = R.id.live_keynote_container;
        public static final int live_mask = R.id.live_mask;
        public static final int live_navbar_bg = R.id.live_navbar_bg;
        public static final int live_network_status = R.id.live_network_status;
        public static final int live_page_number = R.id.live_page_number;
        public static final int live_remote_video_container = R.id.live_remote_video_container;
        public static final int live_room_mask = R.id.live_room_mask;
        public static final int live_stroke_view = R.id.live_stroke_view;
        public static final int live_text = R.id.live_text;
        public static final int live_toggle_video = R.id.live_toggle_video;

        private ViewIds() {
        }
    }

    /**
     * View ids.
     */
    public static final class id {
        /**
         * Named like R.id, so code that writes R.id.name can use LiveResourceIds.id.name with only
         * the prefix changed. Four of its ids overlap with ViewIds.
         */
        public static final int descView = R.id.descView;
        public static final int live_back = R.id.live_back;
        public static final int live_chat_wrapper = R.id.live_chat_wrapper;
        public static final int live_container_root = R.id.live_container_root;
        public static final int live_exception_status_container = R.id.live_exception_status_container;
        public static final int live_hands_up_container = R.id.live_hands_up_container;
        public static final int live_playing_bell = R.id.live_playing_bell;
        public static final int live_roleplay_container = R.id.live_roleplay_container;
        public static final int live_stroke_view = R.id.live_stroke_view;
        public static final int playButton = R.id.playButton;

        private id() {
        }
    }

    /**
     * Layout resources.
     */
    public static final class layout {
        /**
         * Named like R.layout, and holds two layouts that Layouts does not have.
         */
        public static final int live_h_activity_small_live = R.layout.live_h_activity_small_live;
        public static final int live_h_past_replay_dialog_mark_bubble = R.layout.live_h_past_replay_dialog_mark_bubble;

        private layout() {
        }
    }

    /**
     * Raw resources.
     */
    public static final class raw {
        /**
         * Named like R.raw; a raw id is read through Resources, for example with openRawResource.
         */
        public static final int di = R.raw.di;

        private raw() {
        }
    }

    /**
     * String resources.
     */
    public static final class string {
        /**
         * Named like R.string; none of these eight string ids repeats one in Strings.
         */
        public static final int live_permission_tip_no_camera = R.string.live_permission_tip_no_camera;
        public static final int live_rank_retry_tip = R.string.live_rank_retry_tip;
        public static final int live_rank_retry_tip_desc_offline = R.string.live_rank_retry_tip_desc_offline;
        public static final int live_rank_retry_tip_offline = R.string.live_rank_retry_tip_offline;
        public static final int live_reward_score_failure = R.string.live_reward_score_failure;
        public static final int live_roleplay_end = R.string.live_roleplay_end;
        public static final int live_roleplay_start = R.string.live_roleplay_start;
        public static final int live_speaking_result_retry_tip = R.string.live_speaking_result_retry_tip;

        private string() {
        }
    }
}
