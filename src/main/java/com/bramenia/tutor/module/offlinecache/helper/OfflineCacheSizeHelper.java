/*
 * Measures how much disk space the replay cache directory uses, stores that size in app
 * preferences, and draws the used and free space on screen. refreshCacheSize runs the directory
 * walk on the AsyncTask thread pool. The static sizeTask field keeps a second refresh from
 * starting while one is still running. If the walk throws, the task falls back to the last stored
 * size. onPostExecute saves the result again and clears sizeTask. showSpaceUsage takes the cache
 * size from its caller, usually the stored value, and reads free space from the directory at call
 * time.
 */
package com.bramenia.tutor.module.offlinecache.helper;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.bramenia.android.common.util.ScreenUtils;
import com.bramenia.tutor.infra.prefs.AppStatusPrefs;
import com.bramenia.tutor.infra.storage.StorageSizeUtils;
import com.bramenia.tutor.module.offlinecache.R;
import com.bramenia.tutor.module.offlinecache.manager.OfflineCacheManager;

import java.io.File;

public class OfflineCacheSizeHelper {
    private static final String PREF_CACHE_SIZE = "com.vallenix.tutor.helper.OFFLINE_CACHE_SIZE";

    /**
     * Holds a task from the moment refreshCacheSize starts it until its onPostExecute runs, so
     * calls made in between return without doing anything.
     */
    private static AsyncTask<Void, Void, Long> sizeTask = null;

    private static long calculateCacheSize() {
        long size = 0;
        File path = OfflineCacheManager.getReplayDir();
        if (path != null) {
            size = StorageSizeUtils.getDirSize(path);
        }
        // The size is saved as soon as it is computed, so a later failure still leaves a fresh
        // value in preferences.
        saveCacheSize(size);
        return size;
    }

    private static void saveCacheSize(long size) {
        AppStatusPrefs.setAppLong(PREF_CACHE_SIZE, size);
    }

    private static long loadCacheSize() {
        File cacheDir = OfflineCacheManager.getReplayDir();
        // When the directory is missing, the stored value is reset to zero first, so the next line
        // returns 0 instead of an old size.
        if (cacheDir == null || !cacheDir.exists()) {
            saveCacheSize(0L);
        }
        return AppStatusPrefs.getAppLong(PREF_CACHE_SIZE, 0);
    }

    /**
     * Refreshes the size of offline cache files asynchronously.
     */
    public static void refreshCacheSize() {
        if (sizeTask != null) {
            return;
        }

        sizeTask = new AsyncTask<Void, Void, Long>() {
            @Override
            protected Long doInBackground(Void... voids) {
                try {
                    return calculateCacheSize();
                } catch (Exception e) {
                    return loadCacheSize();
                }
            }

            @Override
            protected void onPostExecute(Long total) {
                super.onPostExecute(total);
                saveCacheSize(total);
                sizeTask = null;
            }
        };
        sizeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Shows the space used by offline caches and the free space left.
     */
    public static void showSpaceUsage(View parent, long cacheSize) {
        View occupied = parent.findViewById(R.id.offline_cache_occupied_space);
        long freeSpace = 0;
        File path = OfflineCacheManager.getReplayDir();
        if (path != null) {
            freeSpace = path.getUsableSpace();
        }
        // Treats the cache plus the free space as the whole bar, so the bar shows the cache's
        // share of the space it could grow into.
        long totalSpace = cacheSize + freeSpace;
        // Scales the bar to the screen width. For example, a 1 GB cache with 3 GB free on a 1080
        // px screen gives 1080 * 1 / 4 = 270 px. A total of zero gives width 0 and avoids dividing
        // by zero.
        int usageWidth = totalSpace > 0 ? (int) (cacheSize * ScreenUtils.getScreenWidth() / totalSpace) : 0;
        occupied.getLayoutParams().width = usageWidth;
        occupied.requestLayout();

        // A zero size uses a fixed label instead of the formatter's output. Any other size is
        // formatted with one decimal place.
        String usage = cacheSize != 0 ? StorageSizeUtils.formatSize(cacheSize, 1) : "0MB";
        TextView spaceText = ((TextView) parent.findViewById(R.id.offline_cache_space));
        // The label shows the downloaded size first and the free space second.
        spaceText.setText(String.format("已下载%s，剩余%s可用", usage, StorageSizeUtils.formatSize(freeSpace, 1)));
    }
}
