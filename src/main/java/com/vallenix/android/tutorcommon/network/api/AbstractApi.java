/*
 * Runs one server api call from start to finish. syncCall returns a cached result when there is
 * one. Otherwise it builds the request through the subclass's HttpTask, lets onPreProcess adjust
 * it, executes it on a shared HttpClient, rejects non-2xx statuses and decodes the body. call runs
 * syncCall on a shared thread pool, posts the outcome to the main looper, and keeps the api
 * registered with the activity's request manager meanwhile. cancel can be called from any thread;
 * a cancelled call still gets onFinish but neither onSuccess nor onFailed.
 */
package com.vallenix.android.tutorcommon.network.api;

import android.os.Handler;
import android.os.Looper;

import com.vallenix.android.tutorcommon.FbRuntime;
import com.vallenix.android.tutorcommon.activity.FbActivity;
import com.vallenix.android.tutorcommon.api.IExternalApi;
import com.vallenix.android.tutorcommon.exception.ApiException;
import com.vallenix.android.tutorcommon.exception.DecodeResponseException;
import com.vallenix.android.tutorcommon.exception.FbIOException;
import com.vallenix.android.tutorcommon.exception.HttpStatusException;
import com.vallenix.android.tutorcommon.exception.RequestAbortedException;
import com.vallenix.android.tutorcommon.network.api.callback.ApiCallback;
import com.vallenix.android.tutorcommon.network.form.IForm;
import com.vallenix.android.tutorcommon.network.http.HttpDeleteTask;
import com.vallenix.android.tutorcommon.network.http.HttpGetTask;
import com.vallenix.android.tutorcommon.network.http.HttpHeadTask;
import com.vallenix.android.tutorcommon.network.http.HttpPostTask;
import com.vallenix.android.tutorcommon.network.http.HttpPutTask;
import com.vallenix.android.tutorcommon.network.http.HttpTask;
import com.vallenix.android.tutorcommon.network.http.HttpTaskResult;
import com.vallenix.android.tutorcommon.util.HttpUtils;
import com.vallenix.android.tutorcommon.util.L;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One call of a server api: builds the request from the url and the form, runs it, checks the
 * status and decodes the response. syncCall runs it on the calling thread; call runs it on a
 * worker thread and reports to the callback on the main thread.
 */
public abstract class AbstractApi<Form extends IForm, Result> implements IServerApi<Result> {

    /**
     * Cached pool: a worker is created when none is idle and reused afterwards, so concurrent
     * calls never queue behind each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Both clients are built lazily under the class lock and shared by every api instance.
     */
    private static HttpClient httpClient;
    private static HttpClient externalHttpClient;

    protected final String url;
    protected final Form form;
    protected ApiCallback<Result> callback;

    /**
     * Volatile because cancel is usually called on the main thread while syncCall runs on a
     * worker.
     */
    private volatile boolean cancelled;
    /**
     * Set only while execute runs, so cancel aborts just the request on the wire.
     */
    private volatile HttpUriRequest currentRequest;

    protected AbstractApi(String url, Form form) {
        this(url, form, null);
    }

    protected AbstractApi(String url, Form form, ApiCallback<Result> callback) {
        this.url = url;
        this.form = form;
        this.callback = callback;
    }

    /**
     * The shared client; requests of external apis go out without the app's cookies.
     */
    protected static synchronized HttpClient getHttpClient(boolean external) {
        if (external) {
            if (externalHttpClient == null) {
                // Cookie management is off, so cookies are neither stored from nor sent to outside
                // hosts.
                externalHttpClient = HttpClients.custom().disableCookieManagement().build();
            }
            return externalHttpClient;
        }
        if (httpClient == null) {
            // Uses the cookie store from HttpUtils, so every non-external api shares the same
            // session cookies.
            httpClient = HttpClients.custom().setDefaultCookieStore(HttpUtils.getCookieStore()).build();
        }
        return httpClient;
    }

    public String getUrl() {
        return url;
    }

    public Form getForm() {
        return form;
    }

    public void setCallback(ApiCallback<Result> callback) {
        this.callback = callback;
    }

    public ApiCallback<Result> getCallback() {
        return callback;
    }

    protected String apiName() {
        return getClass().getSimpleName();
    }

    /**
     * The task that makes the request for this api's HTTP method.
     */
    protected abstract HttpTask<Result> onCreateTask();

    protected abstract Result decodeResponse(HttpResponse response) throws DecodeResponseException;

    /**
     * Last changes to the request (headers, body) before it is sent.
     */
    protected void onPreProcess(HttpUriRequest request) {
    }

    protected HttpGetTask<Result> newHttpGetTask() {
        return new HttpGetTask<Result>();
    }

    protected HttpPostTask<Result> newHttpPostTask() {
        return new HttpPostTask<Result>();
    }

    protected HttpPutTask<Result> newHttpPutTask() {
        return new HttpPutTask<Result>();
    }

    protected HttpDeleteTask<Result> newHttpDeleteTask() {
        return new HttpDeleteTask<Result>();
    }

    protected HttpHeadTask newHttpHeadTask() {
        return new HttpHeadTask();
    }

    /**
     * A result held from an earlier call, or null when the api must go to the server.
     */
    public Result getCachedResult() throws ApiException {
        return null;
    }

