package com.bramenia.tutor.infra.widget;

import com.zensazo.tutor.R;

/**
 * Resource ids for the classes of this package, taken from the app's generated R.
 */
public final class TutorResources {

    public static final class Styleable {
        public static final int[] tutor_CheckedImageView = R.styleable.tutor_CheckedImageView;
        public static final int tutor_CheckedImageView_tutor_checkedSrc = R.styleable.tutor_CheckedImageView_tutor_checkedSrc;
        public static final int tutor_CheckedImageView_tutor_uncheckedSrc = R.styleable.tutor_CheckedImageView_tutor_uncheckedSrc;
        public static final int[] tutor_CoveredImageView = R.styleable.tutor_CoveredImageView;
        public static final int tutor_CoveredImageView_tutor_civPaintColor = R.styleable.tutor_CoveredImageView_tutor_civPaintColor;
    }
}
