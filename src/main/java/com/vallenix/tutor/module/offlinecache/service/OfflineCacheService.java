/*
 * Manages the current user's offline episode downloads as an Android service. The caches map
 * tracks records in memory by episode id. Lookups that miss it load the record from the user's
 * OfflineCacheStore and pass it through restoreCache, which decides whether to track and restart
 * it. The scheduler, built with this service and the shared comparator, drives the transfers, and
 * the store persists state. suspendActive and markRestorable gather downloads into
 * restorableCaches and set dirty, and restoreSuspended resumes them only if dirty is still set.
 */
package com.vallenix.tutor.module.offlinecache.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.vallenix.tutor.common.helper.NetworkHelper;
import com.vallenix.tutor.common.util.TimeUtils;
import com.vallenix.tutor.common.util.StatLogger;
import com.vallenix.tutor.data.episode.Episode;
import com.vallenix.tutor.helper.UserSession;
import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.module.offlinecache.downloader.CacheDownloader;
import com.vallenix.tutor.module.offlinecache.data.OfflineCache;
import com.vallenix.tutor.module.offlinecache.data.OfflineCacheState;
import com.vallenix.tutor.module.offlinecache.store.CacheFileFilter;
import com.vallenix.tutor.module.offlinecache.store.OfflineCacheStore;
import com.zensazo.android.common.app.util.FileUtils;

