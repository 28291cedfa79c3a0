/*
 * Runs one api's work through a subclass-supplied doInBackground in an AsyncTask and reports the
 * outcome to the api and to an optional WrappedRequestCallback. onPreExecute calls both onStart
 * methods and may show a loading dialog. The background step returns an HttpTaskResult.
 * onPostExecute dismisses the dialog and counts the work as successful only when that result is
 * non-null and marked success.
 */
package com.vallenix.android.tutorcommon.network.api;

import android.os.AsyncTask;

import com.vallenix.android.tutorcommon.activity.FbActivity;
import com.vallenix.android.tutorcommon.fragment.dialog.FbDialogFragment;
import com.vallenix.android.tutorcommon.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.tutorcommon.network.api.callback.WrappedRequestCallback;
import com.vallenix.android.tutorcommon.network.http.HttpTaskResult;
import com.vallenix.android.tutorcommon.util.SdkUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class WrappedRequest implements IRequest {
    protected AbstractApi api;
    protected WrappedRequestCallback callback;
    protected Class<? extends FbDialogFragment> dialogClass;
    /**
     * Set by each new WrapTask, so a second call replaces the activity the earlier task refers to.
     */
    protected WeakReference<FbActivity> activityRef;

    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    public WrappedRequest(AbstractApi api) {
        this.api = api;
        dialogClass = getLoadingDialogClass();
    }

    public WrappedRequest(AbstractApi api, WrappedRequestCallback callback) {
        this.api = api;
        this.callback = callback;
        dialogClass = getLoadingDialogClass();
    }

    @Override
    public void call(FbActivity activity) {
        WrapTask task = new WrapTask(activity);
        if (!SdkUtils.isSystemVersionOlderThanHoneyComb()) {
            // Older systems fall back to execute(), since executeOnExecutor only exists from
            // Honeycomb on.
            task.executeOnExecutor(EXECUTOR);
        } else {
            task.execute();
        }
    }

    /**
     * The default null shows no dialog; this is called from the constructors, before subclass
     * fields are set.
     */
    protected Class<? extends FbProgressDialogFragment> getLoadingDialogClass() {
        return null;
    }

    /**
     * Runs on a background thread; a null return counts as failure.
     */
    protected abstract HttpTaskResult doInBackground();

    private class WrapTask extends AsyncTask<Void, Void, HttpTaskResult> {

        public WrapTask(FbActivity activity) {
            activityRef = new WeakReference<FbActivity>(activity);
        }

        @Override
        protected HttpTaskResult doInBackground(Void... params) {
            return WrappedRequest.this.doInBackground();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (callback != null) {
                callback.onStart();
            }
            api.onStart();
            FbActivity activity = activityRef.get();
            // Unlike the batch requests, the dialog ignores cached values and the api is not
            // registered with the request manager.
            if (activity != null && dialogClass != null) {
                if (!activity.getContextDelegate().isActivityDestroyed()) {
                    activity.getContextDelegate().showDialog(dialogClass);
                }
            }
        }

        @Override
        protected void onPostExecute(HttpTaskResult result) {
            super.onPostExecute(result);
            FbActivity activity = activityRef.get();
            if (activity != null && dialogClass != null) {
                if (!activity.getContextDelegate().isActivityDestroyed()) {
                    activity.getContextDelegate().dismissDialog(dialogClass);
                }
            }
            // The api is told before the callback: api.onSuccess runs first, and api.onFinish runs
            // before callback.onFinish.
            boolean success = null != result && result.success;
            if (success) {
                api.onSuccess(result.result);
            }
            if (callback != null) {
                if (success) {
                    callback.onSuccess(result.result);
                } else {
                    callback.onFail();
                }
                api.onFinish();
                callback.onFinish();
            } else {
                api.onFinish();
            }
        }
    }
}
