package com.bramenia.tutor.infra.api.base;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.bramenia.tutor.infra.network.domainretry.DomainRetryHandler;
import com.bramenia.tutor.infra.network.HttpClientManager;

import java.util.concurrent.ExecutionException;

/**
 * api请求客户端
 */
public class ApiClient {
    private AuthProvider authHandler;

    public ApiClient(AuthProvider authProvider) {
        this.authHandler = authProvider;
    }

    private void addAuth(Request<?> request) {
        if (authHandler == null) {
            applyToken(request, null);
        } else {
            applyToken(request, authHandler.getToken());
        }
    }

    private void applyToken(Request<?> request, String token) {
        HttpClientManager.addRequest(request, token);
    }

    /**
     * Post request.
     *
     * @param url the url
     * @param params the params
     * @param listener the listener
     * @return the request
     */
    protected ApiRequest post(String url, ApiParams params, ResultListener<ApiResponse> listener) {
        // 1 is Volley's Method.POST.
        return request(1, url, params, listener, false);
    }

    /**
     * 不要在UI线程调用此方法
     *
     * @param method the method
     * @param url the url
     * @param params the params
     * @return the response
     */
    protected ApiResponse requestSync(int method, String url, ApiParams params) {
        // future.get() blocks the calling thread, which is why this must not run on the UI thread.
        RequestFuture<ApiResponse> future = RequestFuture.newFuture();

        ApiRequest request = new ApiRequest(method, url, params, new ResponseCallback<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                handleResponse(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                future.onErrorResponse(error);
            }

            public void handleResponse(ApiResponse response) {
                future.onResponse(response);
            }
        });

        addAuth(request);

        // Interruption or a failed request returns null, so callers must check the result for
        // null.
        ApiResponse result = null;
        try {
            result = future.get();
        } catch (InterruptedException e) {

        } catch (ExecutionException e) {

        }

        return result;
    }

    /**
     * Request.
     *
     * @param method the method
     * @param url the url
     * @param params the params
     * @param listener the listener
     * @return the request
     */
    protected ApiRequest request(int method, String url, ApiParams params, ResultListener<ApiResponse> listener) {
        return request(method, url, params, listener, false);
    }

    /**
     * Request.
     *
     * @param method the method
     * @param url the url
     * @param params the params
     * @param listener the listener
     * @param shouldCache the should cache
     * @return the request
     */
    public ApiRequest request(int method, String url, ApiParams params, ResultListener<ApiResponse> listener,
            boolean shouldCache) {
        // Default timeout is 12000 ms, which matches ApiRequest's own default.
        return request(method, url, params, listener, shouldCache, 12000);
    }

    /**
     * Request.
     *
     * @param method the method
     * @param url the url
     * @param params the params
     * @param listener the listener
     * @param shouldCache the should cache
     * @param timeoutMs the timeout ms
     * @return the request
     */
    public ApiRequest request(int method, String url, ApiParams params, ResultListener<ApiResponse> listener,
            boolean shouldCache, int timeoutMs) {
        ApiResponseListener<ApiResponse> proxyListener = new ApiResponseListener<>(listener);
        ApiRequest request = new ApiRequest(method, url, params, proxyListener);
        // The request must be set before the response arrives, because the listener reads its URL
        // and cancel state.
        proxyListener.setRequest(request);
        request.setShouldCache(shouldCache);
        // A retry count of 0 means a single attempt; timeoutMs is the only wait.
        request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        addAuth(request);
        return request;
    }

    /**
     * 结果回调
     *
     * @param <T> the type parameter
     */
    public interface ResultListener<T> {
        /**
         * 请求成功
         *
         * @param t the response
         */
        void onSuccess2(Request<T> request, T t);

        /**
         * On failure.
         *
         * @param exception the exception
         */
        void onFailure(Request<T> request, NetApiException exception);
    }

    public static class ApiResponseListener<T> implements ResponseCallback<T> {
        private ResultListener<T> listener;
        private Request<T> request;

        ApiResponseListener(ResultListener<T> listener) {
            this.listener = listener;
        }

        public void setRequest(Request<T> request) {
            this.request = request;
        }

        @Override
        public void onResponse(T response) {
            // The host is reported before the cancel check, so canceled requests are reported as
            // well.
            DomainRetryHandler.reportDeprecatedHost(request.getUrl());
            if (listener != null && !isRequestCanceled()) {
                listener.onSuccess2(request, response);
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            NetApiException exception = new NetApiException(error);
            // Failures are reported to domain retry even when the request was canceled and the
            // listener is skipped.
            DomainRetryHandler.reportRequestFailure(request, exception, exception.code);
            if (listener != null && !isRequestCanceled()) {
                listener.onFailure(request, exception);
            }
        }

        private boolean isRequestCanceled() {
            return request != null && request.isCanceled();
        }
    }

}
