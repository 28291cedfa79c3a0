/*
 * Maps stroke operation kinds to integer codes and back, using a lookup table built once when the
 * enum loads.
 */
package com.vallenix.tutor.live.engine.lecture.common;

import java.util.HashMap;
import java.util.Map;

public enum StrokeVOType {
    UNKNOWN(0),
    PEN(1),
    ERASER(2),
    CLEAR_SCREEN(3),
    UNDO(4),
    REDO(5);

    private static final Map<Integer, StrokeVOType> INT2VALUE;
    private final int value;

    static {
        // Filled from values(), so every constant can be found by its code.
        INT2VALUE = new HashMap();
        for (StrokeVOType strokeVOType : values()) {
            INT2VALUE.put(Integer.valueOf(strokeVOType.toInt()), strokeVOType);
        }
    }

    private StrokeVOType(int type) {
        this.value = type;
    }

    public final int toInt() {
        return this.value;
    }

    public static StrokeVOType fromInt(int type) {
        // A code with no constant, such as 9 or -1, gives UNKNOWN rather than null.
        return INT2VALUE.containsKey(Integer.valueOf(type)) ? INT2VALUE.get(Integer.valueOf(type)) : UNKNOWN;
    }
}
