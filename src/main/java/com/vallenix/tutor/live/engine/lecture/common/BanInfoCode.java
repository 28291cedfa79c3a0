/*
 * Maps the wire integers 0, 1 and 2 to ban-state constants and back. fromInt uses a lookup table
 * filled once from values(), and it returns UNKNOWN for any integer outside the table, such as 5.
 */
package com.vallenix.tutor.live.engine.lecture.common;

import java.util.HashMap;
import java.util.Map;

public enum BanInfoCode {
    UNKNOWN(0),
    BAN(1),
    UNBAN(2);

    private static final Map<Integer, BanInfoCode> INT2VALUE = new HashMap<>();
    private final int value;

    static {
        for (BanInfoCode code : values()) {
            INT2VALUE.put(code.toInt(), code);
        }
    }

    private BanInfoCode(int iVal) {
        this.value = iVal;
    }

    public static BanInfoCode fromInt(int value) {
        if (INT2VALUE.containsKey(value)) {
            return INT2VALUE.get(value);
        }
        return UNKNOWN;
    }

    public int toInt() {
        return this.value;
    }
}
