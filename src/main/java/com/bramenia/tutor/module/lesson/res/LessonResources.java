/*
 * Copies the lesson module's view, layout and color ids from this package's R into holders grouped
 * by kind. Each field is set once, when its holder is first loaded, and no holder can be
 * instantiated.
 */
package com.bramenia.tutor.module.lesson.res;

/**
 * Resource ids of the lesson module, each one the id that aapt gives the resource of that name in R.
 */
public final class LessonResources {

    private LessonResources() {
    }

    /**
     * id and Ids both hold view ids, and layout and Layouts both hold layouts; no name appears in
     * two holders, so each id has one place to be read from.
     */
    public static final class id {

        private id() {
        }

        public static final int backgroundView = R.id.backgroundView;
        public static final int contentView = R.id.contentView;
        public static final int optionGridLayout = R.id.optionGridLayout;
    }

    public static final class Ids {

        private Ids() {
        }

        public static final int tutor_list = R.id.tutor_list;
    }

    public static final class layout {

        private layout() {
        }

        public static final int tutor_lesson_list_bundle_groups_filter = R.layout.tutor_lesson_list_bundle_groups_filter;
        public static final int tutor_lesson_list_bundle_groups_filter_popup = R.layout.tutor_lesson_list_bundle_groups_filter_popup;
    }

    public static final class Layouts {

        private Layouts() {
        }

        public static final int tutor_lesson_list_fragment_coupon = R.layout.tutor_lesson_list_fragment_coupon;
    }

    public static final class Colors {

        private Colors() {
        }

        /**
         * A color resource id, not a color value; resolve it, e.g. with ContextCompat.getColor,
         * before painting with it.
         */
        public static final int tutor_color_std_Orange_01 = R.color.tutor_color_std_Orange_01;
    }
}
