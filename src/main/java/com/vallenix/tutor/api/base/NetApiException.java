/*
 * Wraps a failed network call in one exception that carries a numeric status code. The code is
 * copied from an HTTP response, derived from the kind of Volley error, fixed for a plain message,
 * or taken from an ApiError2. No constructor sets both volleyError and apiError. getCause,
 * toString and getApiExceptionData each look at volleyError first and fall back to apiError.
 * getApiExceptionData parses the error body only on demand and keeps the result in
 * apiExceptionData for later calls.
 */
package com.vallenix.tutor.api.base;

import android.text.TextUtils;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.vallenix.tutor.common.model.BaseData;
import com.vallenix.tutor.support.network.retrofit.ApiError2;
import com.bramenia.android.common.helper.GsonHelper;

import java.io.UnsupportedEncodingException;

public final class NetApiException extends VolleyError
{
    private static final long serialVersionUID = -7427897454872730424L;
    /**
     * Filled by getApiExceptionData. Null means nothing has been parsed yet or parsing gave
     * nothing, so a later call tries again.
     */
    private ApiExceptionData apiExceptionData;
    /**
     * Holds the HTTP status when a response exists. Otherwise the constructor picks a code: 900,
     * 901, 902 or 0 by Volley error type, 401 for the two authentication-challenge messages, and
     * 903 for a plain message.
     */
    public final int statusCode;
    public final VolleyError volleyError;
    public final ApiError2 apiError;

    public NetApiException()
    {
        super("volley error null");
        this.volleyError = null;
        this.statusCode = 0;
        this.apiError = null;
    }

    public NetApiException(final VolleyError volleyError)
    {
        super(volleyError == null ? "volley error null" : volleyError.getMessage());
        this.volleyError = volleyError;

        // A real HTTP response wins over the error type, so a TimeoutError that still carries a
        // networkResponse reports that response's status instead of 900.
        if (volleyError != null && volleyError.networkResponse != null)
        {
            this.statusCode = volleyError.networkResponse.statusCode;
        }
        else
        {
            if (volleyError instanceof TimeoutError)
            {
                this.statusCode = 900;
            }
            else if (volleyError instanceof NoConnectionError)
            {
                // Only these two exact IOException texts map to 401, so such a connection failure
                // is reported like an unauthorized response. Any other NoConnectionError message
                // gives 901.
                if (TextUtils.equals(volleyError.getMessage(), "java.io.IOException: No authentication challenges found") || TextUtils.equals(volleyError.getMessage(), "java.io.IOException: Received authentication challenge is null"))
                {
                    this.statusCode = 401;
                }
                else
                {
                    this.statusCode = 901;
                }
            }
            else if (volleyError instanceof NetworkError)
            {
                this.statusCode = 902;
            }
            else
            {
                // Also reached when volleyError is null, because instanceof is false for null.
                this.statusCode = 0;
            }
        }

        this.apiError = null;
    }

    public NetApiException(final String message)
    {
        super(message);
        this.statusCode = 903;
        // A VolleyError is built from the message so that getCause and toString take the
        // volleyError branch. It has no networkResponse, so toString prints only the code.
        this.volleyError = new VolleyError(message);
        this.apiError = null;
    }

    public NetApiException(final ApiError2 apiError)
    {
        // apiError must not be null here, because its message is read before any check.
        super(apiError.getErrorMessage());
        this.statusCode = apiError.statusCode;
        this.volleyError = null;
        this.apiError = apiError;
    }

    @Override
    public final Throwable getCause()
    {
        // Returns the wrapped error's own cause rather than the wrapped error, so callers see the
        // underlying exception.
        if (this.volleyError != null)
        {
            return this.volleyError.getCause();
        }
        else if (this.apiError != null)
        {
            return this.apiError.throwable;
        }
        else
        {
            return super.getCause();
        }
    }

    @Override
    public final String toString()
    {
        // For a 404 with a body, the text is "code : 404" followed by a header line and a data
        // line. Without a response or error data, only the code line appears.
        final StringBuilder sb = new StringBuilder("code : ");
        sb.append(this.statusCode);
        if (this.volleyError != null && this.volleyError.networkResponse != null)
        {
            sb.append("\nheader = ");
            sb.append(this.volleyError.networkResponse.headers);

            if (this.volleyError.networkResponse.data != null)
            {
                try
                {
                    sb.append("\ndata = ");
                    sb.append(new String(this.volleyError.networkResponse.data, "utf-8"));
                }
                catch (final UnsupportedEncodingException e)
                {
                    // ignore
                }
            }
        }
        else if (this.apiError != null && this.apiError.getErrorData() != null)
        {
            sb.append("\ndata = ");
            sb.append(this.apiError.getErrorData().toString());
        }
        return sb.toString();
    }

    public final ApiExceptionData getApiExceptionData()
    {
        if (this.apiExceptionData == null)
        {
            // The raw response body wins over apiError data. A body that fails to parse is
            // swallowed and leaves the field null.
            if (this.volleyError != null && this.volleyError.networkResponse != null && this.volleyError.networkResponse.data != null)
            {
                try
                {
                    apiExceptionData = GsonHelper.fromJson(new String(this.volleyError.networkResponse.data, "utf-8"), ApiExceptionData.class);
                }
                catch (final Exception e)
                {
                    // ignore
                }
            }
            else if (this.apiError != null && this.apiError.getErrorData() != null)
            {
                this.apiExceptionData = this.apiError.getErrorData().toApiExceptionData();
            }
        }

        return this.apiExceptionData;
    }

    /**
     * Fields read from the JSON error body or converted from ApiError2 error data.
     */
    public static class ApiExceptionData extends BaseData
    {
        public String nativeUrl;
        public String message;
        public int businessStatus;
    }
}
