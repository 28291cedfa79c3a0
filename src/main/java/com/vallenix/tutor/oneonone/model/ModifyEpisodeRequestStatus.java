/*
 * Maps status strings of an episode change request to enum constants, falling back to UNKNOWN.
 */
package com.vallenix.tutor.oneonone.model;

import android.text.TextUtils;

public enum ModifyEpisodeRequestStatus {
    UNKNOWN("unknown"),
    NEW("new"),
    ACCEPTED("accepted"),
    REJECT("rejected"),
    SYSTEM_ACCEPTED("system_accepted"),
    SYSTEM_REJECTED("system_rejected");

    private final String name;

    private ModifyEpisodeRequestStatus(String name) {
        this.name = name;
    }

    /**
     * Matching is exact and case-sensitive, and no constant has a null name, so null or an
     * unlisted string such as "Rejected" returns UNKNOWN.
     */
    public static ModifyEpisodeRequestStatus from(String name) {
        for (ModifyEpisodeRequestStatus requestStatus : values()) {
            if (android.text.TextUtils.equals(requestStatus.name, name)) {
                return requestStatus;
            }
        }
        return UNKNOWN;
    }
}
