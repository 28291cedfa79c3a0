/*
 * Push action kinds, each with a numeric code from 1 to 13 and a name. A static table maps a code
 * back to its constant.
 */
package com.vallenix.tutor.common.data;

import java.util.HashMap;
import java.util.Map;

/**
 *  推送类型
 */
public enum PushActionType {
    GENERAL(1, "general"),
    EPISODE(2, "episode"),
    XMPP(3, "xmpp"),
    REPORT(4, "report"),
    COUPON(5, "coupon"),
    LECTURE(6, "lecture"),
    SEASON(7, "season"),
    BALANCE(8, "balance"),
    SERIAL(9, "serial"),
    SERIAL_REPORT(10, "serialReport"),
    @Deprecated
    LECTURE_DETAIL(11, "lectureDetail"),
    LESSON_DETAIL(12, "lessonDetail"),
    TEACHER_DETAIL(13, "teacherDetail");

    private int value;
    private String name;

    PushActionType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * Filled once when the enum loads. Every code is distinct, so no entry overwrites another.
     */
    private static final Map<Integer, PushActionType> INT2TYPE = new HashMap<Integer, PushActionType>();
    static {
        for (PushActionType c : PushActionType.values()) {
            INT2TYPE.put(c.getValue(), c);
        }
    }

    /**
     * Returns null for an unmapped code such as 0 or 14. Code 11 still resolves to the deprecated
     * LECTURE_DETAIL.
     */
    public static PushActionType fromInt(int value) {
        return INT2TYPE.get(value);
    }

    public final int getValue() {
        return this.value;
    }
}
