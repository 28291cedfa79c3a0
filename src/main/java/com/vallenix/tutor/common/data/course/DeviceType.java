/*
 * Maps device kinds to an int code and a lowercase string name; toString returns that name and
 * fromString reverses it.
 */
package com.vallenix.tutor.common.data.course;

import android.text.TextUtils;

public enum DeviceType {
    UNKNOWN(0, "unknown"), MOBILE(1, "mobile"), PC(2, "pc");

    private int value;
    private String name;

    private DeviceType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public final String toString() {
        return name;
    }

    public final int toInt() {
        return value;
    }

    /**
     * A null or unmatched name falls back to UNKNOWN instead of throwing.
     */
    public static DeviceType fromString(String name) {
        for (DeviceType type : DeviceType.values()) {
            if (TextUtils.equals(name, type.name)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
