/*
 * Holds a nested class whose one constant copies the app's round default avatar drawable id.
 */
package com.bramenia.tutor.module.moment;

import com.zensazo.tutor.R;

/**
 * App resources that the moment lists use by a second name. Each value is the app's own resource
 * id.
 */
public final class R2 {

    /**
     * Never instantiated.
     */
    private R2() {
    }

    public static final class Drawable2 {
        public static final int tutor_my_avatar_default_round = R.drawable.tutor_my_avatar_default_round;

        private Drawable2() {
        }
    }
}