import java.io.File;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OfflineCacheService extends Service implements CacheDownloader {
    /**
     * Shared by all instances and passed to the scheduler to order caches.
     */
    private static Comparator<OfflineCache> createdTimeComparator = new CacheComparator();
    /**
     * ConcurrentHashMap iterators do not throw ConcurrentModificationException, so the loops below
     * can run while other calls add or remove entries.
     */
    Map<Integer, OfflineCache> caches = new ConcurrentHashMap<>();
    /**
     * Set by suspendActive and markRestorable. addCache, resumeCache and restoreSuspended clear
     * it, so restoreSuspended resumes only if no add or resume happened in between.
     */
    private boolean dirty;
    private Map<Integer, OfflineCache> restorableCaches = new ConcurrentHashMap<>();
    private CacheScheduler scheduler = new DefaultCacheScheduler(this, createdTimeComparator);
    private final IBinder binder = new OfflineCacheService.LocalBinder();

    @Override
    public final boolean addCache(Episode episode) {
        if (episode == null) {
            Log.e("OfflineCacheService", "The episode passed is null!");
            return false;
        } else {
            OfflineCache cache = new OfflineCache();
            cache.setUserId(UserSession.getUserId());
            cache.setEpisodeId(episode.id);
            cache.setEpisode(episode);
            cache.setSubject(episode != null && episode.teacher != null && episode.teacher.subject != null ? episode.teacher.subject.getName() : "");
            cache.setCreatedTime(TimeUtils.now());
            cache.setCurrentSize(0L);
            // Without replay info, totalSize stays 0, so getCurrentProgress reports 0.
            if (episode.getReplayInfo() != null) {
                cache.setTotalSize(episode.getReplaySize());
            }

            // Clearing the flag makes a following restoreSuspended skip resuming and only empty
            // restorableCaches.
            this.dirty = false;
            // The save runs first and short-circuits: if it fails, the scheduler is never started.
            // If start fails, the saved record is not added to caches. Either failure returns
            // false.
            if (OfflineCacheStore.getInstance(UserSession.getUserId()).save(cache) && this.scheduler.start(cache)) {
                this.caches.put(Integer.valueOf(episode.id), cache);
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final boolean pauseCache(int episodeId) {
        // On a miss, falls back to the store and restoreCache, which may start a PENDING or
        // IN_PROGRESS download just before it is paused here. Returns false when no record exists
        // anywhere.
        OfflineCache cache = this.caches.get(Integer.valueOf(episodeId));
        if (cache == null) {
            cache = OfflineCacheStore.getInstance(UserSession.getUserId()).find(episodeId);
            this.restoreCache(cache);
        }

        return cache != null && this.scheduler.pause(cache);
    }

    @Override
    public final boolean pauseAll() {
        // Pauses and saves every tracked cache that is not INVALID and ignores the scheduler and
        // store results, so it always returns true.
        Iterator<OfflineCache> iterator = this.caches.values().iterator();

        while(true) {
            OfflineCache cache;
            do {
                if (!iterator.hasNext()) {
                    return true;
                }

                cache = iterator.next();
            } while(cache.getState() == OfflineCacheState.INVALID);

            this.scheduler.pause(cache);
            OfflineCacheStore.getInstance(UserSession.getUserId()).save(cache);
        }
    }

    @Override
    public final boolean resumeCache(int episodeId) {
        OfflineCache cache = this.caches.get(Integer.valueOf(episodeId));
        if (cache == null) {
            cache = OfflineCacheStore.getInstance(UserSession.getUserId()).find(episodeId);
            this.restoreCache(cache);
        }

        this.dirty = false;
        if (cache == null) {
            // Logs an episode event when neither memory nor the store holds the record, then
            // reports failure.
            StatLogger.logEpisodeEvent(episodeId, 8, new String[0]);
            return false;
        } else {
            return this.scheduler.resume(cache);
        }
    }

    @Override
    public final boolean deleteCache(int episodeId) {
        OfflineCache cache = this.caches.get(Integer.valueOf(episodeId));
        if (cache != null) {
            // Marked INVALID before the cancel, so pauseAll and hasActiveCache skip the record
            // while it is still reachable.
            cache.setState(OfflineCacheState.INVALID);
            this.scheduler.cancel(cache);
            this.caches.remove(Integer.valueOf(episodeId));
        }

        OfflineCacheStore store = OfflineCacheStore.getInstance(UserSession.getUserId());
        // Also drops the entry from the store's memoryCaches map, whether or not the service was
        // tracking it.
        store.memoryCaches.remove(Integer.valueOf(episodeId));
        File episodeDir = new File(store.getRootDir(), String.valueOf(episodeId));
        File[] cacheFiles = null;
        if (episodeDir.exists() && episodeDir.isDirectory()) {
            cacheFiles = episodeDir.listFiles(new CacheFileFilter(store));
        }

        File cacheFile = store.getCacheFile(episodeId, store.currentVersion);
        int index;
        File file;
        // If the episode folder holds filtered cache files other than just the current-version
        // file, only the current-version file among them is deleted; an older-version file beside
        // it is kept. If the folder is missing, empty or holds only the current-version file,
        // LiveAndroid.clearEpisodeCache handles the episode instead. The method returns true in
        // every case.
        if (cacheFiles != null && cacheFiles.length > 0 && (cacheFiles.length != 1 || !TextUtils.equals(cacheFiles[0].getName(), cacheFile.getName()))) {
            index = cacheFiles.length;

            for(int i = 0; i < index; ++i) {
                file = cacheFiles[i];
                if (TextUtils.equals(file.getName(), cacheFile.getName())) {
                    FileUtils.deleteFile(file);
                    break;
                }
            }
        } else {
            LiveAndroid.clearEpisodeCache(episodeId);
        }

        return true;
    }

    @Override
    public final void suspendActive() {
        Iterator<OfflineCache> iterator = this.caches.values().iterator();

        while(iterator.hasNext()) {
            OfflineCache cache = iterator.next();
            // Only PENDING and IN_PROGRESS downloads are paused and remembered; dirty is set even
            // when none matched.
            if (cache.getState() == OfflineCacheState.PENDING || cache.getState() == OfflineCacheState.IN_PROGRESS) {
                this.pauseCache(cache.getEpisodeId());
                this.restorableCaches.put(cache.getEpisodeId(), cache);
            }
        }

        this.dirty = true;
    }

    @Override
    public final void markRestorable(OfflineCache cache) {
        if (cache != null) {
            this.restorableCaches.put(cache.getEpisodeId(), cache);
        }

        // Sets dirty even for a null cache, so a later restoreSuspended still resumes the caches
        // recorded earlier.
        this.dirty = true;
    }

    @Override
    public final void restoreSuspended() {
        // Checked once before the loop: resumeCache clears dirty on each call, but the loop still
        // resumes every recorded cache.
        if (this.dirty) {
            Iterator<OfflineCache> iterator = this.restorableCaches.values().iterator();

            while(iterator.hasNext()) {
                OfflineCache cache = iterator.next();
                this.resumeCache(cache.getEpisodeId());
            }
        }

        // Runs whether or not anything was resumed, so recorded caches never carry over to the
        // next suspend.
        this.restorableCaches.clear();
        this.dirty = false;
    }

    @Override
    public final boolean hasActiveCache() {
        // Returns true at the first PENDING or IN_PROGRESS cache, and false for an empty map.
        Iterator<OfflineCache> iterator = this.caches.values().iterator();

        OfflineCache cache;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            cache = iterator.next();
        } while(cache.getState() != OfflineCacheState.PENDING && cache.getState() != OfflineCacheState.IN_PROGRESS);

        return true;
    }

    /**
     * Tracks a store record unless it is null or already in caches. PAUSED records are added
     * unchanged. PENDING and IN_PROGRESS records are started when the network is connected and
     * downloads are allowed, otherwise set to PAUSED, and then added. COMPLETE and INVALID records
     * stay untracked. Because the method is synchronized, two lookups for the same episode cannot
     * both start it.
     */
    private synchronized void restoreCache(OfflineCache cache) {
        if (cache != null && !this.caches.containsKey(Integer.valueOf(cache.getEpisodeId()))) {
            if (cache.getState() != OfflineCacheState.PENDING && cache.getState() != OfflineCacheState.IN_PROGRESS) {
                if (cache.getState() == OfflineCacheState.PAUSED) {
                    this.caches.put(Integer.valueOf(cache.getEpisodeId()), cache);
                    return;
                }
            } else {
                if (NetworkHelper.isConnected(this) && NetworkHelper.isDownloadAllowed(this)) {
                    this.scheduler.start(cache);
                } else {
                    cache.setState(OfflineCacheState.PAUSED);
                }

                this.caches.put(Integer.valueOf(cache.getEpisodeId()), cache);
            }
        }

    }

    @Override
    public final OfflineCache findCache(int episodeId) {
        // Returns null when neither caches nor the store holds the episode.
        OfflineCache cache = this.caches.get(Integer.valueOf(episodeId));
        if (cache == null) {
            cache = OfflineCacheStore.getInstance(UserSession.getUserId()).find(episodeId);
            this.restoreCache(cache);
        }

        new StringBuilder("find offline cache: ").append(cache == null ? "no." : "yes.");
        return cache;
    }

    @Override
    public final List<OfflineCache> getAllCaches() {
        // The store builds the list from the in-memory map. Each entry then goes through
        // restoreCache, so unfinished downloads found in the store are started or paused and
        // tracked.
        List<OfflineCache> caches = OfflineCacheStore.getInstance(UserSession.getUserId()).loadAll(this.caches);
        Iterator<OfflineCache> iterator = caches.iterator();

        while(iterator.hasNext()) {
            OfflineCache cache = iterator.next();
            this.restoreCache(cache);
        }

        return caches;
    }

    @Override
    public final void clearAll() {
        // pauseAll saves each non-INVALID record before both maps are emptied.
        this.pauseAll();
        this.caches.clear();
        this.restorableCaches.clear();
    }

    private static boolean saveCache(OfflineCache cache) {
        return OfflineCacheStore.getInstance(UserSession.getUserId()).save(cache);
    }


    static boolean access$3200(OfflineCache cache) {
        return saveCache(cache);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        StatLogger.logEvent(1, new String[0]);
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public void onDestroy() {
        StatLogger.logEvent(2, new String[0]);
        // Pauses and saves every tracked cache, INVALID ones included, before the service is
        // destroyed.
        Iterator<OfflineCache> iterator = this.caches.values().iterator();

        while(iterator.hasNext()) {
            OfflineCache cache = iterator.next();
            this.scheduler.pause(cache);
            saveCache(cache);
        }

        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        StatLogger.logEvent(3, new String[0]);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        StatLogger.logEvent(4, new String[]{"level", String.valueOf(level)});
    }

    public final class LocalBinder extends Binder {
        public LocalBinder() {
        }
    }
}
