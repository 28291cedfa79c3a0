package com.vallenix.pdfrender;

/**
 * The PDF renderer's task base, under its own name: the platform's AsyncTask (work in
 * doInBackground on a pool thread, results on the main thread; run through executeOnExecutor
 * with {@link #THREAD_POOL_EXECUTOR} or {@link #SERIAL_EXECUTOR}).
 */
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
