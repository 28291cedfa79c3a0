/*
 * Runs a ConcurrentWebRequest as an AsyncTask. onPreExecute registers every api with the
 * activity's request manager and may show the loading dialog. doInBackground runs all apis in
 * parallel and collects their results in list order. onPostExecute dismisses the dialog,
 * unregisters the apis, passes each non-null result to its api and reports to the request
 * callback. The activity is held weakly, so once it is gone only the callback still fires.
 */
package com.vallenix.android.common.network.api;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.exception.RequestAbortedException;
import com.vallenix.android.common.network.http.HttpTaskResult;
import com.vallenix.android.common.util.L;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * 并发处理请求的封装类
 *
 */
class ConcurrentWebRequestWrapTask extends AsyncTask<Void, Void, WebRequestResult> {

    /**
     * Shortest time in milliseconds the loading dialog stays up; see the sleep in doInBackground.
     */
    private static final long MIN_COST = 600;

    final ConcurrentWebRequest request;
    WeakReference<FbActivity> activityRef;
    private boolean progressDialogShowing;
    /**
     * Set only when the dialog is shown; otherwise it stays 0, which makes the measured cost in
     * doInBackground far above MIN_COST so no sleep happens.
     */
    private long startTime = 0;

    public ConcurrentWebRequestWrapTask(ConcurrentWebRequest request, FbActivity activity){
        super();
        this.request = request;
        activityRef = new WeakReference<FbActivity>(activity);
    }

    @Override
    protected WebRequestResult doInBackground(Void... params) {
        try {
            request.doInBackground();
            WebRequestResult result = new WebRequestResult();
            List<Future<HttpTaskResult>> tasks = new ArrayList<Future<HttpTaskResult>>();
            for (int i = 0; i < request.apis.size(); i++) {
                final AbstractApi api = request.apis.get(i);
                // Each api runs on the shared pool; ApiException and RequestAbortedException
                // become a failed item instead of failing the whole request.
                Future<HttpTaskResult> task = ConcurrentWebRequest.EXECUTOR.submit(new Callable<HttpTaskResult>() {
                    @Override
                    public HttpTaskResult call() {
                        HttpTaskResult itemResult;
                        try {
                            itemResult = new HttpTaskResult(api.syncCall(activityRef.get()));
                        } catch (ApiException e) {
                            itemResult = new HttpTaskResult(e);
                            L.e(this, e);
                        } catch (RequestAbortedException e) {
                            itemResult = new HttpTaskResult(e);
                            L.e(this, e);
                        }

                        return itemResult;
                    }
                });
                tasks.add(task);
            }
            // get() blocks in submission order, so entry i of the result belongs to apis[i], which
            // onPostExecute relies on; any other exception from an api surfaces here as an
            // ExecutionException and turns the whole result into null.
            for (Future<HttpTaskResult> task : tasks) {
                result.addHttpResult(task.get());
            }
            long cost = System.currentTimeMillis() - startTime;
            // Example: the dialog is shown and all calls finish after 200 ms, so the thread sleeps
            // 400 ms and the dialog is visible for at least 600 ms.
            if(cost < MIN_COST){
                SystemClock.sleep(MIN_COST - cost);
            }
            return result;
        } catch (Exception e) {
            L.e(this, e);
        }

        // Null means no API result is passed on and the callback gets onFail and onFinish.
        return null;
    }

    /**
     * True for an empty api list, so no dialog is shown when there is nothing to load; a single
     * api without a cached result makes it false.
     */
    private boolean isAllCached() {
        for (int i = 0; i < request.apis.size(); i++) {
            if (request.apis.get(i).getCachedResultWithTryCatch() == null) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (request.callback != null) {
            request.callback.onStart();
        }
        final FbActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        for (AbstractApi api : request.apis) {
            activity.getRequestManager().register(api);
        }

        if (request.dialogClass != null) {
            if (!isAllCached()) {
                if (!activity.getContextDelegate().isActivityDestroyed()) {
                    progressDialogShowing = true;
                    startTime = System.currentTimeMillis();
                    activity.getContextDelegate().showDialog(request.dialogClass);
                }
            }
        }
    }

    @Override
    protected void onPostExecute(WebRequestResult result) {
        super.onPostExecute(result);
        final FbActivity activity = activityRef.get();
        if (activity != null) {
            if (request.dialogClass != null) {
                if (progressDialogShowing) {
                    if (!activity.getContextDelegate().isActivityDestroyed()) {
                        activity.getContextDelegate().dismissDialog(request.dialogClass);
                    }
                }
            }

            for (int i = 0; i < request.apis.size(); i++) {
                AbstractApi api = request.apis.get(i);
                activity.getRequestManager().unregister(api);
                if (result != null) {
                    HttpTaskResult httpResult = result.getHttpResult(i);
                    // Only entries with a non-null result reach the api's onSuccess, and only
                    // while the activity is still reachable.
                    if (httpResult.result != null) {
                        api.onSuccess(httpResult.result);
                    }
                }
            }
        }

        if (request.callback != null && result == null) {
            request.callback.onFail();
            request.callback.onFinish();
        }

        if (request.callback != null && result != null) {
            // The request counts as successful if at least one api produced a non-null result;
            // onFinish follows either way.
            boolean success = false;
            for (HttpTaskResult a : result.getHttpResults()) {
                if (a.result != null) {
                    success = true;
                    break;
                }
            }
            if (success) {
                request.callback.onSuccess(result);
            } else {
                request.callback.onFail();
            }
            request.callback.onFinish();
        }
    }

}
