/*
 * Semester pairing types, each with a lookup value and a display name. fromValue matches the value
 * ignoring case and falls back to UNKNOWN for unmatched text and for null, since
 * equalsIgnoreCase(null) is false.
 */
package com.vallenix.tutor.data.course.lesson;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public enum DualSemesterType {
    UNKNOWN("unknown", ""),
    @SerializedName("summerAutumn") SUMMER_AUTUMN("summerAutumn", "暑秋"),
    @SerializedName("winterSpring") WINTER_SPRING("winterSpring", "寒春");

    private String value;
    private String name;

    private DualSemesterType(String value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * Returns the display name field, not the enum constant's name().
     */
    public final String getName() {
        return name;
    }

    public static DualSemesterType fromValue(String value) {
        DualSemesterType[] values = DualSemesterType.values();
        for (DualSemesterType token : values) {
            if (token.value.equalsIgnoreCase(value)) {
                return token;
            }
        }
        return UNKNOWN;
    }
}
