/*
 * A SpeakingEvent of type 3 wrapping one SpeakingWebSocket.StatusCode, created through ofStatus
 * since the constructor is private.
 */
package com.vallenix.tutor.live.speaking.connection;

import com.vallenix.tutor.live.speaking.SpeakingWebSocket;

public class StatusEvent extends SpeakingEvent {

    private SpeakingWebSocket.StatusCode code;

    private StatusEvent(SpeakingWebSocket.StatusCode code) {
        super(3);
        this.code = code;
    }

    public static StatusEvent ofStatus(SpeakingWebSocket.StatusCode code) {
        return new StatusEvent(code);
    }

    public SpeakingWebSocket.StatusCode getCode() {
        return code;
    }
}
