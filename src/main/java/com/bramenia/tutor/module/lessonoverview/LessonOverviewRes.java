/*
 * Gives this module's code one holder class of int constants for its own resources, grouped the
 * same way as R: colors, a dimension, icons, view ids, layouts and a string. Each field is read
 * from R when its nested class loads, so renaming or removing one of these resources breaks
 * compilation here first.
 */
package com.bramenia.tutor.module.lessonoverview;

/**
 * Resource ids of this module, each one the id that aapt gives the resource of that name in R.
 */
public final class LessonOverviewRes {

    /**
     * Private constructors here and in each nested class keep the holders from being created; only
     * their static fields are meant to be read.
     */
    private LessonOverviewRes() {
    }

    /**
     * Nested class names match R's, so a use reads LessonOverviewRes.color.x in the same shape as
     * R.color.x.
     */
    public static final class color {

        private color() {
        }

        public static final int tutor_color_std_Gray_05 = R.color.tutor_color_std_Gray_05;
        public static final int tutor_color_std_White_01 = R.color.tutor_color_std_White_01;
        public static final int tutor_color_std_Yellow_01 = R.color.tutor_color_std_Yellow_01;
    }

    public static final class dimen {

        private dimen() {
        }

        public static final int tutor_common_horizontal_margin_new = R.dimen.tutor_common_horizontal_margin_new;
    }

    public static final class drawable {

        private drawable() {
        }

        public static final int tutor_icon_collapse = R.drawable.tutor_icon_collapse;
        public static final int tutor_icon_expand = R.drawable.tutor_icon_expand;
    }

    /**
     * View ids that the module's layouts and code look up; each value is the same int that R.id
     * holds for that name.
     */
    public static final class id {

        private id() {
        }

        public static final int anim_add_to_cart_place_holder = R.id.anim_add_to_cart_place_holder;
        public static final int anim_cart_icon = R.id.anim_cart_icon;
        public static final int anim_dot = R.id.anim_dot;
        public static final int anim_start_cover = R.id.anim_start_cover;
        public static final int bottomDivider = R.id.bottomDivider;
        public static final int cart_place_holder = R.id.cart_place_holder;
        public static final int expandClickArea = R.id.expandClickArea;
        public static final int expandContainer = R.id.expandContainer;
        public static final int expandIndicator = R.id.expandIndicator;
        public static final int expandItemTitleView = R.id.expandItemTitleView;
        public static final int expandScheduleContainer = R.id.expandScheduleContainer;
        public static final int firstItemMargin = R.id.firstItemMargin;
        public static final int ordinalView = R.id.ordinalView;
        public static final int outlineSectionContainer = R.id.outlineSectionContainer;
        public static final int outlineTitleView = R.id.outlineTitleView;
        public static final int subTitleView = R.id.subTitleView;
        public static final int titleBar = R.id.titleBar;
        public static final int titleView = R.id.titleView;
    }

    /**
     * Layout ids, each equal to the matching R.layout value, for any place that expects a layout
     * resource id.
     */
    public static final class layout {

        private layout() {
        }

        public static final int tutor_fragment_lesson_outline = R.layout.tutor_fragment_lesson_outline;
        public static final int tutor_view_lesson_outline_expand_item = R.layout.tutor_view_lesson_outline_expand_item;
        public static final int tutor_view_lesson_outline_item = R.layout.tutor_view_lesson_outline_item;
        public static final int tutor_view_outline_section = R.layout.tutor_view_outline_section;
        public static final int tutor_view_outline_section_title = R.layout.tutor_view_outline_section_title;
    }

    public static final class string {

        private string() {
        }

        public static final int tutor_lesson_outline = R.string.tutor_lesson_outline;
    }
}
