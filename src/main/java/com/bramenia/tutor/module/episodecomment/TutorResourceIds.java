/*
 * Mirrors R's string, id and layout groups under the same names, so code can write
 * TutorResourceIds.string.tutor_submit where it would write R.string.tutor_submit. Each value is
 * copied from R when its group class is first initialised. The private constructors keep the outer
 * class and its groups from being instantiated, since they only hold static fields.
 */
package com.bramenia.tutor.module.episodecomment;

/**
 * Resource ids of this module, each one the id that aapt gives the resource of that name in R.
 */
public final class TutorResourceIds {

    private TutorResourceIds() {
    }

    public static final class string {

        private string() {
        }

        /**
         * A resource not listed here has no entry. Using a new one through this class needs a line
         * in the matching group, named exactly as in R.
         */
        public static final int tutor_api_net_error = R.string.tutor_api_net_error;
        public static final int tutor_comment_failed = R.string.tutor_comment_failed;
        public static final int tutor_forbidden_words = R.string.tutor_forbidden_words;
        public static final int tutor_submit = R.string.tutor_submit;
        public static final int tutor_submitting = R.string.tutor_submitting;
    }

    public static final class id {

        private id() {
        }

        public static final int tutor_bad_judge = R.id.tutor_bad_judge;
        public static final int tutor_comment_container = R.id.tutor_comment_container;
        public static final int tutor_comment_editor = R.id.tutor_comment_editor;
        public static final int tutor_episode = R.id.tutor_episode;
        public static final int tutor_episode_info_stub = R.id.tutor_episode_info_stub;
        public static final int tutor_episode_to_comment_stub = R.id.tutor_episode_to_comment_stub;
        public static final int tutor_good_judge = R.id.tutor_good_judge;
        public static final int tutor_medium_judge = R.id.tutor_medium_judge;
        public static final int tutor_my_comment_container = R.id.tutor_my_comment_container;
        public static final int tutor_submit_comment_container = R.id.tutor_submit_comment_container;
    }

    public static final class layout {

        private layout() {
        }

        public static final int tutor_view_comment_episode = R.layout.tutor_view_comment_episode;
        public static final int tutor_view_public_class_episode_info_for_comment = R.layout.tutor_view_public_class_episode_info_for_comment;
    }
}
