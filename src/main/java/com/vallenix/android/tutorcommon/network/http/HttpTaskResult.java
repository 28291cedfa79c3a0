/*
 * Carries either a value or the exception of one finished call; success tells which of the two
 * fields was set.
 */
package com.vallenix.android.tutorcommon.network.http;

/**
 * The outcome of one api call: its result, or the exception that ended it.
 */
public class HttpTaskResult<T> {

    /**
     * Set only by the constructor chosen, so success can be true while result is still null.
     */
    public final boolean success;
    public final T result;
    public final Exception exception;

    public HttpTaskResult(T result) {
        this.success = true;
        this.result = result;
        this.exception = null;
    }

    public HttpTaskResult(Exception exception) {
        this.success = false;
        this.result = null;
        this.exception = exception;
    }
}
