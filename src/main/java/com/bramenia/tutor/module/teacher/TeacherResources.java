/*
 * Copies this module's follow-button ids and layout out of R into static constants when the class
 * is initialised. They are grouped in nested id and layout classes, mirroring R.
 */
package com.bramenia.tutor.module.teacher;

/**
 * Resource ids of this module, each one the id that aapt gives the resource of that name in R.
 */
public final class TeacherResources {

    private TeacherResources() {
    }

    public static final class id {

        private id() {
        }

        public static final int followedView = R.id.followedView;
        public static final int unFollowedView = R.id.unFollowedView;
    }

    public static final class layout {

        private layout() {
        }

        public static final int tutor_view_follow = R.layout.tutor_view_follow;
    }
}
