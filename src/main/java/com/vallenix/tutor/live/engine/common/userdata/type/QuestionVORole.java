/*
 * Converts question role codes 0 to 7 to enum constants and back, with each constant holding its
 * code and a map built at class load serving fromInt.
 */
package com.vallenix.tutor.live.engine.common.userdata.type;

import java.util.HashMap;
import java.util.Map;

public enum QuestionVORole {
    // | 0 | 未知 |
    UNKNOWN(0),
    // | 1 | 例题 |
    EXAMPLE(1),
    // | 2 | 变式题 |
    VARIANT(2),
    // | 3 | 纠错题 |
    INCORRECT(3),
    // | 4 | 练习题 |
    EXERCISE(4),
    // | 5 | 巩固题 |
    SOLUTION(5),
    // | 6 | 快递单 |
    EXPRESS(6),
    // | 7 | 报告题 |
    ONLY_SOLUTION(7);


    /**
     * Filled once in the static block below and only read afterwards.
     */
    private static final Map<Integer, QuestionVORole> INT2VALUE = new HashMap<>();

    static {
        QuestionVORole[] items = QuestionVORole.values();
        for (QuestionVORole v : items) {
            INT2VALUE.put(v.toInt(), v);
        }
    }

    private QuestionVORole(int v) {
        value = v;
    }

    private final int value;

    public int toInt() {
        return this.value;
    }

    /**
     * Codes outside the table, e.g. 8 or -1, return UNKNOWN rather than null.
     */
    static public QuestionVORole fromInt(int i) {
        if(INT2VALUE.containsKey(i)) {
            return INT2VALUE.get(i);
        }
        return QuestionVORole.UNKNOWN;
    }
}
