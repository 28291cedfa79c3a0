/*
 * Copies this package's R ids into nested holders grouped by resource kind, some kinds split over
 * several holders: Id, IdRes and id all hold view ids, and Layout, LayoutIds, LayoutRes and layout
 * all hold layouts. Every field is set once, when its holder is first loaded, from the R field of
 * the same name, so a name listed in two holders yields the same id from either. No holder can be
 * instantiated; each serves only as a namespace.
 */
package com.bramenia.tutor.module.lessonhome;

/**
 * Resource ids of this module, each one the id that aapt gives the resource of that name in R.
 */
public final class LessonHomeResources {

    /**
     * The outer class and every nested holder have only a private constructor, so none of them is
     * ever instantiated.
     */
    private LessonHomeResources() {
    }

    /**
     * Color, ColorRes and color all hold color ids; an id names the resource, so painting needs a
     * lookup such as ContextCompat.getColor, not the int itself.
     */
    public static final class Color {

        private Color() {
        }

        public static final int tutor_color_std_C001 = R.color.tutor_color_std_C001;
        public static final int tutor_color_std_C004 = R.color.tutor_color_std_C004;
    }

    /**
     * Gray_01, Gray_05 and Orange_01 also appear in color below; each pair reads the same R field,
     * so either holder gives the same id.
     */
    public static final class ColorRes {

        private ColorRes() {
        }

        public static final int tutor_color_std_Gray_01 = R.color.tutor_color_std_Gray_01;
        public static final int tutor_color_std_Gray_02 = R.color.tutor_color_std_Gray_02;
        public static final int tutor_color_std_Gray_05 = R.color.tutor_color_std_Gray_05;
        public static final int tutor_color_std_Gray_07 = R.color.tutor_color_std_Gray_07;
        public static final int tutor_color_std_Orange_01 = R.color.tutor_color_std_Orange_01;
    }

    /**
     * Drawable ids; pass them to a drawable lookup or setImageResource, since the int is an id,
     * not an image.
     */
    public static final class DrawableIds {

        private DrawableIds() {
        }

        public static final int tutor_lesson_home_card_indicator_divider = R.drawable.tutor_lesson_home_card_indicator_divider;
        public static final int tutor_lesson_home_icon_lesson_card_indicator = R.drawable.tutor_lesson_home_icon_lesson_card_indicator;
    }

    /**
     * tutor_icon_lesson_home_expend_right_grey here and in drawable reads the same R field, so the
     * two ids are equal; the rest appear only in this holder.
     */
    public static final class DrawableRes {

        private DrawableRes() {
        }

        public static final int tutor_icon_lesson_home_clock_in_entry = R.drawable.tutor_icon_lesson_home_clock_in_entry;
        public static final int tutor_icon_lesson_home_expend_down_light = R.drawable.tutor_icon_lesson_home_expend_down_light;
        public static final int tutor_icon_lesson_home_expend_right_grey = R.drawable.tutor_icon_lesson_home_expend_right_grey;
        public static final int tutor_icon_lesson_home_expend_right_grey_big = R.drawable.tutor_icon_lesson_home_expend_right_grey_big;
        public static final int tutor_icon_lesson_home_expend_right_red = R.drawable.tutor_icon_lesson_home_expend_right_red;
        public static final int tutor_icon_lesson_home_finish = R.drawable.tutor_icon_lesson_home_finish;
        public static final int tutor_icon_lesson_home_mentor_evaluate_entry = R.drawable.tutor_icon_lesson_home_mentor_evaluate_entry;
        public static final int tutor_icon_lesson_pre_ready_assessment = R.drawable.tutor_icon_lesson_pre_ready_assessment;
        public static final int tutor_icon_lesson_pre_ready_assessment_grey = R.drawable.tutor_icon_lesson_pre_ready_assessment_grey;
        public static final int tutor_icon_lesson_pre_ready_contact_grey = R.drawable.tutor_icon_lesson_pre_ready_contact_grey;
        public static final int tutor_icon_lesson_pre_ready_contact_red = R.drawable.tutor_icon_lesson_pre_ready_contact_red;
        public static final int tutor_icon_lesson_pre_ready_subscribe = R.drawable.tutor_icon_lesson_pre_ready_subscribe;
        public static final int tutor_lesson_home_list_item_icon_bg = R.drawable.tutor_lesson_home_list_item_icon_bg;
        public static final int tutor_lesson_home_list_item_icon_bg_disable = R.drawable.tutor_lesson_home_list_item_icon_bg_disable;
    }

