/*
 * Copies this package's R ids for the star drawables, the rating item layout and three styleables
 * into holders that can't be instantiated, each field set when its holder is first loaded. The
 * styleable holder pairs each attribute array with the indexes that read its attributes from the
 * TypedArray that obtainStyledAttributes returns.
 */
package com.bramenia.tutor.module.lessonepisode;

/**
 * Resource ids of this module, each one the id that aapt gives the resource of that name in R.
 */
public final class TutorResources {

    private TutorResources() {
    }

    public static final class drawable {

        private drawable() {
        }

        public static final int tutor_icon_setting_star_disabled = R.drawable.tutor_icon_setting_star_disabled;
        public static final int tutor_icon_setting_star_full = R.drawable.tutor_icon_setting_star_full;
        public static final int tutor_icon_setting_star_half = R.drawable.tutor_icon_setting_star_half;
    }

    public static final class layout {

        private layout() {
        }

        public static final int tutor_view_rating_setting_item = R.layout.tutor_view_rating_setting_item;
    }

    public static final class styleable {

        private styleable() {
        }

        /**
         * Pass this array to obtainStyledAttributes; it is the same array object as R's, so it
         * must stay unmodified.
         */
        public static final int[] tutor_RatingBar = R.styleable.tutor_RatingBar;
        /**
         * An index into that TypedArray, not a resource id: the space attribute is read at this
         * index with the getter for its format, and the TypedArray is recycled afterwards.
         */
        public static final int tutor_RatingBar_tutor_rb_space = R.styleable.tutor_RatingBar_tutor_rb_space;
        public static final int tutor_RatingBar_tutor_rb_star_disabled = R.styleable.tutor_RatingBar_tutor_rb_star_disabled;
        public static final int tutor_RatingBar_tutor_rb_star_full = R.styleable.tutor_RatingBar_tutor_rb_star_full;
        public static final int tutor_RatingBar_tutor_rb_star_half = R.styleable.tutor_RatingBar_tutor_rb_star_half;
        public static final int[] tutor_RatingSettingItemView = R.styleable.tutor_RatingSettingItemView;
        public static final int tutor_RatingSettingItemView_tutor_rsiIcon = R.styleable.tutor_RatingSettingItemView_tutor_rsiIcon;
        public static final int tutor_RatingSettingItemView_tutor_rsiTitle = R.styleable.tutor_RatingSettingItemView_tutor_rsiTitle;
        /**
         * Only the one index below belongs to this array; an index from one styleable means
         * nothing in another's TypedArray.
         */
        public static final int[] tutor_ReportCard = R.styleable.tutor_ReportCard;
        public static final int tutor_ReportCard_tutor_rcBackgroundColor = R.styleable.tutor_ReportCard_tutor_rcBackgroundColor;
    }
}
