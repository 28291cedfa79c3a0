/*
 * Base event holding only an integer type code; subclasses pass fixed codes such as 3, 5, 6 and 7.
 */
package com.vallenix.tutor.live.speaking.connection;

public class SpeakingEvent {

    private int type;

    SpeakingEvent(int type) {
        this.type = type;
    }

    public static SpeakingEvent ofType(int type) {
        return new SpeakingEvent(type);
    }

    public int getType() {
        return type;
    }
}
