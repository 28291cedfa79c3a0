/*
 * Numbers the ticket kinds new, live, replay and converting as 0 to 3, and decodes those codes
 * back through a map filled once when the enum loads.
 */
package com.vallenix.tutor.live.engine;

import java.util.HashMap;
import java.util.Map;

public enum TicketType {

    kTicketNew(0),
    kTicketLive(1),
    kTicketReplay(2),
    kTicketConverting(3);

    private int value;

    TicketType(int value) {
        this.value = value;
    }

    public final int toInt() {
        return this.value;
    }

    /**
     * Keys are the codes 0 to 3; the static block puts each constant in once.
     */
    private static Map<Integer,TicketType> INT2VALUE = new HashMap();

    static {
        TicketType[] types = values();
        int length = types.length;

        for(int i = 0; i < length; ++i) {
            TicketType type = types[i];
            INT2VALUE.put(Integer.valueOf(type.value), type);
        }
    }

    /**
     * Returns null for any other code; for example, fromInt(4) gives null.
     */
    public static TicketType fromInt(int value) {
        return INT2VALUE.get(Integer.valueOf(value));
    }
}
