/*
 * Answer-card states BEFORE, ONGOING and AFTER, each with an integer code; fromInt looks codes up
 * in a table built at class load.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import java.util.HashMap;
import java.util.Map;

public enum ExerciseStatus {
    /** 答题卡还未开始接答 */
    BEFORE(0),

    /** 答题卡答题进行中 */
    ONGOING(1),

    /** 答题卡答题已结束 */
    AFTER(2);

    private final int value;

    ExerciseStatus(int value) {
        this.value = value;
    }

    public final int toInt() {
        return value;
    }

    private static final Map<Integer, ExerciseStatus> INT2VALUE = new HashMap<>();
    static {
        for (ExerciseStatus e: ExerciseStatus.values()) {
            INT2VALUE.put(e.toInt(), e);
        }
    }
    public static ExerciseStatus fromInt(int v) {
        // An unknown code, such as 5, falls back to BEFORE rather than raising an error.
        return INT2VALUE.containsKey(v) ? INT2VALUE.get(v) : BEFORE;
    }
}
