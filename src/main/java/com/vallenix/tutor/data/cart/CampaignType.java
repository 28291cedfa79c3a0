/*
 * Maps a campaign type string to a constant, matching without regard to case.
 */
package com.vallenix.tutor.data.cart;

public enum CampaignType {
    UNKNOWN("unknown"), DUAL_LESSON("dualLesson");

    private String value;

    private CampaignType(String value) {
        this.value = value;
    }

    /**
     * Null or unmatched input returns UNKNOWN, because equalsIgnoreCase(null) is false. For
     * example, "DUALLESSON" gives DUAL_LESSON.
     */
    public static CampaignType fromString(String value) {
        for (CampaignType type : CampaignType.values()) {
            if (type.getValue().equalsIgnoreCase(value)) {
                return type;
            }
        }

        return UNKNOWN;
    }

    public final String getValue() {
        return value;
    }
}
