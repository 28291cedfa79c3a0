/*
 * A single error type for failed API calls. It wraps either a Volley error or an ApiError2 and
 * reduces it to an integer code. The Volley constructor takes the HTTP status when a response
 * exists and otherwise maps timeout, no-connection and network errors to fixed codes; the other
 * constructors use the code they are given. getApiExceptionData parses the server's error body
 * from whichever source is present, on first use, and caches it. hasNativeUrl and toString read
 * from the same sources.
 */
package com.bramenia.tutor.infra.api.base;

import android.text.TextUtils;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.vallenix.tutor.common.model.BaseData;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.tutor.infra.api.retrofit.ApiError2;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

/**
 * 该异常包装由于网络、服务器异常引起的业务逻辑失败，需要参照com.android.volley.VolleyError定义
 *
 **/
public class NetApiException extends VolleyError {

    /**
     * 服务端返回的错误数据
     */
    public static class ApiExceptionData extends BaseData {
        /**
         * These fields are filled by Gson from the error body JSON, matched by key name, or by
         * ApiError2's conversion.
         */
        public int businessStatus;
        public String nativeUrl;
        public String errorType;
        public String message;
    }

    private static final long serialVersionUID = -7427897454872730424L;

    /**
     * Null when the exception is built from an ApiError2 or with the no-arg constructor. The
     * code-and-message constructor fills it with a new VolleyError that has no response.
     */
    private final VolleyError volleyError;

    public final ApiError2 apiError;

    public final int code;

    /**
     * Cache for getApiExceptionData. It stays null until a parse succeeds, so each call retries
     * while parsing yields null.
     */
    private ApiExceptionData exceptionData;

    @Override
    public Throwable getCause() {
        // The cause comes from the wrapped Volley error first, then from ApiError2's throwable,
        // then from this exception's own cause.
        if (volleyError != null) {
            return volleyError.getCause();
        } else {
            if (apiError != null) {
                return apiError.getThrowable();
            } else {
                return super.getCause();
            }
        }
    }


    public NetApiException() {
        super("volley error null");
        this.volleyError = null;
        this.code = 0;
        this.apiError = null;
    }

    public NetApiException(VolleyError volleyError) {
        super(volleyError == null ? "volley error null" : volleyError.getMessage());
        this.volleyError = volleyError;
        // A server reply always decides the code. For example, any error that carries a response
        // with status 500 gets 500, whatever its error class.
        if (volleyError != null && volleyError.networkResponse != null) {
            this.code = volleyError.networkResponse.statusCode;
        } else if (volleyError instanceof TimeoutError) {
            this.code = 900;
        } else if (volleyError instanceof NoConnectionError) {
            if (TextUtils.equals(volleyError.getMessage(), "java.io.IOException: No authentication challenges found")
                    || TextUtils.equals(volleyError.getMessage(),
                            "java.io.IOException: Received authentication challenge is null")) {
                // These two IOException messages on a NoConnectionError are treated as an
                // authentication failure, so callbacks that check for 401 send the user to login.
                this.code = 401;
            } else {
                this.code = 901;
            }

        } else if (volleyError instanceof NetworkError) {
            this.code = 902;
        } else {
            // A null error, or any other subtype without a response, gets 0.
            this.code = 0;
        }
        this.apiError = null;
    }

    public NetApiException(int code, String message) {
        super(message);
        this.code = code;
        // This VolleyError has no networkResponse, so toString and getApiExceptionData find no
        // body for these exceptions.
        this.volleyError = new VolleyError(message);
        this.apiError = null;
    }

    public NetApiException(ApiError2 apiError) {
        super(apiError.getMessage());
        this.code = apiError.getResponseCode();
        this.volleyError = null;
        this.apiError = apiError;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("code : ");
        sb.append(this.code);
        // Example output: "code : 500", then a header line and, when body bytes exist, a data line
        // holding the body decoded as UTF-8.
        if (this.volleyError != null && this.volleyError.networkResponse != null) {
            sb.append("\nheader = ");
            sb.append(this.volleyError.networkResponse.headers);
            if (this.volleyError.networkResponse.data != null) {
                try {
                    sb.append("\ndata = ");
                    sb.append(new String(this.volleyError.networkResponse.data, StandardCharsets.UTF_8));
                } catch (Exception ex) {
                    // ignored
                }
            }
        } else if (this.apiError != null && this.apiError.getErrorData() != null) {
            sb.append("\ndata = ");
            sb.append(this.apiError.getErrorData().toString());
        }

        return sb.toString();
    }

    public ApiExceptionData getApiExceptionData() {
        if (exceptionData == null) {
            // The Volley path parses the response bytes as UTF-8. A parse failure is swallowed,
            // and null is returned.
            if (this.volleyError != null && this.volleyError.networkResponse != null
                    && this.volleyError.networkResponse.data != null) {
                try {
                    exceptionData = GsonHelper.fromJson3(
                            new String(this.volleyError.networkResponse.data, StandardCharsets.UTF_8),
                            ApiExceptionData.class);
                } catch (Exception ex) {
                    // ignored
                }
            } else if (this.apiError != null && this.apiError.getErrorData() != null) {
                exceptionData = this.apiError.getErrorData().toApiExceptionData();
            }
        }
        return exceptionData;
    }

    public static boolean hasNativeUrl(NetApiException exception) {
        if (exception != null) {
            // getApiExceptionData is called twice; the second call returns the cached value when
            // the first parse succeeded.
            return exception.getApiExceptionData() != null
                    && !TextUtils.isEmpty(exception.getApiExceptionData().nativeUrl);
        }

        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof NetApiException)) {
            return false;
        }

        NetApiException that = (NetApiException) obj;
        // exceptionData is part of both equality and the hash, so calling getApiExceptionData can
        // change either.
        return code == that.code && Objects.equals(volleyError, that.volleyError)
                && Objects.equals(apiError, that.apiError) && Objects.equals(exceptionData, that.exceptionData);
    }

    @Override
    public int hashCode() {
        return Objects.hash(volleyError, apiError, code, exceptionData);
    }
}
