package com.vallenix.tutor.legacy.common.network.http;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

import com.vallenix.tutor.legacy.common.network.callback.HttpCallback;
import com.vallenix.tutor.legacy.common.network.exception.RequestCanceledException;
import com.zensazo.android.common.app.util.DeviceUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs one HTTP request off the main thread and reports the outcome to a single callback; calling
 * execute again replaces both the callback and the task.
 */
public final class AsyncHttpExecutor<Result>
{

    private final class RequestTask extends AsyncTask<HttpRequest<Result>, Void, HttpResult<Result>>
    {
        @Override
        protected final HttpResult<Result> doInBackground(HttpRequest<Result>... r)
        {
            return r[0].execute();
        }

        @Override
        protected final void onPostExecute(HttpResult<Result> r)
        {
            try
            {
                // Transport errors are reported even when the callback was canceled; cancellation
                // is only checked for completed responses.
                if (r.hasError)
                {
                    callback.onFailed(r.error);
                }
                else
                {
                    if (callback.isCanceled())
                    {
                        callback.onFailed(new RequestCanceledException());
                    }
                    else if (r.success)
                    {
                        callback.onSuccess(r.result);
                    }
                    else
                    {
                        callback.onFailed(r.failure);
                    }
                }
                // The task reference is cleared only when no callback above threw; onFinish still
                // runs either way.
                task = null;
            }
            finally
            {
                callback.onFinish();
            }
        }

        @Override
        protected final void onPreExecute()
        {
            super.onPreExecute();
            // onStart runs on the main thread before the request starts, so it always comes before
            // onSuccess, onFailed or onFinish.
            callback.onStart();
        }
    }

    public enum Priority
    {
        FORE_GROUND, BACKGROUND
    }
    /**
     * Foreground requests share one unbounded cached pool instead of the default AsyncTask
     * executor.
     */
    private static final Executor threadPool = Executors.newCachedThreadPool();
    private HttpCallback<Result> callback;
    private RequestTask task;

    @SuppressLint("NewApi")
    public final synchronized void execute(HttpRequest<Result> request, HttpCallback<Result> callback, Priority priority)
    {
        if (task != null)
        {
            task.cancel(true);
        }
        this.callback = callback;
        task = new RequestTask();
        // executeOnExecutor is only available from API 11 on
        if (priority == Priority.FORE_GROUND && DeviceUtils.getSdkVersion() >= Build.VERSION_CODES.HONEYCOMB)
        {
            // Foreground requests on API 11 and later get their own thread here instead of queuing
            // behind other AsyncTasks.
            task.executeOnExecutor(threadPool, request);
        }
        else
        {
            task.execute(request);
        }
    }
}