    /**
     * View ids for findViewById, which returns null when the searched view tree has no view with
     * that id, so each must belong to the layout being searched.
     */
    public static final class Id {

        private Id() {
        }

        public static final int accessoryContainer = R.id.accessoryContainer;
        public static final int contentView = R.id.contentView;
        public static final int indicator = R.id.indicator;
        public static final int indicatorContainer = R.id.indicatorContainer;
        public static final int redDot = R.id.redDot;
        public static final int scrollView = R.id.scrollView;
        public static final int showDetailButton = R.id.showDetailButton;
    }

    /**
     * More view ids, used as in Id; none of these names repeats in Id or id, so code needs the
     * holder that lists the name it wants.
     */
    public static final class IdRes {

        private IdRes() {
        }

        public static final int accessoryIconsContainer = R.id.accessoryIconsContainer;
        public static final int cardIndicator = R.id.cardIndicator;
        public static final int coinNum = R.id.coinNum;
        public static final int coinSection = R.id.coinSection;
        public static final int completeBtn = R.id.completeBtn;
        public static final int copyAndAdd = R.id.copyAndAdd;
        public static final int copyAndSubscribe = R.id.copyAndSubscribe;
        public static final int customAgendaRewardContainer = R.id.customAgendaRewardContainer;
        public static final int customAgendaRewardMask = R.id.customAgendaRewardMask;
        public static final int dialogEyeShieldMaskContainer = R.id.dialogEyeShieldMaskContainer;
        public static final int durationDesc = R.id.durationDesc;
        public static final int durationProgress = R.id.durationProgress;
        public static final int durationSection = R.id.durationSection;
        public static final int episodeReportContainer = R.id.episodeReportContainer;
        public static final int exerciseNoneAnswerView = R.id.exerciseNoneAnswerView;
        public static final int exerciseRightAnswerView = R.id.exerciseRightAnswerView;
        public static final int exerciseSection = R.id.exerciseSection;
        public static final int exerciseWrongAnswerView = R.id.exerciseWrongAnswerView;
        public static final int godDesc = R.id.godDesc;
        public static final int godSection = R.id.godSection;
        public static final int godTitle = R.id.godTitle;
        public static final int headImageView = R.id.headImageView;
        public static final int imageView = R.id.imageView;
        public static final int inClassDurationView = R.id.inClassDurationView;
        public static final int lessonDownload = R.id.lessonDownload;
        public static final int lessonMaterial = R.id.lessonMaterial;
        public static final int lessonTest = R.id.lessonTest;
        public static final int loadErrorLayer = R.id.loadErrorLayer;
        public static final int loadingStateView = R.id.loadingStateView;
        public static final int mentorAvatar = R.id.mentorAvatar;
        public static final int mentorDesc = R.id.mentorDesc;
        public static final int mentorName = R.id.mentorName;
        public static final int mvpDesc = R.id.mvpDesc;
        public static final int mvpSection = R.id.mvpSection;
        public static final int mvpTitle = R.id.mvpTitle;
        public static final int nameTextView = R.id.nameTextView;
        public static final int noNetworkLayer = R.id.noNetworkLayer;
        public static final int rankList = R.id.rankList;
        public static final int recyclerView = R.id.recyclerView;
        public static final int reportTitle = R.id.reportTitle;
        public static final int stateRoot = R.id.stateRoot;
        public static final int statusBarPaddingView = R.id.statusBarPaddingView;
        public static final int stepOne = R.id.stepOne;
        public static final int stepTwo = R.id.stepTwo;
        public static final int subscribeWeChat = R.id.subscribeWeChat;
        public static final int tagRecord = R.id.tagRecord;
        public static final int titleBar = R.id.titleBar;
        public static final int titleBarContainer = R.id.titleBarContainer;
        public static final int tutor_tv_dialog_msg = R.id.tutor_tv_dialog_msg;
        public static final int viewPager = R.id.viewPager;
    }

    /**
     * Layout ids for LayoutInflater.inflate; Layout, LayoutIds, LayoutRes and layout split them
     * between them with no name in two holders.
     */
    public static final class Layout {

        private Layout() {
        }

        public static final int tutor_lesson_home_view_team_notice = R.layout.tutor_lesson_home_view_team_notice;
        public static final int tutor_view_lesson_home_slide_accessories = R.layout.tutor_view_lesson_home_slide_accessories;
    }

    public static final class LayoutIds {

        private LayoutIds() {
        }

