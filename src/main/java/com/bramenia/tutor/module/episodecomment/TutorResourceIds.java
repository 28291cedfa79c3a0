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

        public static final int tutor_api_net_error = R.string.tutor_api_net_error;
    }
}
