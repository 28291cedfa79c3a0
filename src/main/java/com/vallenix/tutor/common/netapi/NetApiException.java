/*
 * Volley error wrapper that gives each failure a statusCode: the HTTP status when a response
 * arrived, otherwise a local code chosen from the Volley error type. The wrapped error supplies
 * the cause, and its response body feeds toString and a lazily parsed, cached ApiExceptionData.
 */
package com.vallenix.tutor.common.netapi;

import android.text.TextUtils;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.helper.JsonHelper;

import java.io.UnsupportedEncodingException;

public final class NetApiException extends VolleyError
{
    private static final long serialVersionUID = -7427897454872730424L;

    public static class ApiExceptionData extends BaseData
    {
        public int businessStatus;
        public String message;
        public String nativeUrl;
    }

    public final int statusCode;
    public final VolleyError volleyError;
    private ApiExceptionData apiExceptionData;

    /**
     * Built from a message alone there is no network response, so getApiExceptionData returns null
     * and toString shows only the code.
     */
    public NetApiException(int statusCode, String msg)
    {
        super(msg);

        this.statusCode = statusCode;
        volleyError = new VolleyError(msg);
    }

    public NetApiException(VolleyError error)
    {
        // A null error still gets a message, and its statusCode falls through to 0.
        super(error == null ? "volley error null" : error.getMessage());

        volleyError = error;
        // A received response's status takes precedence over every type check below.
        if (error != null && error.networkResponse != null)
        {
            statusCode = error.networkResponse.statusCode;
        }
        else if (error instanceof TimeoutError)
        {
            statusCode = 900;
        }
        else if (error instanceof NoConnectionError)
        {
            // 这两种认证相关的异常认为对应的statusCode=401（未授权）
            if (TextUtils.equals(error.getMessage(), "java.io.IOException: No authentication challenges found")
                    || TextUtils.equals(error.getMessage(),
                            "java.io.IOException: Received authentication challenge is null"))
            {
                statusCode = 401;
            }
            else
            {
                // Volley's NoConnectionError extends NetworkError, so this check must come before
                // the NetworkError branch; otherwise these errors would get 902.
                statusCode = 901;
            }
        }
        else if (error instanceof NetworkError)
        {
            statusCode = 902;
        }
        else
        {
            // Reached for a null error or for any Volley error type not matched above.
            statusCode = 0;
        }
    }

    @Override
    public Throwable getCause()
    {
        // Reports the wrapped error's cause, because this exception is built without one of its
        // own.
        return volleyError != null ? volleyError.getCause() : super.getCause();
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("code : ");
        sb.append(statusCode);
        if (volleyError != null && volleyError.networkResponse != null)
        {
            sb.append("\nheader = ");
            sb.append(volleyError.networkResponse.headers);
            if (volleyError.networkResponse.data != null)
            {
                try
                {
                    sb.append("\ndata = ");
                    // The body is decoded as UTF-8, which Java always supports.
                    sb.append(new String(volleyError.networkResponse.data, "utf-8"));
                }
                catch (UnsupportedEncodingException e)
                {
                }
            }
        }
        return sb.toString();
    }

    public ApiExceptionData getApiExceptionData()
    {
        // Parses the body at most once per success; a parse failure leaves the field null, so a
        // later call tries again.
        if (apiExceptionData == null && volleyError != null && volleyError.networkResponse != null && volleyError.networkResponse.data != null)
        {
            try
            {
                apiExceptionData = JsonHelper.fromJson(
                        new String(volleyError.networkResponse.data, "utf-8"), ApiExceptionData.class);
            }
            catch (Exception e)
            {
            }
        }

        return apiExceptionData;
    }
}