        public static final int tutor_fragment_knowledge_review = R.layout.tutor_fragment_knowledge_review;
        public static final int tutor_fragment_lesson_episode_report = R.layout.tutor_fragment_lesson_episode_report;
        public static final int tutor_layout_fragment_add_mentor_we_chat = R.layout.tutor_layout_fragment_add_mentor_we_chat;
        public static final int tutor_lesson_home_fragment_lesson_card = R.layout.tutor_lesson_home_fragment_lesson_card;
        public static final int tutor_lesson_home_navigation_accessories = R.layout.tutor_lesson_home_navigation_accessories;
        public static final int tutor_lesson_home_view_lesson_card_item = R.layout.tutor_lesson_home_view_lesson_card_item;
        public static final int tutor_view_keynote_info = R.layout.tutor_view_keynote_info;
        public static final int tutor_view_lesson_user_report_item = R.layout.tutor_view_lesson_user_report_item;
        public static final int tutor_view_loading_dialog = R.layout.tutor_view_loading_dialog;
    }

    public static final class LayoutRes {

        private LayoutRes() {
        }

        public static final int tutor_layout_fragment_subscribe_we_chat = R.layout.tutor_layout_fragment_subscribe_we_chat;
    }

    /**
     * The four download icons here repeat name for name in drawable below, and both read the same
     * R fields, so e.g. LessonHomeResourceIds.tutor_icon_episode_download_paused equals
     * drawable.tutor_icon_episode_download_paused.
     */
    public static final class LessonHomeResourceIds {

        private LessonHomeResourceIds() {
        }

        public static final int tutor_icon_episode_download_completed = R.drawable.tutor_icon_episode_download_completed;
        public static final int tutor_icon_episode_download_paused = R.drawable.tutor_icon_episode_download_paused;
        public static final int tutor_icon_episode_downloading_arrow = R.drawable.tutor_icon_episode_downloading_arrow;
        public static final int tutor_icon_episode_downloading_background = R.drawable.tutor_icon_episode_downloading_background;
    }

    /**
     * String ids for getString; LessonHomeFragment reads tutor_lesson_pre_ready_qq_no_mentor from
     * here but tutor_lesson_home_fetch_data_failed straight from R, and both forms give the same
     * id because both use this package's R.
     */
    public static final class StringRes {

        private StringRes() {
        }

