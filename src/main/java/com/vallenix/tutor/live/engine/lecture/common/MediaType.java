/*
 * Converts media kinds to and from the integers 0, 1 and 2. fromInt reads a static table that is
 * filled from values() and returns UNKNOWN when the integer has no entry.
 */
package com.vallenix.tutor.live.engine.lecture.common;

import java.util.HashMap;
import java.util.Map;

public enum MediaType {
    UNKNOWN(0),
    VIDEO(1),
    AUDIO(2);
    
    private static final Map<Integer, MediaType> INT2VALUE = new HashMap<>();
    private final int value;

    static {
        for (MediaType type : values()) {
            INT2VALUE.put(type.toInt(), type);
        }
    }

    private MediaType(int iVal) {
        this.value = iVal;
    }

    public int toInt() {
        return this.value;
    }

    public static MediaType fromInt(int value) {
        if (INT2VALUE.containsKey(value)) {
            return INT2VALUE.get(value);
        }
        return UNKNOWN;
    }
}
