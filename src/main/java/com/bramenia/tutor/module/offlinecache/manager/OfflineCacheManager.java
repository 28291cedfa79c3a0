/*
 * Process-wide entry point for offline caching, built only on static state. start binds
 * OfflineCacheService, and the connection hands the bound service to a shared EpisodeCacheProxy
 * that callers reach through getDelegate. Until binding completes, the proxy buffers episode
 * checks and answers other queries with defaults. stop refreshes and unbinds, then swaps in a
 * fresh proxy with no target. The class also keeps a timestamp for a 20-second activity window and
 * resolves the replay cache directory from a stored path or the first usable storage volume.
 */
package com.bramenia.tutor.module.offlinecache.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.bramenia.android.common.helper.CacheDirHelper;
import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.android.common.util.CollectionUtils;
import com.bramenia.android.common.util.FileUtils;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.infra.prefs.AppStatusPrefs;
import com.bramenia.tutor.infra.storage.StorageVolumes;
import com.bramenia.tutor.module.offlinecache.OfflineCacheStrings;
import com.bramenia.tutor.module.offlinecache.base.selection.CacheState;
import com.bramenia.tutor.module.offlinecache.helper.OfflineCacheSizeHelper;
import com.bramenia.tutor.module.offlinecache.service.OfflineCacheService;
import com.bramenia.tutor.module.offlinecache.storage.OfflineCacheFileStore;
import com.zensazo.android.common.app.env.Logger2;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class OfflineCacheManager {

    /**
     * Holds the time of the last markActive in epoch milliseconds. It starts at 0, which
     * isRecentlyActive reads as inactive.
     */
    private static AtomicLong lastActiveTime = new AtomicLong();
    /**
     * stop replaces this field, so a caller that kept the old reference from getDelegate keeps
     * using the old proxy.
     */
    private static EpisodeCacheProxy delegate = new EpisodeCacheProxy(null);

    private static final ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // A binder of any other type is ignored, and the proxy keeps no target.
            if (binder instanceof OfflineCacheService.OfflineCacheBinder) {
                OfflineCacheService.OfflineCacheBinder offlineCacheBinder = (OfflineCacheService.OfflineCacheBinder) binder;
                // Setting the target also replays any episodes the proxy buffered before the
                // connection.
                delegate.setTarget(offlineCacheBinder.getService());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            delegate.hasSelection();
        }
    };

    public static CacheState getDelegate() {
        return delegate;
    }

    /**
     * The delegate field is only replaced with a fresh proxy, never set to null, so in practice
     * this tests only whether a target is set.
     */
    public static boolean isConnected() {
        return delegate != null && delegate.getTarget() != null;
    }

    public static void start(Context context) {
        // A proxy that already has a target means the service is bound, so nothing is reset or
        // bound again.
        if (isConnected()) return;
        try {
            OfflineCacheFileStore.clearInstance();
            OfflineCacheSizeHelper.refreshCacheSize();
            context = context.getApplicationContext();
            //启动单独的Service
            Intent intent = new Intent(context, OfflineCacheService.class);
            // Binding goes through the application context, and stop unbinds through it too. Any
            // exception here is swallowed, so start returns quietly and isConnected stays false.
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
        }
    }

    public static void stop(Context context) {
        try {
            // The current target is refreshed before the binding is dropped. With no target this
            // does nothing.
            delegate.refresh();
            context.getApplicationContext().unbindService(connection);
        } catch (Exception e) {
            Logger2.error(OfflineCacheManager.class, e);
        } finally {
            // setTarget returns early on null, so a fresh proxy without a target replaces the old one.
            delegate = new EpisodeCacheProxy(null);
            OfflineCacheFileStore.clearInstance();
        }
    }

    public static File getReplayDir() {
        // Android gives the app-specific external directory named replay. This can be null when
        // external storage is not available.
        return ApplicationHelper.getApplication().getExternalFilesDir("replay");
    }

    // active means marked within the last 20 seconds
    public static boolean isRecentlyActive() {
        // Example: if marked at 100000 ms, this is true up to 119999 and false from 120000 on,
        // because the comparison is strict.
        return lastActiveTime.get() + 20000L > System.currentTimeMillis();
    }

    public static void markActive() {
        lastActiveTime.set(System.currentTimeMillis());
    }

    public static void openDownloadingPage() {
        // Posts a notification that links to the downloading page through the native URI, with the
        // mobile-network text as its message.
        ServiceLocator.getNotificationService().showNotification(ApplicationHelper.getApplication(), ResourceUtils.getString(OfflineCacheStrings.string.tutor_offline_cache_use_mobile_network),
                "native://tutor/offlineCache/downloading", -102);
        // Setting the time to 0 makes isRecentlyActive false at once, since 0 + 20000 is far below
        // any current clock reading.
        lastActiveTime.set(0);
    }

    public static String getCacheDir() {
        // A stored path wins. Storage volumes are scanned only when no path is saved or the saved
        // one is empty.
        String appPath = AppStatusPrefs.getAppString("com.vallenix.tutor.helper.CACHE_SDCARD", null);
        if (TextUtils.isEmpty(appPath)) {
            appPath = findAvailableSdCard();
        }

        // With no stored path and no usable volume the result is null, so callers must handle a
        // missing cache directory.
        if (TextUtils.isEmpty(appPath)) return null;

        // The result is the product directory under the chosen root, or under the root's app data
        // path when that is not writable, followed by /replay.
        return buildCachePath(appPath) + "/replay";
    }

    private static String buildCachePath(String path) {
        final String appdir = CacheDirHelper.getProductDirName();
        String prefix = path + appdir;
        // When the volume path plus the product directory name is not writable, the volume's app
        // data path is used instead. This fallback is not itself checked here.
        if (!StorageVolumes.isWritableDir(prefix)) {
            prefix = StorageVolumes.appDataPath(path) + appdir;
        }
        return prefix;
    }

    private static String findAvailableSdCard() {
        List<StorageVolumes.StorageVolume> volumes = StorageVolumes.getStorageVolumes();
        if (CollectionUtils.isEmpty(volumes)) {
            return null;
        }

        for (StorageVolumes.StorageVolume info : volumes) {
            // The first volume whose built cache path passes FileUtils.checkDir wins. Its root
            // path is returned, not the built path, and getCacheDir builds the path again.
            if (FileUtils.checkDir(buildCachePath(info.path))) {
                return info.path;
            }
        }

        return null;
    }
}
