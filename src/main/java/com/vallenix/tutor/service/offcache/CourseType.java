/*
 * Enumerates course kinds, each with a numeric id, a string value and a description. fromValue
 * scans the constants for an exact match on the string value and falls back to UNKNOWN for null or
 * unmatched input.
 */
package com.vallenix.tutor.service.offcache;

public enum CourseType {
    UNKNOWN(-1, "", ""),
    SYSTEMATIC(0, "systematic", "系统班课"),
    TOPIC(1, "topic", "其它班课"),
    TUTORIAL(2, "tutorial", "１对１");

    private int id;
    private String value;
    private String desc;
    private CourseType(int id, String value, String desc)
    {
        this.id = id;
        this.value = value;
        this.desc = desc;
    }

    public static CourseType fromValue(String v)
    {
        for (CourseType t : values())
        {
            if (t.value.equals(v))
                return t;
        }
        return UNKNOWN;
    }

    public final String getValue()
    {
        return value;
    }

    public final String getDesc()
    {
        return desc;
    }
}
