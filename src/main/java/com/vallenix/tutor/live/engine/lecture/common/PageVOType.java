/*
 * Converts page kinds to and from integer codes through a table built once at class load; a code
 * with no constant, such as 7, decodes to UNKNOWN.
 */
package com.vallenix.tutor.live.engine.lecture.common;

import java.util.HashMap;
import java.util.Map;

/**
 * This is the page's type for user
 */
public enum PageVOType {
    /**
     * unknown type
     */
    UNKNOWN(0),

    /**
     * blank page
     */
    BLANK(1),

    /**
     * image
     */
    IMAGE(2),

    /**
     * pdf
     */
    PDF(3);

    private final int value;

    PageVOType(int value) {
        this.value = value;
    }

    public final int toInt() {
        return value;
    }

    /**
     * Filled in the static block only after every constant exists, because enum constants are
     * built before static fields.
     */
    private static final Map<Integer, PageVOType> INT2VALUE = new HashMap<>();
    static {
        for (PageVOType e: PageVOType.values()) {
            INT2VALUE.put(e.toInt(), e);
        }
    }
    public static PageVOType fromInt(int v) {
        return INT2VALUE.containsKey(v) ? INT2VALUE.get(v) : UNKNOWN;
    }
}
