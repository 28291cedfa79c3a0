/*
 * Holds the module's resource ids as int constants, grouped by resource type in nested classes
 * that cannot be instantiated. Each field copies the like-named field of R, so renaming or
 * removing a resource breaks compiling here rather than failing at runtime. Two groupings sit side
 * by side: the LessonList-prefixed classes, and the lower-case drawable, id, layout and string
 * classes named like R's own. An id that appears in both groupings holds the same value, since
 * both read the same R field.
 */
package com.bramenia.tutor.module.lessonlist;

/**
 * Resource ids of this module, each one the id that aapt gives the resource of that name in R.
 */
public final class LessonListResources {

    /**
     * Private, so the holder is never instantiated and only its static fields are read.
     */
    private LessonListResources() {
    }

    /**
     * These are color resource ids, not color values, so they still have to be resolved through
     * Resources.
     */
    public static final class LessonListColors {

        private LessonListColors() {
        }

        public static final int tutor_color_std_Gray_07 = R.color.tutor_color_std_Gray_07;
        public static final int tutor_color_std_Orange_01 = R.color.tutor_color_std_Orange_01;
    }

    /**
     * Also holds tutor_icon_no_available_lesson, which the drawable class repeats with the same
     * value.
     */
    public static final class LessonListDrawables {

        private LessonListDrawables() {
        }

        public static final int tutor_avatar_default = R.drawable.tutor_avatar_default;
        public static final int tutor_icon_no_available_lesson = R.drawable.tutor_icon_no_available_lesson;
    }

    /**
     * These are view ids; boxTitle also appears in the id class, and both read R.id.boxTitle.
     */
    public static final class LessonListIds {

        private LessonListIds() {
        }

        public static final int assessmentLabel = R.id.assessmentLabel;
        public static final int boxTitle = R.id.boxTitle;
        public static final int dialogEyeShieldMaskContainer = R.id.dialogEyeShieldMaskContainer;
        public static final int difficultRatingStar = R.id.difficultRatingStar;
        public static final int difficultRatingStarNew = R.id.difficultRatingStarNew;
        public static final int groupPart = R.id.groupPart;
        public static final int groupPartNewStyle = R.id.groupPartNewStyle;
        public static final int lessonGroupPrice = R.id.lessonGroupPrice;
        public static final int lessonGroupSchedule = R.id.lessonGroupSchedule;
        public static final int lessonGroupScheduleNew = R.id.lessonGroupScheduleNew;
        public static final int lessonGroupSoldStatus = R.id.lessonGroupSoldStatus;
        public static final int lessonGroupTitle = R.id.lessonGroupTitle;
        public static final int lessonItemLevelScope = R.id.lessonItemLevelScope;
        public static final int levelScopePanel = R.id.levelScopePanel;
        public static final int recommendFlag = R.id.recommendFlag;
        public static final int suggestionItemText = R.id.suggestionItemText;
        public static final int teacherInfoContainer = R.id.teacherInfoContainer;
        public static final int tutor_channel_name = R.id.tutor_channel_name;
        public static final int tutor_channel_pref_list = R.id.tutor_channel_pref_list;
        public static final int tutor_channel_pref_state = R.id.tutor_channel_pref_state;
        public static final int tutor_empty_image = R.id.tutor_empty_image;
        public static final int tutor_empty_text = R.id.tutor_empty_text;
        public static final int tutor_text_input = R.id.tutor_text_input;
    }

    /**
     * Layout ids, each usable with LayoutInflater.inflate.
     */
    public static final class LessonListLayouts {

        private LessonListLayouts() {
        }

        public static final int tutor_fragment_channels_pref = R.layout.tutor_fragment_channels_pref;
        public static final int tutor_view_channel_pref_item = R.layout.tutor_view_channel_pref_item;
        public static final int tutor_view_lesson_group_list_item_with_box = R.layout.tutor_view_lesson_group_list_item_with_box;
        public static final int tutor_view_search_suggestion_item = R.layout.tutor_view_search_suggestion_item;
    }

    /**
     * String ids, resolved with getString or setText(int).
     */
    public static final class LessonListStrings {

        private LessonListStrings() {
        }

        public static final int tutor_i_know = R.string.tutor_i_know;
        public static final int tutor_lesson_enable_at_least_one_channel = R.string.tutor_lesson_enable_at_least_one_channel;
        public static final int tutor_lesson_search_hint = R.string.tutor_lesson_search_hint;
        public static final int tutor_lesson_search_not_found = R.string.tutor_lesson_search_not_found;
        public static final int tutor_no_matched_lesson = R.string.tutor_no_matched_lesson;
        public static final int tutor_suit_format = R.string.tutor_suit_format;
    }

    /**
     * Named like R's own drawable class, so code written as drawable.x resolves against this
     * holder; it repeats one drawable of LessonListDrawables.
     */
    public static final class drawable {

        private drawable() {
        }

        public static final int tutor_icon_no_available_lesson = R.drawable.tutor_icon_no_available_lesson;
    }

    /**
     * Same naming as R's id class; lessonItemView appears only here.
     */
    public static final class id {

        private id() {
        }

        public static final int boxTitle = R.id.boxTitle;
        public static final int lessonItemView = R.id.lessonItemView;
    }

    /**
     * Holds one layout that LessonListLayouts does not.
     */
    public static final class layout {

        private layout() {
        }

        public static final int tutor_view_lesson_list_item_with_box = R.layout.tutor_view_lesson_list_item_with_box;
    }

    /**
     * Holds one string that LessonListStrings does not.
     */
    public static final class string {

        private string() {
        }

        public static final int tutor_no_available_lesson = R.string.tutor_no_available_lesson;
    }
}
