/*
 * Lesson categories, each with a number, a wire string and a Chinese description; Episode uses the
 * description when building titles.
 */
package com.vallenix.tutor.common.data.course;

import java.util.HashMap;
import java.util.Map;

/**
 * 讲次类型
 *
 */
public enum LectureCategory {
    ONE_ON_ONE(1, "oneOnOne", "1对1辅导"), SMALL_CLASS(2, "smallClass", "小班"), OPEN_CLASS(3, "openClass", "公开课");

    private static final Map<Integer, LectureCategory> INT2VALUE = new HashMap<Integer, LectureCategory>();
    private static final Map<String, LectureCategory> VALUE2ENUM = new HashMap<String, LectureCategory>();

    static {
        // Both maps are filled once at class load, after all constants exist, so later lookups are
        // plain map reads.
        for (LectureCategory value : LectureCategory.values()) {
            INT2VALUE.put(value.toInt(), value);
            VALUE2ENUM.put(value.getValue(), value);
        }
    }

    private final int num;
    private final String value;
    private final String desc;

    public final int toInt() {
        return num;
    }

    public final String getValue() {
        return value;
    }

    /**
     * Both lookups return null for an unknown key, e.g. fromValue("smallClass") gives SMALL_CLASS,
     * whose description is 小班, and fromInt(4) gives null.
     */
    public static LectureCategory fromInt(int num) {
        return INT2VALUE.get(num);
    }

    public static LectureCategory fromValue(String value) {
        return VALUE2ENUM.get(value);
    }

    private LectureCategory(int num, String value, String desc) {
        this.num = num;
        this.value = value;
        this.desc = desc;
    }

    public final String getDesc() {
        return desc;
    }
}
