/*
 * Runs a WrappedRequest as an AsyncTask. The request's doInBackground produces one HttpTaskResult
 * off the main thread. The start and end hooks of the api, and of the request callback when one is
 * set, run around that work, with the loading dialog shown and dismissed when a dialog class is
 * set.
 */
package com.vallenix.android.common.network.api;

import android.os.AsyncTask;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.network.http.HttpTaskResult;

import java.lang.ref.WeakReference;

/**
 * 包装请求的任务类
 *
 */
class WrappedRequestWrapTask extends AsyncTask<Void, Void,HttpTaskResult> {
    final WrappedRequest request;

    public WrappedRequestWrapTask(WrappedRequest request, FbActivity activity){
        this.request = request;
        this.request.activityRef = new WeakReference<FbActivity>(activity);
    }

    @Override
    protected HttpTaskResult doInBackground(Void... params) {
        return request.doInBackground();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(request.callback != null) {
            request.callback.onStart();
        }
        request.api.onStart();
        FbActivity activity = request.activityRef.get();
        if(activity == null) {
            return;
        }
        // There is no cache check here, unlike the other wrap tasks: a dialog class alone decides.
        if(request.dialogClass != null){
            if(!activity.getContextDelegate().isActivityDestroyed()){
                activity.getContextDelegate().showDialog(request.dialogClass);
            }
        }
    }

    @Override
    protected void onPostExecute(HttpTaskResult result) {
        super.onPostExecute(result);
        FbActivity activity = request.activityRef.get();
        if(activity != null) {
            if(request.dialogClass != null){
                if(!activity.getContextDelegate().isActivityDestroyed()){
                    activity.getContextDelegate().dismissDialog(request.dialogClass);
                }
            }
        }
        // Success needs both a non-null result and its success flag; api.onSuccess runs even when
        // the activity is gone.
        boolean success = result != null && result.success;
        if(success){
            request.api.onSuccess(result.result);
        }
        if(request.callback != null){
            if(success){
                request.callback.onSuccess(result.result);
            } else {
                request.callback.onFail();
            }
            // The api's onFinish always runs, before the callback's, whichever branch is taken.
            request.api.onFinish();
            request.callback.onFinish();
        } else {
            request.api.onFinish();
        }
    }
}
