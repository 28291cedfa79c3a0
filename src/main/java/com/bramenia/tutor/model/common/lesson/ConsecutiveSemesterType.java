/*
 * Enum for the two consecutive-semester pairings, each with a wire value and display text. Gson
 * reads the annotated constants by their JSON value, and fromValue gives a lenient lookup that
 * falls back to UNKNOWN.
 */
package com.bramenia.tutor.model.common.lesson;

import com.google.gson.annotations.SerializedName;

public enum ConsecutiveSemesterType {
    UNKNOWN("unknown", ""),
    @SerializedName("summerAutumn")
    SUMMER_AUTUMN("summerAutumn", "暑秋"),
    @SerializedName("winterSpring")
    WINTER_SPRING("winterSpring", "寒春");
    ;

    private String value;
    private String name;

    ConsecutiveSemesterType(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Compares with equalsIgnoreCase, so "SUMMERAUTUMN" and "summerautumn" both give
     * SUMMER_AUTUMN. A null value matches nothing and gives UNKNOWN.
     */
    public static ConsecutiveSemesterType fromValue(String value) {
        for (ConsecutiveSemesterType type: ConsecutiveSemesterType.values()) {
            if (type.value.equalsIgnoreCase(value)) {
                return type;
            }
        }

        return UNKNOWN;
    }
}
