/*
 * Parses an episode's status string into a fixed set of states.
 */
package com.bramenia.tutor.model.common.episode;

import android.text.TextUtils;

public enum EpisodeStatus {
    NEW("new"),
    COMPLETED("completed"),
    CANCELLED("cancelled"),
    FAILED("failed"),
    UNKNOWN("");
    
    private String value;

    private EpisodeStatus(String value) {
        this.value = value;
    }

    /**
     * Exact, case-sensitive match. Null and unmatched strings give UNKNOWN, and so does the empty
     * string.
     */
    public static EpisodeStatus fromString(String value) {
        for (EpisodeStatus episodeStatus : values()) {
            if (TextUtils.equals(value, episodeStatus.value)) {
                return episodeStatus;
            }
        }
        return UNKNOWN;
    }

    /**
     * Every state except NEW counts as over, including UNKNOWN and CANCELLED.
     */
    public boolean isClassOver() {
        return this != NEW;
    }

    public String getValue() {
        return this.value;
    }
}
