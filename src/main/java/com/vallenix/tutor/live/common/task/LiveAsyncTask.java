/*
 * AsyncTask base whose final doInBackground hands work to runInBackground and handles any failure
 * according to the debug flag.
 */
package com.vallenix.tutor.live.common.task;

import android.os.AsyncTask;

import com.vallenix.tutor.live.LiveAndroid;

public abstract class LiveAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    @Override
    protected final Result doInBackground(Params... params) {
        try {
            return runInBackground(params);
        } catch (Throwable e) {
            // When isDebug is true the throwable is rethrown; otherwise it is swallowed and null
            // becomes the task result, so callers must handle a null result.
            if (LiveAndroid.getSupports().isDebug()) {
                throw e;
            } else {
                return null;
            }
        }
    }

    protected abstract Result runInBackground(Params... params);
}
