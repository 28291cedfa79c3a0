/*
 * Maps raw episode status strings to constants by exact match, with UNKNOWN for null or unmatched
 * input.
 */
package com.vallenix.tutor.data.episode;

import android.text.TextUtils;

public enum EpisodeStatus {
    NEW("new"), COMPLETED("completed"), CANCELLED("cancelled"), FAILED("failed"), UNKNOWN("");
    private String value;

    private EpisodeStatus(String value) {
        this.value = value;
    }

    public static EpisodeStatus fromString(String data) {
        for (EpisodeStatus item : EpisodeStatus.values()) {
            if (TextUtils.equals(data, item.value)) {
                return item;
            }
        }
        return UNKNOWN;
    }

    /**
     * CANCELLED, FAILED and UNKNOWN all count as over, along with COMPLETED.
     */
    public final boolean isClassOver() {
        return this != NEW;
    }

    public final String getValue() {
        return value;
    }
}
