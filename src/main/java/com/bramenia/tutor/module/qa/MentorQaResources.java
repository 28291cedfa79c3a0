/*
 * Holds this module's R layout id as a constant in a nested layout class; neither class can be
 * instantiated.
 */
package com.bramenia.tutor.module.qa;

/**
 * Resource ids of this module, each one the id that aapt gives the resource of that name in R.
 */
public final class MentorQaResources {

    private MentorQaResources() {
    }

    public static final class layout {

        private layout() {
        }

        public static final int tutor_qa_class_finished_divider = R.layout.tutor_qa_class_finished_divider;
    }
}
