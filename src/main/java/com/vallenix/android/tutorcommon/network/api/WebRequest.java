/*
 * Runs a batch of apis one after another on one background thread for an activity. Each api is
 * registered with the activity's request manager before the work and unregistered after it. Each
 * api's syncCall result is stored in the order the apis were added. Afterwards, each non-null
 * result goes back to its api before the callback is told about the batch.
 */
package com.vallenix.android.tutorcommon.network.api;

import android.os.AsyncTask;

import com.vallenix.android.tutorcommon.activity.FbActivity;
import com.vallenix.android.tutorcommon.exception.ApiException;
import com.vallenix.android.tutorcommon.exception.RequestAbortedException;
import com.vallenix.android.tutorcommon.fragment.dialog.FbDialogFragment;
import com.vallenix.android.tutorcommon.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.tutorcommon.network.api.callback.WebRequestCallback;
import com.vallenix.android.tutorcommon.network.http.HttpTaskResult;
import com.vallenix.android.tutorcommon.util.SdkUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * A http request that runs its apis one after another in a background task.
 * <p>
 * A WebRequest generally includes these main processes: pre process -> execute
 * the http requests and collect the results -> post process the results on the
 * UI thread. While the requests are in progress and not all results are cached,
 * a progress dialog is displayed. The procedures of a WebRequest are reported
 * through {@link WebRequestCallback#onStart()}, onSuccess, onFail and
 * {@link WebRequestCallback#onFinish()}.
 */

public abstract class WebRequest implements IRequest {
    /**
     * Own cached pool, so these tasks do not queue behind other AsyncTasks on the default serial
     * executor.
     */
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Order matters: result i in WebRequestResult belongs to api i.
     */
    private List<AbstractApi> apis = new ArrayList<AbstractApi>();
    private WebRequestCallback callback;
    private Class<? extends FbDialogFragment> dialogClass;

    public WebRequest(WebRequestCallback callback) {
        this.callback = callback;
        // Called before subclass fields are assigned, so an override cannot use subclass state;
        // null means no dialog.
        dialogClass = getLoadingDialogClass();
    }

    public WebRequest() {
        this(null);
    }

    public WebRequest addApi(AbstractApi api) {
        apis.add(api);
        return this;
    }

    @Override
    public void call(FbActivity activity) {
        WrapTask task = new WrapTask(activity);
        // Older systems fall back to execute(), since executeOnExecutor only exists from Honeycomb
        // on.
        if (!SdkUtils.isSystemVersionOlderThanHoneyComb()) {
            task.executeOnExecutor(EXECUTOR);
        } else {
            task.execute();
        }
    }

    /**
     * Hook run on the background thread before the first api; an exception here makes the whole
     * result null.
     */
    protected void doInBackground() {
    }

    protected abstract Class<? extends FbProgressDialogFragment> getLoadingDialogClass();

    private class WrapTask extends AsyncTask<Void, Void, WebRequestResult> {
        /**
         * Weak so a pending task does not keep the activity alive.
         */
        private WeakReference<FbActivity> activityRef;

        public WrapTask(FbActivity activity) {
            this.activityRef = new WeakReference<FbActivity>(activity);
        }

        @Override
        protected WebRequestResult doInBackground(Void... params) {
            WebRequestResult finalResult;
            try {
                WebRequest.this.doInBackground();
                finalResult = new WebRequestResult();
                // A caught ApiException or RequestAbortedException only marks that entry, and the
                // next api still runs.
                for (int i = 0; i < apis.size(); i++) {
                    AbstractApi api = apis.get(i);
                    HttpTaskResult httpTaskResult;
                    try {
                        // activityRef.get() may return null here, and it is passed on unchecked.
                        Object o = api.syncCall(activityRef.get());
                        httpTaskResult = new HttpTaskResult(o);
                    } catch (ApiException e) {
                        httpTaskResult = new HttpTaskResult(e);
                    } catch (RequestAbortedException e) {
                        httpTaskResult = new HttpTaskResult(e);
                    }

                    finalResult.addHttpResult(httpTaskResult);
                }
            } catch (Exception e) {
                finalResult = null;
            }

            return finalResult;
        }

        /**
         * Whether this task showed the dialog, so onPostExecute dismisses only a dialog it showed.
         */
        private boolean progressDialogShowing;

        /**
         * True when every api has a non-null cached value, and also for an empty list, which skips
         * the dialog.
         */
        private boolean isAllCached() {
            for (int i = 0; i < apis.size(); i++) {
                AbstractApi api = apis.get(i);
                Object o = api.getCachedResultWithTryCatch();
                if (o == null) {
                    return false;
                }
            }
            return true;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (WebRequest.this.callback != null) {
                WebRequest.this.callback.onStart();
            }
            // With the activity already collected, nothing is registered and no dialog appears,
            // but the work still runs.
            FbActivity activity = activityRef.get();
            if (activity != null) {
                for (AbstractApi api : apis) {
                    activity.getRequestManager().register(api);
                }
                if (dialogClass != null && !isAllCached()) {
                    if (!activity.getContextDelegate().isActivityDestroyed()) {
                        progressDialogShowing = true;
                        activity.getContextDelegate().showDialog(dialogClass);
                    }
                }
            }
        }

        @Override
        protected void onPostExecute(WebRequestResult requestResult) {
            super.onPostExecute(requestResult);
            FbActivity activity = activityRef.get();
            if (activity != null) {
                if (dialogClass != null && progressDialogShowing) {
                    if (!activity.getContextDelegate().isActivityDestroyed()) {
                        activity.getContextDelegate().dismissDialog(dialogClass);
                    }
                }

                // Unregistering needs a reachable activity; getHttpResult(i) relies on one entry
                // per api, which any non-null result has.
                for (int i = 0; i < apis.size(); i++) {
                    AbstractApi api = apis.get(i);
                    activity.getRequestManager().unregister(api);
                    if (null != requestResult) {
                        HttpTaskResult httpTaskResult = requestResult.getHttpResult(i);
                        // Entries with a null result get no api.onSuccess call.
                        if (null != httpTaskResult.result) {
                            api.onSuccess(httpTaskResult.result);
                        }
                    }
                }

            }

            // With a null result, from an unexpected exception, the callback gets onFail and
            // onFinish.
            if (callback != null && null == requestResult) {
                callback.onFail();
                callback.onFinish();
            }
            // One non-null result is enough: with three apis and only the last returning data,
            // onSuccess is still called.
            if (callback != null && null != requestResult) {
                boolean success = false;
                for (HttpTaskResult httpTaskResult : requestResult.getHttpResults()) {
                    if (null != httpTaskResult.result) {
                        success = true;
                        break;
                    }
                }
                if (success) {
                    callback.onSuccess(requestResult);
                } else {
                    callback.onFail();
                }
                // onFinish always follows onSuccess or onFail.
                callback.onFinish();
            }
        }
    }
}
