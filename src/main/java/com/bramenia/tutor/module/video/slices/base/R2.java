/*
 * Groups the resource ids of the video slice module under short nested classes: ViewIds,
 * DrawableIds, LayoutIds and string. Each constant copies the value of the R field with the same
 * name, so R2 adds no ids of its own. The outer class and every nested class have private
 * constructors and hold only static fields. A resource that is renamed or removed breaks the
 * matching line here at build time, and a new resource must be added here by hand before it can be
 * reached through R2.
 */
package com.bramenia.tutor.module.video.slices.base;

/**
 * Resource ids of the video slices, each one the id that aapt gives the resource of that name in R.
 */
public final class R2 {

    /**
     * Never instantiated; all access is static, for example R2.ViewIds.videoTitle.
     */
    private R2() {
    }

    /**
     * View ids: the video controls (play, progress, retry, title), the cover and mask layers, and
     * the live_* and ward fields, whose names stand as they are.
     */
    public static final class ViewIds {

        private ViewIds() {
        }

        /**
         * Each field has the same name as the R.id field on its right, so a search for either name
         * finds the other.
         */
        public static final int live_start_time = R.id.live_start_time;
        public static final int live_target_time = R.id.live_target_time;
        public static final int live_ward_type = R.id.live_ward_type;
        public static final int tutorTip = R.id.tutorTip;
        public static final int tutor_p_ward_wrapper = R.id.tutor_p_ward_wrapper;
        public static final int videoContainer = R.id.videoContainer;
        public static final int videoCoverLayer = R.id.videoCoverLayer;
        public static final int videoMaskView = R.id.videoMaskView;
        public static final int videoPlayBack = R.id.videoPlayBack;
        public static final int videoPlayBottom = R.id.videoPlayBottom;
        public static final int videoPlayStart = R.id.videoPlayStart;
        public static final int videoPlayTime = R.id.videoPlayTime;
        public static final int videoPlayTop = R.id.videoPlayTop;
        public static final int videoPlayedTime = R.id.videoPlayedTime;
        public static final int videoProgressStrip = R.id.videoProgressStrip;
        public static final int videoRetry = R.id.videoRetry;
        public static final int videoRetryFail = R.id.videoRetryFail;
        public static final int videoRetryLayout = R.id.videoRetryLayout;
        public static final int videoRetryLeave = R.id.videoRetryLeave;
        public static final int videoTipContainer = R.id.videoTipContainer;
        public static final int videoTitle = R.id.videoTitle;
        public static final int videoWardView = R.id.videoWardView;
    }

    /**
     * Drawables for the play and pause icons in normal and gray forms, and the two pieces of the
     * progress strip.
     */
    public static final class DrawableIds {

        private DrawableIds() {
        }

        public static final int tutor_video_base_icon_play_point = R.drawable.tutor_video_base_icon_play_point;
        public static final int tutor_video_base_progress_all = R.drawable.tutor_video_base_progress_all;
        public static final int tutor_video_base_progress_played = R.drawable.tutor_video_base_progress_played;
        public static final int tutor_video_base_video_pause = R.drawable.tutor_video_base_video_pause;
        public static final int tutor_video_base_video_pause_gray = R.drawable.tutor_video_base_video_pause_gray;
        public static final int tutor_video_base_video_play = R.drawable.tutor_video_base_video_play;
        public static final int tutor_video_base_video_play_gray = R.drawable.tutor_video_base_video_play_gray;
    }

    /**
     * Only two layouts are mirrored here: the horizontal confirm dialog and the replay ward view.
     */
    public static final class LayoutIds {

        private LayoutIds() {
        }

        public static final int tutor_video_base_horizontal_confirm_dialog = R.layout.tutor_video_base_horizontal_confirm_dialog;
        public static final int tutor_video_base_view_replay_ward = R.layout.tutor_video_base_view_replay_ward;
    }

    /**
     * Lower-case, unlike its siblings, so callers write R2.string.name in the same shape as
     * R.string.name.
     */
    public static final class string {

        private string() {
        }

        /**
         * The engine error text with its exit and retry actions, the exit prompt with its two
         * hints, the low-disk notices, and the play-time and timer texts.
         */
        public static final int tutor_video_base_engine_error = R.string.tutor_video_base_engine_error;
        public static final int tutor_video_base_engine_error_exit = R.string.tutor_video_base_engine_error_exit;
        public static final int tutor_video_base_engine_error_retry = R.string.tutor_video_base_engine_error_retry;
        public static final int tutor_video_base_exit_desc = R.string.tutor_video_base_exit_desc;
        public static final int tutor_video_base_exit_negative_hint = R.string.tutor_video_base_exit_negative_hint;
        public static final int tutor_video_base_exit_positive_hint = R.string.tutor_video_base_exit_positive_hint;
        public static final int tutor_video_base_get_video_failure = R.string.tutor_video_base_get_video_failure;
        public static final int tutor_video_base_low_disk = R.string.tutor_video_base_low_disk;
        public static final int tutor_video_base_low_disk_confirm = R.string.tutor_video_base_low_disk_confirm;
        public static final int tutor_video_base_play_time = R.string.tutor_video_base_play_time;
        public static final int tutor_video_base_play_time_finished = R.string.tutor_video_base_play_time_finished;
        public static final int tutor_video_base_timer = R.string.tutor_video_base_timer;
    }
}
