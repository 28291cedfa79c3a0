/*
 * Enumerates the push action kinds, each with a numeric code and a name. A table filled once when
 * the class loads maps codes back to constants.
 */
package com.bramenia.tutor.push;

import android.util.SparseArray;

public enum PushActionType {
    GENERAL(1, "general"),
    COUPON(5, "coupon"),
    LESSON_DETAIL(12, "lessonDetail"),
    JAM_DETAIL(14, "jamDetail"),
    JAM_REPORT(15, "jamReport"),
    NOTIFICATION(16, "notification"),
    LESSON_HOME(19, "lessonHome"),
    WEBVIEW(20, "webview"),
    LESSON_GROUP(21, "lessonGroup"),
    HOMEWORK(24, "homework"),
    CLASSROOM(25, "classroom"),
    ;

    private static final SparseArray<PushActionType> INT2TYPE = new SparseArray<PushActionType>();

    static {
        // Runs after every constant exists, so values() is complete. If two constants shared a
        // code, the later one would overwrite the earlier one in the table.
        for (PushActionType type : values()) {
            INT2TYPE.put(type.getValue(), type);
        }
    }

    /**
     * A code with no constant, such as 2 or the -1 default used by TutorPushMessage, yields null.
     */
    public static PushActionType fromInt(int value) {
        return INT2TYPE.get(value);
    }

    private int value;
    private String name;

    PushActionType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }
}
