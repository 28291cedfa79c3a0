/*
 * Gathers the module's R ids into nested holder classes, one or more per resource type, so code
 * can reach a color, dimension, drawable, layout, string or view id through one outer class. Each
 * constant copies the R field of the same name, so it always holds that same id. The holders carry
 * no state, and their private constructors stop anything from being created. Some resource types
 * have two or three holders (DimenIds and Dimens; StringIds, Strings and string; ViewIds and id;
 * LayoutIds and layout), so the same resource can be reached under more than one of them.
 */
package com.bramenia.tutor.module.mycourse;

/**
 * Resource ids of this module, each one the id that aapt gives the resource of that name in R.
 */
public final class MyCourseResources {

    /**
     * Private, so only the static nested holders are used.
     */
    private MyCourseResources() {
    }

    /**
     * Color ids, read from R.color.
     */
    public static final class Color {

        private Color() {
        }

        public static final int tutor_color_std_Gray_06 = R.color.tutor_color_std_Gray_06;
    }

    /**
     * Dimension ids; tutor_navbar_height here equals Dimens.tutor_navbar_height, because both copy
     * R.dimen.tutor_navbar_height.
     */
    public static final class DimenIds {

        private DimenIds() {
        }

        public static final int tutor_filter_bar_height = R.dimen.tutor_filter_bar_height;
        public static final int tutor_navbar_height = R.dimen.tutor_navbar_height;
    }

    /**
     * A second dimension holder; renaming the resource means changing both navbar height entries,
     * since each reads R directly.
     */
    public static final class Dimens {

        private Dimens() {
        }

        public static final int tutor_navbar_height = R.dimen.tutor_navbar_height;
    }

    /**
     * Drawable ids, read from R.drawable.
     */
    public static final class Drawables {

        private Drawables() {
        }

        public static final int tutor_icon_no_available_lesson = R.drawable.tutor_icon_no_available_lesson;
    }

    /**
     * Layout ids for the calendar agenda and episode rows, the hidden product list and its rows,
     * and the replay guide.
     */
    public static final class LayoutIds {

        private LayoutIds() {
        }

        public static final int tutor_adapter_class_over_middle_divider = R.layout.tutor_adapter_class_over_middle_divider;
        public static final int tutor_calendar_episode_agenda_item = R.layout.tutor_calendar_episode_agenda_item;
        public static final int tutor_calendar_episode_item = R.layout.tutor_calendar_episode_item;
        public static final int tutor_fragment_hidden_product_list = R.layout.tutor_fragment_hidden_product_list;
        public static final int tutor_view_product_list_item = R.layout.tutor_view_product_list_item;
        public static final int tutor_view_tutorial_replay_user_guide = R.layout.tutor_view_tutorial_replay_user_guide;
    }

    /**
     * String ids read from R.string; the names do not overlap those in Strings or string.
     */
    public static final class StringIds {

        private StringIds() {
        }

        public static final int tutor_api_net_error = R.string.tutor_api_net_error;
        public static final int tutor_enter_class_room = R.string.tutor_enter_class_room;
        public static final int tutor_my_course_tasks_done = R.string.tutor_my_course_tasks_done;
    }

    /**
     * More string ids, here the search hint and the not-found text.
     */
    public static final class Strings {

        private Strings() {
        }

        public static final int tutor_my_course_search_hint = R.string.tutor_my_course_search_hint;
        public static final int tutor_my_course_search_not_found = R.string.tutor_my_course_search_not_found;
    }

    /**
     * View ids read from R.id; findViewById returns null for an id that the inflated layout does
     * not contain.
     */
    public static final class ViewIds {

        private ViewIds() {
        }

        public static final int agendaTitleTextView = R.id.agendaTitleTextView;
        public static final int collapseTitleDivider = R.id.collapseTitleDivider;
        public static final int episodeContainer = R.id.episodeContainer;
        public static final int hoverView = R.id.hoverView;
        public static final int lessonInLiveLabel = R.id.lessonInLiveLabel;
        public static final int lessonInLiveLabelDesc = R.id.lessonInLiveLabelDesc;
        public static final int lessonTitleTextView = R.id.lessonTitleTextView;
        public static final int liveDescTextView = R.id.liveDescTextView;
        public static final int liveTitleTextView = R.id.liveTitleTextView;
        public static final int mentorQABanner = R.id.mentorQABanner;
        public static final int productItemSchedule = R.id.productItemSchedule;
        public static final int productItemTitle = R.id.productItemTitle;
        public static final int recyclerView = R.id.recyclerView;
        public static final int rootView = R.id.rootView;
        public static final int taskDescTextView = R.id.taskDescTextView;
        public static final int teacherInfoContainer = R.id.teacherInfoContainer;
        public static final int timeTextView = R.id.timeTextView;
        public static final int titleTextView = R.id.titleTextView;
        public static final int tutor_empty_image = R.id.tutor_empty_image;
        public static final int tutor_empty_text = R.id.tutor_empty_text;
        public static final int tutor_empty_tip = R.id.tutor_empty_tip;
        public static final int tutor_error_image_text = R.id.tutor_error_image_text;
        public static final int tutor_list = R.id.tutor_list;
        public static final int tutor_text_input = R.id.tutor_text_input;
    }

    /**
     * Lower-case holder names match R's own nested class names, so these read like R.id, R.layout
     * and R.string.
     */
    public static final class id {

        private id() {
        }

        public static final int calendarView = R.id.calendarView;
        public static final int tutor_empty = R.id.tutor_empty;
        public static final int tutor_episodes_list = R.id.tutor_episodes_list;
    }

    /**
     * Layout id of the calendar fragment.
     */
    public static final class layout {

        private layout() {
        }

        public static final int tutor_my_course_fragment_calendar = R.layout.tutor_my_course_fragment_calendar;
    }

    /**
     * String ids for the yes, no, today and acknowledge labels.
     */
    public static final class string {

        private string() {
        }

        public static final int tutor_i_know = R.string.tutor_i_know;
        public static final int tutor_no = R.string.tutor_no;
        public static final int tutor_today = R.string.tutor_today;
        public static final int tutor_yes = R.string.tutor_yes;
    }
}
