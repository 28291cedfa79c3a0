/*
 * Re-exports a few resource ids from this package's R as constants, grouped by kind, so code
 * elsewhere can refer to them through these holder classes.
 */
package com.vallenix.tutor.exp.webview;

/**
 * The exercise web pages' resources under the names that their screens use, for code outside
 * this package (which has no R of its own) and for the screens here.
 */
public final class ExpWebResources {

    /**
     * The private constructors here and in each holder keep any of them from being instantiated;
     * they exist only to carry constants.
     */
    private ExpWebResources() {
    }

    /** Layouts. */
    public static final class ExpWebLayouts {
        public static final int tutor_exp_exercise_fragment = R.layout.tutor_exp_exercise_fragment;

        private ExpWebLayouts() {
        }
    }

    /** View ids. */
    public static final class ExpWebIds {
        public static final int titleNavigation = R.id.titleNavigation;
        public static final int tutor_status_bar_padding_view = R.id.tutor_status_bar_padding_view;

        private ExpWebIds() {
        }
    }

    /** Drawables. */
    public static final class drawable {
        public static final int tutor_exercise_enter_loading = R.drawable.tutor_exercise_enter_loading;

        private drawable() {
        }
    }
}
