/*
 * Carries the HTTP status code of a failed response so handlers can branch on it; the one-argument
 * constructor builds the message "http status <code>", for example "http status 404".
 */
package com.vallenix.android.common.exception;

/**
 * The server answered with a status other than 2xx.
 */
public class HttpStatusException extends ApiException {

    private static final long serialVersionUID = 7290535153973877283L;

    private final int statusCode;

    public HttpStatusException(int statusCode) {
        super("http status " + statusCode);
        this.statusCode = statusCode;
    }

    public HttpStatusException(int statusCode, String detailMessage) {
        super(detailMessage);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
