/*
 * A SpeakingEvent of type 7 holding a throwable, an OkHttp response and an HTTP code. ofFailure
 * stores them unchecked, so either reference may be null.
 */
package com.vallenix.tutor.live.speaking.connection;

import okhttp3.Response;

public class FailureEvent extends SpeakingEvent {

    private Throwable error;
    private Response response;
    private int httpCode;

    private FailureEvent(Throwable error, Response response, int httpCode) {
        super(7);
        this.error = error;
        this.response = response;
        this.httpCode = httpCode;
    }

    public static FailureEvent ofFailure(Throwable error, Response response, int httpCode) {
        return new FailureEvent(error, response, httpCode);
    }

    public Throwable getError() {
        return error;
    }

    public Response getResponse() {
        return response;
    }

    public int getHttpCode() {
        return httpCode;
    }
}
