/*
 * Clears and measures the app's cache and hands out folders and temp files under the cache root.
 * Clearing and sizing both cover two roots: the context cache dir and the dir from CacheDirHelper.
 * When CacheDirHelper throws, getOrCreateDir falls back to the external cache dir.
 */
package com.bramenia.tutor.infra.cache;

import android.content.Context;
import android.os.AsyncTask;

import com.bramenia.android.common.helper.CacheDirHelper;
import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.android.common.util.FileUtils;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.infra.storage.StorageSizeUtils;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class CacheManager {
    public static boolean clearCache(Context context) {
        // This runs outside the try, so an exception here reaches the caller instead of producing
        // false.
        FileUtils.clearDir(context.getCacheDir());
        try {
            ServiceLocator.getCacheProvider().clearAll();
            FileUtils.clearDir(CacheDirHelper.getCacheDir());
            // True only when the provider clear and the second directory clear both finish without
            // throwing.
            return true;
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static long getCacheSize(Context context) {
        long cacheSize = 0;
        cacheSize += StorageSizeUtils.getDirSize(context.getCacheDir());
        try {
            // If CacheDirHelper throws, the total holds the context cache dir alone.
            cacheSize += StorageSizeUtils.getDirSize(CacheDirHelper.getCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheSize;
    }

    public static void clearCacheAsync(final Function0<Unit> onStart, final Function0<Unit> onFinish, final Function1<Boolean, Unit> onResult) {
        // onStart runs on the thread that calls clearCacheAsync and the clear runs on a pool
        // thread. onFinish and then onResult run on the main thread. The thread pool executor lets
        // several clears overlap instead of queueing them.
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                return clearCache(ApplicationHelper.getApplication());
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                onStart.invoke();
            }

            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                onFinish.invoke();
                onResult.invoke(result);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public static File getTempFile(String name) {
        // Only the temp directory is created; the returned file is not.
        return new File(getOrCreateDir("temp"), name);
    }

    public static File getOrCreateDir(String dirName) {
        File cacheDir;
        try {
            cacheDir = CacheDirHelper.getCacheDir();
        } catch (Exception e) {
            cacheDir = ApplicationHelper.getApplication().getExternalCacheDir();
        }
        File ret = new File(cacheDir, dirName);
        if (!ret.exists()) {
            ret.mkdirs();
        }
        return ret;
    }
}
