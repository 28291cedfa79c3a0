/*
 * Volley request that takes its URL query, body and content type from an ApiParams and turns raw
 * response bytes into an ApiResponse. parseNetworkResponse runs on Volley's worker thread. It
 * decodes the body with the header charset, logs it, parses the JSON and, for uncached requests,
 * syncs server time. deliverResponse then passes the result to the ResponseCallback. Errors go
 * through parseNetworkError, which only logs them. getUrl rebuilds the URL from the params on
 * every call, so logging, error reports and retries all see the full query string.
 */
package com.bramenia.tutor.infra.api.base;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.zensazo.android.common.app.env.Logger2;
import com.bramenia.tutor.infra.network.NetworkLogger;
import com.bramenia.tutor.infra.network.UserAgentBuilder;

import java.io.UnsupportedEncodingException;

/**
 * volley请求封装
 *
 **/
public class ApiRequest extends Request<ApiResponse> {
    private final ApiParams params;
    private final ResponseCallback<ApiResponse> listener;

    public ApiRequest(int method, String url, ApiParams params, ResponseCallback<ApiResponse> listener) {
        super(method, url, listener);
        this.listener = listener;
        this.params = params;
        setShouldCache(false);
        // The defaults are no caching, a 12-second timeout and no retries; ApiClient.request sets
        // both again after construction.
        setRetryPolicy(new DefaultRetryPolicy(12 * 1000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @Override
    protected void deliverResponse(ApiResponse response) {
        deliverResult(response);
    }

    @Override
    protected Response<ApiResponse> parseNetworkResponse(NetworkResponse response) {
        try {
            // parseCharset falls back to Volley's default charset when the Content-Type header
            // names none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            logResponse(response, json);
            ApiResponse apiResponse = ApiResponse.parse(response, json);
            // The original bytes are kept next to the parsed JSON element.
            apiResponse.rawData = response.data;

            // 不缓存的请求才校时
            if (!shouldCache()) {
                boolean isGet = getMethod() == Method.GET;
                // Uses super.getUrl, the base URL without the generated query string, together
                // with the server's Date header and the measured network time.
                NetTimeSync.syncServerTime(super.getUrl(),
                        isGet, response.headers.get("Date"), response.networkTimeMs);
            }
            // Any failure while decoding or parsing, including a JSON error, becomes a ParseError
            // and reaches the callback's onErrorResponse.
            return Response.success(apiResponse, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        logError(volleyError);
        // Returns the error unchanged; this override only adds logging.
        return volleyError;
    }

    private void logResponse(NetworkResponse response, String rawResponse) {
        String url = getUrl();
        Logger2.debug(this, "response url : " + url + "\n" + " method : " + getMethod() + "\n result : " + rawResponse);

        // 打印原始请求网络结果
        if (!UserAgentBuilder.WebViewFlag.getEnabled()) {
            return;
        }

        // The raw response log is written only when the WebView flag is on; the debug line above
        // is always written.
        NetworkLogger.logResponse(url, response.statusCode, response.headers.toString(), rawResponse);
    }

    private void logError(VolleyError error) {
        // 打印请求错误log
        if (!UserAgentBuilder.WebViewFlag.getEnabled()) {
            return;
        }

        NetworkResponse networkResponse = error.networkResponse;
        NetApiException networkException = new NetApiException(error);

        if (networkResponse!=null) {
            NetworkLogger.logError(getUrl(), networkException.code, networkResponse.headers.toString(), error.getClass().getName());
        }else {
            NetworkLogger.logError(getUrl(), networkException.code, null, error.getClass().getName());
        }
    }

    protected void deliverResult(ApiResponse response) {
        listener.onResponse(response);
    }

    @Override
    public String getUrl() {
        // Example: base "/a", common query "v=1" and a FormParams body "x=2" sent as GET give
        // "/a?v=1&x=2"; for POST the body query is not appended. Each call collects the params
        // again, so the timestamp can differ between calls.
        StringBuilder sbUrl = new StringBuilder(super.getUrl());
        String queryString = params.buildQueryString();
        if (!TextUtils.isEmpty(queryString)) {
            sbUrl.append("?");
            sbUrl.append(queryString);
        }
        String bodyQuery = null;
        int method = getMethod();
        if (method == Method.GET || method == Method.DELETE) {
            bodyQuery = params.getBodyQuery();
        }
        if (!TextUtils.isEmpty(bodyQuery)) {
            // "?" is used only when no query string came before.
            sbUrl.append(TextUtils.isEmpty(queryString) ? "?" : "&");
            sbUrl.append(bodyQuery);
        }
        return sbUrl.toString();
    }

    @Override
    protected String getParamsEncoding() {
        return params.getEncoding();
    }

    @Override
    public String getBodyContentType() {
        return params.getContentType();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return params.getBody();
    }
}
