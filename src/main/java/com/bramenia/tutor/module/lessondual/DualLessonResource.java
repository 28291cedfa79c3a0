/*
 * Holds the one string id this module reads, tutor_lesson_discount, copied from this package's R
 * when StringRes is first loaded; pass it to getString to get the text.
 */
package com.bramenia.tutor.module.lessondual;

/**
 * Resource ids of this module, each one the id that aapt gives the resource of that name in R.
 */
public final class DualLessonResource {

    private DualLessonResource() {
    }

    public static final class StringRes {

        private StringRes() {
        }

        public static final int tutor_lesson_discount = R.string.tutor_lesson_discount;
    }
}
