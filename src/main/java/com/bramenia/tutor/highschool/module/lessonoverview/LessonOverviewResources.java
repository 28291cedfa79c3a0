/*
 * Holds one layout id, taken from the R layout entry of the same name, inside a nested holder
 * named layout like R's own.
 */
package com.bramenia.tutor.highschool.module.lessonoverview;

import com.zensazo.tutor.R;

/**
 * Resource ids of the high-school lesson overview pages, each one the id that aapt gives the
 * resource of that name in R.
 */
public final class LessonOverviewResources {

    private LessonOverviewResources() {
    }

    public static final class layout {

        private layout() {
        }

        public static final int tutor_h_lesson_fragment_past_replay_middle = R.layout.tutor_h_lesson_fragment_past_replay_middle;
    }
}
