/*
 * Converts question role codes 0–7 to enum constants and back through a map filled once when the
 * class loads; any code outside the map falls back to UNKNOWN.
 */
package com.vallenix.tutor.live.engine.lecture.common;

import java.util.HashMap;
import java.util.Map;

public enum QuestionVORole {
    UNKNOWN(0),
    EXAMPLE(1),
    VARIANT(2),
    INCORRECT(3),
    EXERCISE(4),
    SOLUTION(5),
    EXPRESS(6),
    ONLY_SOLUTION(7);

    private final int value;
    private static final Map<Integer, QuestionVORole> INT2VALUE = new HashMap<Integer, QuestionVORole>();

    static {
        for (QuestionVORole enumValue : QuestionVORole.values()) {
            INT2VALUE.put(enumValue.toInt(), enumValue);
        }
    }

    QuestionVORole(int value) {
        this.value = value;
    }

    public final int toInt() {
        return value;
    }

    /**
     * For example, fromInt(5) returns SOLUTION; fromInt(8) or fromInt(-1) returns UNKNOWN.
     */
    public static QuestionVORole fromInt(int value) {
        if (INT2VALUE.containsKey(value)) {
            return INT2VALUE.get(value);
        }
        return UNKNOWN;
    }
}
