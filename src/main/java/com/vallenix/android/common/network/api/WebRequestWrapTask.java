/*
 * Runs a WebRequest as an AsyncTask. onPreExecute registers the apis with the activity's request
 * manager and may show the loading dialog. doInBackground calls each api in turn and records one
 * entry per api. onPostExecute dismisses the dialog, unregisters the apis, hands non-null results
 * to them and reports to the request callback. Unlike ConcurrentWebRequestWrapTask, there is no
 * minimum dialog time.
 */
package com.vallenix.android.common.network.api;

import android.os.AsyncTask;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.exception.RequestAbortedException;
import com.vallenix.android.common.network.http.HttpTaskResult;
import com.vallenix.android.common.util.L;

import java.lang.ref.WeakReference;

/**
 * 处理异步请求的封装类
 *
 */
class WebRequestWrapTask extends AsyncTask<Void, Void, WebRequestResult> {

    final WebRequest request;
    private WeakReference<FbActivity> activityRef;
    /**
     * Set only when onPreExecute shows the dialog, so onPostExecute dismisses only a dialog this
     * task opened.
     */
    private boolean progressDialogShowing;

    public WebRequestWrapTask(WebRequest request, FbActivity activity) {
        super();
        this.request = request;
        activityRef = new WeakReference<FbActivity>(activity);
    }

    @Override
    protected WebRequestResult doInBackground(Void... params) {
        try {
            request.doInBackground();
            WebRequestResult result = new WebRequestResult();
            for (int i = 0; i < request.apis.size(); i++) {
                AbstractApi api = request.apis.get(i);
                HttpTaskResult itemResult;
                // A failing api is logged and recorded, and the loop goes on with the next one;
                // the entry is added either way, keeping index i tied to apis[i].
                try {
                    itemResult = new HttpTaskResult(api.syncCall(activityRef.get()));
                } catch (ApiException e) {
                    itemResult = new HttpTaskResult(e);
                    L.e(this, e);
                } catch (RequestAbortedException e) {
                    itemResult = new HttpTaskResult(e);
                    L.e(this, e);
                }
                result.addHttpResult(itemResult);
            }
            return result;
        } catch (Exception e) {
            L.e(this, e);
        }
        return null;
    }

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
        FbActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        for (AbstractApi api : request.apis) {
            activity.getRequestManager().register(api);
        }

        if (request.dialogClass != null) {
            // Example: with two apis, one cached and one not, the dialog is shown; with both
            // cached, or no apis at all, no dialog appears.
            if (!isAllCached()) {
                if (!activity.getContextDelegate().isActivityDestroyed()) {
                    progressDialogShowing = true;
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
                // Unregistering and onSuccess only happen while the activity is still reachable;
                // the callback below fires either way.
                activity.getRequestManager().unregister(api);
                if (result != null) {
                    HttpTaskResult httpResult = result.getHttpResult(i);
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
            // One non-null item result is enough for onSuccess; a null result, or all items empty,
            // gives onFail, and onFinish always comes last.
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
