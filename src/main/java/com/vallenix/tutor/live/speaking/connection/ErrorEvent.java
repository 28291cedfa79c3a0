/*
 * A SpeakingEvent of type 6 carrying an error code and a message; it is built only through
 * ofError, since the constructor is private.
 */
package com.vallenix.tutor.live.speaking.connection;

public class ErrorEvent extends SpeakingEvent {

    private int code;
    private String message;

    private ErrorEvent(int code, String message) {
        super(6);
        this.code = code;
        this.message = message;
    }

    public static ErrorEvent ofError(int code, String message) {
        return new ErrorEvent(code, message);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
