/*
 * Holds a room's signature and two cookies, written directly by createConfig in this package and
 * read through getters.
 */
package com.vallenix.tutor.live.engine.client;

import com.vallenix.tutor.live.common.data.BaseData;

public class RoomTicket extends BaseData {
    String signature;
    String persistentCookie;
    String sessionCookie;

    public String getSignature() {
        return signature;
    }

    public String getPersistentCookie() {
        return persistentCookie;
    }

    public String getSessionCookie() {
        return sessionCookie;
    }

}
