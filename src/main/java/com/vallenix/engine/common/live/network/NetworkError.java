/*
 * Describes why a network call failed, as one of four kinds: a custom alert, a transport failure
 * with its Throwable, a non-successful HTTP status with its error body, or a missing body. Each
 * factory sets only the fields its kind needs, and getErrorMsg builds the message from those
 * fields according to the kind. Only customAlertError is public; the other factories are
 * package-private and are called by NetworkCallback.
 */
package com.vallenix.engine.common.live.network;

import android.util.Log;

import okhttp3.ResponseBody;

public final class NetworkError
{
    public static NetworkError customAlertError(String alert)
    {
        return new NetworkError(alert);
    }
    /**
     * 调用接口的时候异常
     */
    static NetworkError responseFailError(Throwable t)
    {
        return new NetworkError(t);
    }

    /**
     * http status code异常
     */
    static NetworkError responseCodeError(int responseCode, ResponseBody errorBody)
    {
        return new NetworkError(responseCode, errorBody);
    }

    /**
     * 转换对象异常
     */
    static NetworkError convertTypeError()
    {
        return new NetworkError();
    }

    public enum ApiErrorType
    {
        CUSTOM_ALERT,
        RESPONSE_FAIL,
        RESPONSE_CODE,
        CONVERT_TYPE,
    }

    private final ApiErrorType errorType;
    private ResponseBody errorBody;
    private int responseCode;
    private Throwable throwable;
    private String alert;

    /**
     * This is set to CUSTOM_ALERT. As a result getErrorMsg returns the alert text
     * as it is.
     */
    private NetworkError(String alert)
    {
        this.alert = alert;
        errorType = ApiErrorType.CUSTOM_ALERT;
    }

    private NetworkError(Throwable t)
    {
        this.throwable = t;
        errorType = ApiErrorType.RESPONSE_FAIL;
    }

    private NetworkError(int responseCode, ResponseBody errorBody)
    {
        this.responseCode = responseCode;
        this.errorBody = errorBody;
        errorType = ApiErrorType.RESPONSE_CODE;
    }

    private NetworkError()
    {
        errorType = ApiErrorType.CONVERT_TYPE;
    }

    public String getErrorMsg()
    {
        String result = "";

        switch (errorType) {
            case RESPONSE_FAIL:
                result = String.valueOf(throwable);
                break;
            case RESPONSE_CODE:
                // For example, status 404 gives "404:" followed by the error body formatted with
                // %s, which calls its toString.
                result = String.format("%d:%s", responseCode, errorBody);
                break;
            case CONVERT_TYPE:
                result = String.format("%s:%s", "parseResultFail", alert);
                break;
            case CUSTOM_ALERT:
                result = alert;
                break;
        }

        return result;
    }

    /**
     * Stays 0 unless the error was built from an HTTP status code.
     */
    public int getResponseCode()
    {
        return responseCode;
    }

    public ApiErrorType getErrorType()
    {
        return errorType;
    }

    /**
     * Only a RESPONSE_FAIL error holds a Throwable; for the other kinds it is null, and
     * Log.getStackTraceString returns an empty string for null.
     */
    public String getStackTraceString()
    {
        return Log.getStackTraceString(throwable);
    }
}
