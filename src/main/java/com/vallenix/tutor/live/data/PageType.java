/*
 * Numbers page kinds with fixed integer codes, and decodes codes back through a lookup table
 * filled once when the enum loads.
 */
package com.vallenix.tutor.live.data;

import java.util.HashMap;
import java.util.Map;

public enum PageType {
    UNKNOWN(0),
    BLANK(1),
    IMAGE(2),
    PDF(3),
    H5(4);

    private static final Map<Integer, PageType> INT2VALUE = new HashMap<>();
    static {
        for (PageType type : PageType.values()) {
            INT2VALUE.put(type.toInt(), type);
        }
    }

    private final int value;

    private PageType(int value) {
        this.value = value;
    }

    public int toInt() {
        return value;
    }

    /**
     * Codes without an entry decode to UNKNOWN instead of failing: fromInt(3) gives PDF, and
     * fromInt(9) gives UNKNOWN.
     */
    public static PageType fromInt(int value) {
        if (INT2VALUE.containsKey(value)) {
            return INT2VALUE.get(value);
        }

        return UNKNOWN;
    }
}
