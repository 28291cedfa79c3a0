/*
 * Wraps a failed API call in one exception whose type records how it failed. Each static factory
 * picks a private constructor, and each constructor sets errorType and fills only the fields for
 * that case. describe and toString then format a message from those fields. RetryCallback builds
 * these errors from Retrofit responses and failures.
 */
package com.vallenix.tutor.live.network;

import android.util.Log;

import okhttp3.ResponseBody;

/**
 * Nothing is passed to the Exception superclass, so getMessage and getCause return null; read the
 * text through describe instead.
 */
public final class ApiError extends Exception {
    public static ApiError ofMessage(String message) {
        return new ApiError(message);
    }

    public static ApiError ofCause(Throwable cause) {
        return new ApiError(cause);
    }

    public static ApiError ofResponse(int statusCode, ResponseBody responseBody) {
        return new ApiError(statusCode, responseBody);
    }

    /**
     * Used when a successful response has no body; message stays null, so describe gives
     * "parseResultFail:null".
     */
    public static ApiError ofParseFailure() {
        return new ApiError();
    }

    public enum ApiErrorType {
        CUSTOM_ALERT,
        RESPONSE_FAIL,
        RESPONSE_CODE,
        CONVERT_TYPE,
    }

    private String message;
    private Throwable failure;
    private int statusCode;
    private ResponseBody responseBody;
    private final ApiErrorType errorType;

    private ApiError(String message) {
        this.message = message;
        errorType = ApiErrorType.CONVERT_TYPE;
    }

    private ApiError(Throwable cause) {
        this.failure = cause;
        errorType = ApiErrorType.RESPONSE_FAIL;
    }

    private ApiError(int statusCode, ResponseBody responseBody) {
        this.statusCode = statusCode;
        this.responseBody = responseBody;
        errorType = ApiErrorType.RESPONSE_CODE;
    }

    private ApiError() {
        errorType = ApiErrorType.CONVERT_TYPE;
    }

    public String describe() {
        String result = "";
        switch (errorType) {
            case CONVERT_TYPE:
                result = String.format("%s:%s", "parseResultFail", this.message);
                break;
            case CUSTOM_ALERT:
                result = this.message;
                break;
            case RESPONSE_CODE:
                // For example, status 404 gives "404:" followed by the body object's string form.
                result = String.format("%d:%s", statusCode, responseBody);
                break;
            case RESPONSE_FAIL:
                result = String.valueOf(failure);
                break;
        }
        return result;
    }

    /**
     * Zero unless the error came from ofResponse.
     */
    public int getStatusCode() {
        return statusCode;
    }

    public ApiErrorType getErrorType() {
        return this.errorType;
    }

    /**
     * Only ofCause sets failure; for other errors this passes null, which Log.getStackTraceString
     * turns into an empty string.
     */
    public String getStackTraceText() {
        return Log.getStackTraceString(failure);
    }

    @Override
    public String toString() {
        // Prints the enum constant's position, so CONVERT_TYPE prints 3, and reordering the
        // constants changes this text.
        return "errorMsg:" + describe() + ",errorType:" + errorType.ordinal();
    }
}
