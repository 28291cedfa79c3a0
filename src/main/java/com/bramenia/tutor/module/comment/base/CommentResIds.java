/*
 * Gathers the comment views' resource ids from the imported R into nested holder classes, one per
 * kind, with each id copied under its R name. Only static fields are reachable, because every
 * class here has a private constructor. String ids are split over two holders, StringRes and
 * string, so a caller has to look for a name in the holder that declares it.
 */
package com.bramenia.tutor.module.comment.base;

import com.zensazo.tutor.R;

/**
 * The resources that the comment views use, gathered in one place by kind. Each value is the
 * app's own resource id.
 */
public final class CommentResIds {

    private CommentResIds() {
    }

    /**
     * Colors, including the selector resources, whose ids also come from R.color.
     */
    public static final class ColorRes {
        public static final int tutor_color_FF5B24 = R.color.tutor_color_FF5B24;
        public static final int tutor_color_FFAA10 = R.color.tutor_color_FFAA10;
        public static final int tutor_color_std_Gray_04 = R.color.tutor_color_std_Gray_04;
        public static final int tutor_selector_222222_select_ff7400 = R.color.tutor_selector_222222_select_ff7400;
        public static final int tutor_selector_222222_select_ff7400_activate_ff7400 =
                R.color.tutor_selector_222222_select_ff7400_activate_ff7400;
        public static final int tutor_selector_c002_selected_c015 = R.color.tutor_selector_c002_selected_c015;

        private ColorRes() {
        }
    }

    /**
     * Drawable ids, in a holder named unlike the others; every value comes from R.drawable.
     */
    public static final class CommentDrawableIds {
        public static final int tutor_episode_comment_label_bg = R.drawable.tutor_episode_comment_label_bg;
        public static final int tutor_icon_comments_cry = R.drawable.tutor_icon_comments_cry;
        public static final int tutor_icon_comments_happy = R.drawable.tutor_icon_comments_happy;
        public static final int tutor_icon_comments_sad = R.drawable.tutor_icon_comments_sad;
        public static final int tutor_my_avatar_default_round = R.drawable.tutor_my_avatar_default_round;

        private CommentDrawableIds() {
        }
    }

    public static final class IdRes {
        public static final int commentFilterChecker = R.id.commentFilterChecker;
        public static final int descView = R.id.descView;
        public static final int expander = R.id.expander;
        public static final int goodRateStatView = R.id.goodRateStatView;
        public static final int labelAreaDivider = R.id.labelAreaDivider;
        public static final int labelContainer = R.id.labelContainer;

        private IdRes() {
        }
    }

    public static final class LayoutRes {
        public static final int tutor_view_comment_item = R.layout.tutor_view_comment_item;
        public static final int tutor_view_comment_type = R.layout.tutor_view_comment_type;
        public static final int tutor_view_tags_comment_stat = R.layout.tutor_view_tags_comment_stat;

        private LayoutRes() {
        }
    }

    /**
     * Holds only the good-rate percentage string id.
     */
    public static final class StringRes {
        public static final int tutor_teacher_good_percent = R.string.tutor_teacher_good_percent;

        private StringRes() {
        }
    }

    /**
     * A second string holder with a lowercase name. Its ids are not in StringRes, and StringRes's
     * id is not here.
     */
    public static final class string {
        public static final int tutor_i_know = R.string.tutor_i_know;
        public static final int tutor_input_comment = R.string.tutor_input_comment;

        private string() {
        }
    }
}