        /**
         * Also listed in Strings; the two fields hold the same id.
         */
        public static final int tutor_api_net_error = R.string.tutor_api_net_error;
        public static final int tutor_app_name = R.string.tutor_app_name;
        public static final int tutor_can_not_enter_classroom = R.string.tutor_can_not_enter_classroom;
        public static final int tutor_can_not_enter_homework = R.string.tutor_can_not_enter_homework;
        public static final int tutor_can_not_hidden = R.string.tutor_can_not_hidden;
        public static final int tutor_can_not_transfer_class = R.string.tutor_can_not_transfer_class;
        public static final int tutor_custom_agenda_video_title = R.string.tutor_custom_agenda_video_title;
        public static final int tutor_episode_not_belong_current_account = R.string.tutor_episode_not_belong_current_account;
        public static final int tutor_episode_report_h5 = R.string.tutor_episode_report_h5;
        public static final int tutor_get_episode_report_error = R.string.tutor_get_episode_report_error;
        public static final int tutor_homework_not_belong_current_account = R.string.tutor_homework_not_belong_current_account;
        public static final int tutor_homework_not_scheduled = R.string.tutor_homework_not_scheduled;
        public static final int tutor_homework_not_start = R.string.tutor_homework_not_start;
        public static final int tutor_keynote_error = R.string.tutor_keynote_error;
        public static final int tutor_knowledge_review_i_know = R.string.tutor_knowledge_review_i_know;
        public static final int tutor_lesson_add_we_chat_copy_success = R.string.tutor_lesson_add_we_chat_copy_success;
        public static final int tutor_lesson_add_we_chat_step_one_left = R.string.tutor_lesson_add_we_chat_step_one_left;
        public static final int tutor_lesson_add_we_chat_step_one_middle = R.string.tutor_lesson_add_we_chat_step_one_middle;
        public static final int tutor_lesson_add_we_chat_step_one_right = R.string.tutor_lesson_add_we_chat_step_one_right;
        public static final int tutor_lesson_add_we_chat_step_two_left = R.string.tutor_lesson_add_we_chat_step_two_left;
        public static final int tutor_lesson_add_we_chat_step_two_right = R.string.tutor_lesson_add_we_chat_step_two_right;
        public static final int tutor_lesson_add_we_chat_subscribe_copy_success = R.string.tutor_lesson_add_we_chat_subscribe_copy_success;
        public static final int tutor_lesson_copy_subscribe_we_chat = R.string.tutor_lesson_copy_subscribe_we_chat;
        public static final int tutor_lesson_home_fetch_data_failed = R.string.tutor_lesson_home_fetch_data_failed;
        public static final int tutor_lesson_pre_ready_assignment_expired = R.string.tutor_lesson_pre_ready_assignment_expired;
        public static final int tutor_lesson_pre_ready_assignment_no_start = R.string.tutor_lesson_pre_ready_assignment_no_start;
        public static final int tutor_lesson_pre_ready_episode_expired = R.string.tutor_lesson_pre_ready_episode_expired;
        public static final int tutor_lesson_pre_ready_qq_no_mentor = R.string.tutor_lesson_pre_ready_qq_no_mentor;
        public static final int tutor_lesson_pre_ready_subscribe_we_chat_with_title = R.string.tutor_lesson_pre_ready_subscribe_we_chat_with_title;
        public static final int tutor_lesson_pre_ready_task_assessment_expired = R.string.tutor_lesson_pre_ready_task_assessment_expired;
        public static final int tutor_lesson_pre_ready_task_assessment_title = R.string.tutor_lesson_pre_ready_task_assessment_title;
        public static final int tutor_lesson_pre_ready_task_qq_add = R.string.tutor_lesson_pre_ready_task_qq_add;
        public static final int tutor_lesson_pre_ready_task_qq_null = R.string.tutor_lesson_pre_ready_task_qq_null;
        public static final int tutor_lesson_pre_ready_task_qq_title = R.string.tutor_lesson_pre_ready_task_qq_title;
        public static final int tutor_lesson_pre_ready_task_subscribe_title = R.string.tutor_lesson_pre_ready_task_subscribe_title;
        public static final int tutor_lesson_pre_ready_task_weixin_add = R.string.tutor_lesson_pre_ready_task_weixin_add;
        public static final int tutor_lesson_pre_ready_task_weixin_null = R.string.tutor_lesson_pre_ready_task_weixin_null;
        public static final int tutor_lesson_pre_ready_task_weixin_title = R.string.tutor_lesson_pre_ready_task_weixin_title;
        public static final int tutor_lesson_pre_ready_wx_no_mentor = R.string.tutor_lesson_pre_ready_wx_no_mentor;
        public static final int tutor_lesson_subscribe_step_two_right = R.string.tutor_lesson_subscribe_step_two_right;
        public static final int tutor_task_unfinished_tip = R.string.tutor_task_unfinished_tip;
        public static final int tutor_task_will_start_after_class = R.string.tutor_task_will_start_after_class;
        public static final int tutor_video_submit_reward_info_desc = R.string.tutor_video_submit_reward_info_desc;
        public static final int tutor_video_submit_reward_info_failed_desc = R.string.tutor_video_submit_reward_info_failed_desc;
    }

    /**
     * Four string ids, one shared with StringRes; the id stays the same while the text that
     * getString returns for it follows the current locale.
     */
    public static final class Strings {

        private Strings() {
        }

        public static final int tutor_api_net_error = R.string.tutor_api_net_error;
        public static final int tutor_class_room_open_tip = R.string.tutor_class_room_open_tip;
        public static final int tutor_download_video_before_distributed = R.string.tutor_download_video_before_distributed;
        public static final int tutor_enter_class_before_distributed = R.string.tutor_enter_class_before_distributed;
    }

    public static final class StyleRes {

        private StyleRes() {
        }

        /**
         * A style id, given where a style or theme resource is expected; it is not an attribute
         * and can't be read from a TypedArray.
         */
        public static final int tutor_dialog = R.style.tutor_dialog;
    }

    public static final class Styleable {

        private Styleable() {
        }

        /**
         * Pass this array to obtainStyledAttributes; it is the same array object as R's, so it
         * must stay unmodified.
         */
        public static final int[] TutorSlideView = R.styleable.TutorSlideView;
        /**
         * An index into the TypedArray obtained with TutorSlideView, not a resource id: read it
         * with the getter that suits the attribute's format, then recycle the TypedArray.
         */
        public static final int TutorSlideView_tutor_display_num = R.styleable.TutorSlideView_tutor_display_num;
    }

    /**
     * Lowercase holders mirror R's own class names, so LessonHomeResources.color.x holds what
     * R.color.x holds.
     */
    public static final class color {

        private color() {
        }

