/*
 * Maps media device kinds to the wire integers 0, 1 and 2 and back. A static table built from
 * values() serves fromInt, and fromInt answers UNKNOWN for unmapped input such as -1.
 */
package com.vallenix.tutor.live.engine.lecture.common;

import java.util.HashMap;
import java.util.Map;

public enum MediaDeviceType {
    UNKNOWN(0),
    CAMERA(1),
    MICROPHONE(2);
    
    private static final Map<Integer, MediaDeviceType> INT2VALUE = new HashMap<>();
    private final int value;

    static {
        for (MediaDeviceType type : values()) {
            INT2VALUE.put(type.toInt(), type);
        }
    }

    private MediaDeviceType(int iVal) {
        this.value = iVal;
    }

    public int toInt() {
        return this.value;
    }

    public static MediaDeviceType fromInt(int value) {
        if (INT2VALUE.containsKey(value)) {
            return INT2VALUE.get(value);
        }
        return UNKNOWN;
    }
}
