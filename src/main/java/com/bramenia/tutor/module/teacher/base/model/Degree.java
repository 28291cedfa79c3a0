/*
 * Maps a teacher's degree to and from an int code and a string value, and turns it into a display
 * label. Two lookup maps, filled once when the class loads, back fromInt and fromString.
 */
package com.bramenia.tutor.module.teacher.base.model;

import java.util.HashMap;
import java.util.Map;

public enum Degree {
    OTHER(1, "other"),
    JUNIOR_COLLEGE(2, "juniorCollege"),
    UNDERGRADUATE(3, "undergraduate"),
    MASTER(4, "master"),
    DOCTOR(5, "doctor");
    
    /**
     * Both maps are filled in the static block from values(), so they hold exactly one entry for
     * each constant.
     */
    private static final Map<Integer, Degree> INT2VALUE;
    private static final Map<String, Degree> STR2VALUE;
    private final int num;
    private final String value;

    static {
        INT2VALUE = new HashMap();
        STR2VALUE = new HashMap();
        Degree[] values = values();
        int length = values.length;
        for (int i = 0; i < length; i++) {
            Degree degree = values[i];
            // The codes and strings are unique across the constants, so no entry overwrites
            // another.
            INT2VALUE.put(Integer.valueOf(degree.toInt()), degree);
            STR2VALUE.put(degree.toVO(), degree);
        }
    }

    private Degree(int num2, String value2) {
        this.num = num2;
        this.value = value2;
    }

    public int toInt() {
        return this.num;
    }

    public String toVO() {
        return this.value;
    }

    /**
     * This returns null for a code with no constant, for example 0 or 6, so callers must handle
     * null.
     */
    public static Degree fromInt(int num2) {
        return INT2VALUE.get(Integer.valueOf(num2));
    }

    /**
     * Lookup is exact and case-sensitive: "master" maps to MASTER, while "Master", an unknown
     * string or null returns null.
     */
    public static Degree fromString(String value2) {
        return STR2VALUE.get(value2);
    }

    /**
     * This returns an empty string for null and for OTHER, and a label for each of the other four
     * degrees.
     */
    public static String getDegreeDesc(Degree degree) {
        String ret = "";
        if (degree == null) {
            return "";
        }
        switch (degree) {
            case OTHER:
                // OTHER deliberately maps to an empty label, the same as a null degree.
                ret = "";
                break;
            case JUNIOR_COLLEGE:
                ret = "大专";
                break;
            case UNDERGRADUATE:
                ret = "本科";
                break;
            case MASTER:
                ret = "硕士";
                break;
            case DOCTOR:
                ret = "博士";
                break;
        }
        return ret;
    }
}
