/*
 * Runs a batch of apis at the same time for one activity inside an AsyncTask. addApi collects the
 * apis, and call starts WrapTask. Its onPreExecute registers the apis and may show a loading
 * dialog. The background step submits every syncCall to a shared pool and waits for all of them,
 * keeping the results in the order the apis were added. onPostExecute dismisses the dialog,
 * unregisters the apis, passes non-null results to their apis and reports the batch to the
 * callback.
 */
package com.vallenix.android.tutorcommon.network.api;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.vallenix.android.tutorcommon.activity.FbActivity;
import com.vallenix.android.tutorcommon.exception.ApiException;
import com.vallenix.android.tutorcommon.exception.RequestAbortedException;
import com.vallenix.android.tutorcommon.fragment.dialog.FbDialogFragment;
import com.vallenix.android.tutorcommon.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.tutorcommon.network.api.callback.WebRequestCallback;
import com.vallenix.android.tutorcommon.network.http.HttpTaskResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Execute all the api call concurrently!
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class ConcurrentWebRequest implements IRequest {

    // Ordered apis: result i in WebRequestResult belongs to api i, and onPostExecute relies on
    // that.
    private List<AbstractApi> apis = new ArrayList<AbstractApi>();
    private WebRequestCallback callback;
    private Class<? extends FbDialogFragment> dialogClass;

    // Shared by all instances; a cached pool adds threads as needed, so every api of a batch can
    // run at once.
    private static final ExecutorService EXECUTOR = Executors
            .newCachedThreadPool();

    public ConcurrentWebRequest(WebRequestCallback callback) {
        this.callback = callback;
        // This runs before any subclass field is assigned, so an override cannot use subclass
        // state; null means no dialog.
        dialogClass = getLoadingDialogClass();
    }

    public ConcurrentWebRequest() {
        this(null);
    }

    public ConcurrentWebRequest addApi(AbstractApi api) {
        apis.add(api);
        return this;
    }

    @Override
    public void call(FbActivity activity) {
        new WrapTask(activity).execute();
    }

    // Hook run on the background thread before any api is submitted; an exception here makes the
    // whole result null.
    protected void doInBackground() {
    }

    protected abstract Class<? extends FbProgressDialogFragment> getLoadingDialogClass();

    class WrapTask extends AsyncTask<Void, Void, WebRequestResult> {
        /**
         * Both UI-thread methods check the activity for null, but syncCall may receive null.
         */
        WeakReference<FbActivity> activityRef;

        private static final long MIN_COST = 600;

        public WrapTask(FbActivity activity) {
            this.activityRef = new WeakReference<FbActivity>(activity);
        }

        /**
         * Set only when the dialog is shown; otherwise it stays 0, cost becomes the time since the
         * epoch, far above MIN_COST, and no sleep happens.
         */
        private long startTime = 0l;

        @Override
        protected WebRequestResult doInBackground(Void... params) {
            WebRequestResult finalResult;
            try {
                ConcurrentWebRequest.this.doInBackground();
                finalResult = new WebRequestResult();

                List<Future> futures = new ArrayList<Future>();

                // All apis are submitted before any wait, so their calls overlap.
                for (int i = 0; i < apis.size(); i++) {
                    final AbstractApi api = apis.get(i);
                    futures.add(EXECUTOR.submit(new Callable<HttpTaskResult>() {
                        @Override
                        public HttpTaskResult call() {
                            HttpTaskResult result;
                            // Any other exception escapes call, comes back from future.get wrapped
                            // in ExecutionException, and the catch below then drops the whole
                            // batch.
                            try {
                                Object o = api.syncCall(activityRef.get());
                                result = new HttpTaskResult(o);
                            } catch (ApiException e) {
                                result = new HttpTaskResult(e);
                            } catch (RequestAbortedException e) {
                                result = new HttpTaskResult(e);
                            }
                            return result;
                        }
                    }));
                }

                // get() blocks; waiting in list order keeps result i matched to api i even when a
                // later api finishes first.
                for (Future future : futures) {
                    finalResult.addHttpResult((HttpTaskResult) future.get());
                }

                // Example: the dialog is shown and the calls take 250 ms, so cost is 250 and the
                // task sleeps 350 ms more.
                long cost = System.currentTimeMillis() - startTime;

                // keep the progress dialog visible for at least MIN_COST ms
                if (cost < MIN_COST) {
                    SystemClock.sleep(MIN_COST - cost);
                }
            } catch (Exception e) {
                // A null result skips the per-api onSuccess calls; the callback still gets onFail
                // and onFinish.
                finalResult = null;
            }
            return finalResult;
        }

        private boolean progressDialogShowing;

        /**
         * True when every api has a non-null cached value, and also for an empty list, so then no
         * dialog appears.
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
            if (ConcurrentWebRequest.this.callback != null) {
                ConcurrentWebRequest.this.callback.onStart();
            }
            // A collected activity means no registration and no dialog, though the background work
            // still runs.
            FbActivity activity = activityRef.get();
            if (activity != null) {
                for (AbstractApi api : apis) {
                    activity.getRequestManager().register(api);
                }
                if (dialogClass != null && !isAllCached()) {
                    if (!activity.getContextDelegate().isActivityDestroyed()) {
                        progressDialogShowing = true;
                        startTime = System.currentTimeMillis();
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

                // getHttpResult(i) relies on one entry per api, which any non-null result has;
                // entries with a null result are skipped.
                for (int i = 0; i < apis.size(); i++) {
                    AbstractApi api = apis.get(i);
                    activity.getRequestManager().unregister(api);
                    if (null != requestResult) {
                        HttpTaskResult httpTaskResult = requestResult.getHttpResult(i);
                        if (null != httpTaskResult.result) {
                            api.onSuccess(httpTaskResult.result);
                        }
                    }
                }
            }

            // The callback is told even when the activity is gone and the apis got no onSuccess.
            if (callback != null && null == requestResult) {
                callback.onFail();
                callback.onFinish();
            } else if (callback != null) {
                // One non-null result is enough: with two apis, one null and one with data,
                // onSuccess is called.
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
                callback.onFinish();
            }
        }
    }
}
