/*
 * Lists server states with fixed integer codes 0 to 9. Once, when the enum loads, it builds a
 * lookup table from code to constant. fromInt decodes codes and isValid screens raw codes.
 */
package com.vallenix.tutor.live.engine;

import java.util.HashMap;
import java.util.Map;

public enum ServerStatus {

    kServerStatusNormal(0),
    kServerStatusUnknown(1),
    kServerStatusRestart(2),
    kServerStatusNotReady(3),
    kServerStatusKicked(4),
    kServerStatusLostHeartbeat(5),
    kServerStatusNoResponse(6),
    kServerStatusDNSError(7),
    kServerStatusAuthenticateFailed(8),
    kServerStatusAuthorizeFailed(9);

    private int value;

    ServerStatus(int value) {
        this.value = value;
    }

    public final int toInt() {
        return this.value;
    }

    /**
     * The static block below fills this from values(), so every constant can be found by its code.
     */
    private static Map<Integer,ServerStatus> INT2VALUE = new HashMap();

    static {
        ServerStatus[] statuses = values();
        int length = statuses.length;

        for(int i = 0; i < length; ++i) {
            ServerStatus status = statuses[i];
            INT2VALUE.put(Integer.valueOf(status.value), status);
        }
    }

    /**
     * Works on raw ints and rejects only Kicked (4), NoResponse (6) and DNSError (7). Any other
     * int passes, even one with no constant; for example, isValid(42) is true.
     */
    public static boolean isValid(int status) {
        return status != kServerStatusKicked.value && status != kServerStatusDNSError.value && status != kServerStatusNoResponse.value;
    }

    /**
     * Returns null for a code with no constant, such as 10 or -1, so callers must check the result
     * before using it.
     */
    public static ServerStatus fromInt(int value) {
        return INT2VALUE.get(Integer.valueOf(value));
    }
}