        public static final int tutor_color_333333 = R.color.tutor_color_333333;
        public static final int tutor_color_949494 = R.color.tutor_color_949494;
        public static final int tutor_color_std_Gray_01 = R.color.tutor_color_std_Gray_01;
        public static final int tutor_color_std_Gray_05 = R.color.tutor_color_std_Gray_05;
        /**
         * Holds the same id as ColorRes.tutor_color_std_Orange_01.
         */
        public static final int tutor_color_std_Orange_01 = R.color.tutor_color_std_Orange_01;
    }

    /**
     * The first four ids equal those in LessonHomeResourceIds, and
     * tutor_icon_lesson_home_expend_right_grey equals the one in DrawableRes.
     */
    public static final class drawable {

        private drawable() {
        }

        public static final int tutor_icon_episode_download_completed = R.drawable.tutor_icon_episode_download_completed;
        public static final int tutor_icon_episode_download_paused = R.drawable.tutor_icon_episode_download_paused;
        public static final int tutor_icon_episode_downloading_arrow = R.drawable.tutor_icon_episode_downloading_arrow;
        public static final int tutor_icon_episode_downloading_background = R.drawable.tutor_icon_episode_downloading_background;
        public static final int tutor_icon_lesson_home_expend_right_grey = R.drawable.tutor_icon_lesson_home_expend_right_grey;
        public static final int tutor_icon_lesson_home_expend_right_high_light = R.drawable.tutor_icon_lesson_home_expend_right_high_light;
        public static final int tutor_icon_replay_mark_placeholder = R.drawable.tutor_icon_replay_mark_placeholder;
    }

    /**
     * View ids; findViewById returns the first view it finds with the id, so in a tree holding two
     * views with one id, only one of them comes back.
     */
    public static final class id {

        private id() {
        }

        public static final int bottomLineView = R.id.bottomLineView;
        public static final int episodeItemContainer = R.id.episodeItemContainer;
        public static final int headerContainer = R.id.headerContainer;
        public static final int labelTextView = R.id.labelTextView;
        public static final int middleDotView = R.id.middleDotView;
        public static final int page_list = R.id.page_list;
        public static final int taskDescTextView = R.id.taskDescTextView;
        public static final int timeDescText = R.id.timeDescText;
        public static final int timeDescTextView = R.id.timeDescTextView;
        public static final int topLineView = R.id.topLineView;
        public static final int topSpaceView = R.id.topSpaceView;
        public static final int unfoldButton = R.id.unfoldButton;
    }

    public static final class layout {

        private layout() {
        }

        public static final int tutor_fragment_keynote_pages = R.layout.tutor_fragment_keynote_pages;
        public static final int tutor_lesson_home_agenda_card_by_day_header = R.layout.tutor_lesson_home_agenda_card_by_day_header;
        public static final int tutor_lesson_home_aggregation_agenda_card_by_day_header = R.layout.tutor_lesson_home_aggregation_agenda_card_by_day_header;
        public static final int tutor_lesson_home_lesson_pre_ready_card = R.layout.tutor_lesson_home_lesson_pre_ready_card;
        public static final int tutor_video_base_horizontal_confirm_dialog = R.layout.tutor_video_base_horizontal_confirm_dialog;
    }

    /**
     * Nine string ids, none of them repeated in StringRes or Strings.
     */
    public static final class string {

        private string() {
        }

        public static final int tutor_comment_closed = R.string.tutor_comment_closed;
        public static final int tutor_custom_agenda_exit_negative_hint = R.string.tutor_custom_agenda_exit_negative_hint;
        public static final int tutor_custom_agenda_exit_positive_hint = R.string.tutor_custom_agenda_exit_positive_hint;
        public static final int tutor_keynote = R.string.tutor_keynote;
        public static final int tutor_lesson_launch_wx_failed = R.string.tutor_lesson_launch_wx_failed;
        public static final int tutor_sharing = R.string.tutor_sharing;
        public static final int tutor_to_be_commented = R.string.tutor_to_be_commented;
        public static final int tutor_video_custom_agenda_exit_desc = R.string.tutor_video_custom_agenda_exit_desc;
        public static final int tutor_wx_not_installed = R.string.tutor_wx_not_installed;
    }

    /**
     * Follows the same pattern as Styleable: tutor_ReportCard is the array for
     * obtainStyledAttributes, and tutor_ReportCard_tutor_rcBackgroundColor is that attribute's
     * index in the TypedArray it returns.
     */
    public static final class styleable {

        private styleable() {
        }

        public static final int[] tutor_ReportCard = R.styleable.tutor_ReportCard;
        public static final int tutor_ReportCard_tutor_rcBackgroundColor = R.styleable.tutor_ReportCard_tutor_rcBackgroundColor;
    }
}
