/*
 * Enum whose constants carry fixed integer codes, with a lookup table filled once from all
 * constants in the static block.
 */
package com.vallenix.engine.client.executor;

import java.util.HashMap;
import java.util.Map;

/**
 * Network types mapped to integer values.
 * Unmapped values resolve to UNKNOWN.
 */
public enum NetworkType {
    UNKNOWN(0),
    WIFI(1),
    NET2G(2),
    NET3G(3),
    NET4G(4),
    Ethernet(5);

    private static final Map<Integer, NetworkType> INT2VALUE = new HashMap<Integer, NetworkType>();

    static {
        for (NetworkType type : NetworkType.values()) {
            INT2VALUE.put(type.toInt(), type);
        }
    }

    private final int value;
    NetworkType(int value) { this.value = value; }
    public int toInt() { return this.value; }
    /**
     * Lookup by code: fromInt(4) gives NET4G, and fromInt(9), absent from the table, gives
     * UNKNOWN.
     */
    public static NetworkType fromInt(int val) {
        NetworkType type = INT2VALUE.get(val);
        return type == null ? NetworkType.UNKNOWN : type;
    }
}
