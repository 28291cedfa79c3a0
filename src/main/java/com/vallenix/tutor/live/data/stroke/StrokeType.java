/*
 * Maps each stroke kind to a fixed integer and back.
 */
package com.vallenix.tutor.live.data.stroke;

import java.util.HashMap;
import java.util.Map;

public enum StrokeType {
    UNKNOWN(0),
    PEN(1),
    ERASER(2),
    CLEAR_SCREEN(3),
    UNDO(4),
    REDO(5),
    ERASE_STROKE(6),
    LASSO(7),
    SHAPE(8),
    EDIT_SHAPE(9);
    private final int value;

    StrokeType(int value) {
        this.value = value;
    }

    public int toInt() {
        return this.value;
    }

    private static final Map<Integer, StrokeType> INT2VALUE = new HashMap<>();
    static {
        for (StrokeType one : values()) {
            INT2VALUE.put(one.toInt(), one);
        }
    }

    /**
     * Returns null for an integer with no entry, such as 10, so callers must check.
     * PEN_TYPE.fromInt falls back to a default instead.
     */
    public static StrokeType fromInt(int value) {
        return INT2VALUE.get(value);
    }
}