    public Result getCachedResultWithTryCatch() {
        try {
            return getCachedResult();
        } catch (Exception e) {
            L.e(this, e);
            return null;
        }
    }

    @Override
    public Result syncCall(FbActivity activity) throws ApiException, RequestAbortedException {
        // A cached result wins even over cancellation and skips afterDecode; a failing lookup is
        // logged and treated as a miss.
        Result cached = getCachedResultWithTryCatch();
        if (cached != null) {
            return cached;
        }
        // Cancelling before the request exists stops the call without touching the network.
        if (cancelled) {
            throw new RequestAbortedException(apiName());
        }
        List<NameValuePair> params = form == null ? new ArrayList<NameValuePair>() : form.listParams();
        HttpUriRequest request = onCreateTask().createRequest(url, params);
        // Runs before the request is published and executed, so any header or body set here is
        // sent.
        onPreProcess(request);
        currentRequest = request;
        HttpResponse response;
        try {
            // Apis marked with IExternalApi go through the client without cookies.
            response = getHttpClient(this instanceof IExternalApi).execute(request);
        } catch (IOException e) {
            // An abort from cancel arrives here as an IOException, so the flag decides whether
            // this is a cancellation or a network failure.
            if (cancelled) {
                throw new RequestAbortedException(apiName(), e);
            }
            throw new ApiException(apiName() + " failed: " + url, e);
        } finally {
            // Cleared on every path, so a later cancel cannot abort a finished request.
            currentRequest = null;
        }
        int statusCode = response.getStatusLine().getStatusCode();
        if (statusCode < 200 || statusCode >= 300) {
            try {
                // Draining the body releases the connection back to the client before the error is
                // thrown.
                EntityUtils.consume(response.getEntity());
            } catch (IOException e) {
                // the connection is dropped either way
            }
            // For example, a 404 from an api class named XApi becomes HttpStatusException(404,
            // "XApi: http status 404").
            throw new HttpStatusException(statusCode, apiName() + ": http status " + statusCode);
        }
        Result result = decodeResponse(response);
        // afterDecode runs on the thread of syncCall, which inside call is the worker, before any
        // main-thread hook.
        afterDecode(result);
        return result;
    }

    @Override
    public void call(final FbActivity activity) {
        if (activity != null) {
            // The api is registered before the work starts and unregistered on the main thread
            // when the outcome arrives, whatever it is.
            activity.getRequestManager().register(this);
        }
        // onStart runs on the caller's thread before the task is queued.
        onStart();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HttpTaskResult<Result> taskResult;
                try {
                    taskResult = new HttpTaskResult<Result>(syncCall(activity));
                } catch (ApiException e) {
                    taskResult = new HttpTaskResult<Result>(e);
                } catch (RequestAbortedException e) {
                    taskResult = new HttpTaskResult<Result>(e);
                } catch (RuntimeException e) {
                    // Unexpected runtime errors are logged and reported as an ApiException, so the
                    // callback still sees a failure.
                    L.e(AbstractApi.this, e);
                    taskResult = new HttpTaskResult<Result>(new ApiException(e));
                }
                final HttpTaskResult<Result> finalResult = taskResult;
                // A new main-looper Handler is made for each call; every outcome hook below runs
                // on the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (activity != null) {
                            activity.getRequestManager().unregister(AbstractApi.this);
                        }
                        // A cancelled call reports only onFinish. A RequestAbortedException is
                        // thrown only after cancel, so it never reaches onFailed.
                        if (!cancelled) {
                            if (finalResult.success) {
                                onSuccess(finalResult.result);
                            } else if (finalResult.exception instanceof ApiException) {
                                onApiException((ApiException) finalResult.exception);
                            }
                        }
                        // onFinish runs on every path, cancelled or not.
                        onFinish();
                    }
                });
            }
        });
    }

    @Override
    public boolean cancel() {
        // Only the first cancel returns true. It does so even with no request in flight, and a
        // later syncCall then stops at its cancelled check.
        if (cancelled) {
            return false;
        }
        cancelled = true;
        HttpUriRequest request = currentRequest;
        if (request != null) {
            request.abort();
        }
        return true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Main thread. A status error that neither this api nor its callback handles goes to the
     * runtime's default handling (log out on 401/403, error toasts).
     */
    public void onApiException(ApiException apiException) {
        if (apiException instanceof HttpStatusException) {
            HttpStatusException e = (HttpStatusException) apiException;
            if (!onHttpStatusException(e) && FbRuntime.getInstance() != null) {
                FbRuntime.getInstance().onHttpStatusCodeError(e, this instanceof IExternalApi);
            }
        }
        onFailed(apiException);
    }

    /**
     * By default this defers to the callback; a true result suppresses the runtime's handling.
     */
    protected boolean onHttpStatusException(HttpStatusException e) {
        return callback != null && callback.onHttpStatusException(e);
    }

    protected void onStart() {
        if (callback != null) {
            callback.onStart();
        }
    }

    /**
     * Worker thread, right after decoding.
     */
    protected void afterDecode(Result result) {
        if (callback != null) {
            callback.afterDecode(result);
        }
    }

    protected void onSuccess(Result result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    protected void onFailed(ApiException exception) {
        if (callback != null) {
            callback.onFailed(exception);
        }
    }

    protected void onFinish() {
        if (callback != null) {
            callback.onFinish();
        }
    }
}
