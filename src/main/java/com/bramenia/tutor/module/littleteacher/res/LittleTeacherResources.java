/*
 * Exposes two string resource ids as constants that copy the app's R values, so the module refers
 * to them by these names.
 */
package com.bramenia.tutor.module.littleteacher.res;

import com.zensazo.tutor.R;

/**
 * String resources of the little-teacher module, each the app's own resource id of that name.
 */
public final class LittleTeacherResources {

    /**
     * Private, so the class is never instantiated.
     */
    private LittleTeacherResources() {
    }

    public static final int tutor_little_teacher_video_submit_on_other_device =
            R.string.tutor_little_teacher_video_submit_on_other_device;
    public static final int tutor_little_teacher_video_submit_expired =
            R.string.tutor_little_teacher_video_submit_expired;
}
