/*
 * A second holder of ids from the same R class, covering other resources, with nested class names
 * lowercase exactly as in R, so a reference such as R.color.x becomes TutorResIds.color.x by
 * changing only the outer name. Each field holds its R counterpart's value, and the styleable
 * array is R's own object, not a copy.
 */
package com.vallenix.tutor;

import com.zensazo.tutor.R;

/**
 * Resource ids of the app, named as in R, for code that reaches them through this holder.
 */
public final class TutorResIds {

    /**
     * Color resource ids; resolve one with ContextCompat.getColor before using it as a color,
     * since the id itself is not an ARGB value.
     */
    public static final class color {
        public static final int tutor_background_white = R.color.tutor_background_white;
        public static final int tutor_bg_window = R.color.tutor_bg_window;
        public static final int tutor_line_keypoint_tree_indicator = R.color.tutor_line_keypoint_tree_indicator;
        public static final int tutor_report_trend_line = R.color.tutor_report_trend_line;
        public static final int tutor_text_report_title = R.color.tutor_text_report_title;
        public static final int tutor_text_user_report_stat = R.color.tutor_text_user_report_stat;
        public static final int tutor_text_user_report_stat_label = R.color.tutor_text_user_report_stat_label;
    }

    /**
     * A dimension id: Resources.getDimension gives its size in pixels as a float,
     * getDimensionPixelSize rounds it to whole pixels while keeping a nonzero size at least 1, and
     * getDimensionPixelOffset truncates.
     */
    public static final class dimen {
        public static final int tutor_trend_image_height = R.dimen.tutor_trend_image_height;
    }

    public static final class drawable {
        public static final int tutor_level_drawable_tree_indicator_expand = R.drawable.tutor_level_drawable_tree_indicator_expand;
        public static final int tutor_level_drawable_tree_indicator_fold = R.drawable.tutor_level_drawable_tree_indicator_fold;
        public static final int tutor_level_drawable_tree_indicator_none = R.drawable.tutor_level_drawable_tree_indicator_none;
    }

    /**
     * View ids; findViewById returns null for any of them in a hierarchy that does not contain it.
     */
    public static final class id {
        public static final int tutor_container_tip = R.id.tutor_container_tip;
        public static final int tutor_image_cover = R.id.tutor_image_cover;
        public static final int tutor_image_toggle = R.id.tutor_image_toggle;
        public static final int tutor_label_time = R.id.tutor_label_time;
        public static final int tutor_label_title = R.id.tutor_label_title;
        public static final int tutor_line_bottom = R.id.tutor_line_bottom;
        public static final int tutor_line_top = R.id.tutor_line_top;
        public static final int tutor_pager = R.id.tutor_pager;
        public static final int tutor_text_answer_count = R.id.tutor_text_answer_count;
        public static final int tutor_text_content = R.id.tutor_text_content;
        public static final int tutor_text_correct_rate = R.id.tutor_text_correct_rate;
        public static final int tutor_text_label = R.id.tutor_text_label;
        public static final int tutor_text_max_answer_count = R.id.tutor_text_max_answer_count;
        public static final int tutor_text_my_rank = R.id.tutor_text_my_rank;
        public static final int tutor_text_save = R.id.tutor_text_save;
        public static final int tutor_text_time = R.id.tutor_text_time;
        public static final int tutor_text_title = R.id.tutor_text_title;
        public static final int tutor_text_total_count = R.id.tutor_text_total_count;
        public static final int tutor_text_unit = R.id.tutor_text_unit;
        public static final int tutor_view_touch_image = R.id.tutor_view_touch_image;
    }

    /**
     * Layout ids, inflated through LayoutInflater.inflate or setContentView.
     */
    public static final class layout {
        public static final int tutor_activity_image = R.layout.tutor_activity_image;
        public static final int tutor_view_report_title = R.layout.tutor_view_report_title;
        public static final int tutor_view_tree_level_indicator = R.layout.tutor_view_tree_level_indicator;
        public static final int tutor_view_user_report_exercise = R.layout.tutor_view_user_report_exercise;
        public static final int tutor_view_user_report_exercise_stat_item = R.layout.tutor_view_user_report_exercise_stat_item;
    }

    /**
     * Passed to obtainStyledAttributes; the two indices below read the title and unit attributes
     * from the TypedArray it returns. The array is shared with R.styleable and is not to be
     * written.
     */
    public static final class styleable {
        public static final int[] tutor_ReportStatItem = R.styleable.tutor_ReportStatItem;
        public static final int tutor_ReportStatItem_tutor_statItemTitle = R.styleable.tutor_ReportStatItem_tutor_statItemTitle;
        public static final int tutor_ReportStatItem_tutor_statItemUnit = R.styleable.tutor_ReportStatItem_tutor_statItemUnit;
    }

    /**
     * No instance is ever made; only the nested holders are used.
     */
    private TutorResIds() {
    }
}
