/*
 * A bound Android service that implements CacheState through a local Binder. It tracks
 * offline-cache downloads in an in-memory map keyed by episode id, backed by a per-user file
 * store. Downloads go through a CacheFilter queue ordered by creation time. The queue's callback
 * adds a cache to the map, persists paused and pending caches, and on completion removes the cache
 * from memory, saves it and refreshes the stored cache size. Lookups fall back to storage and pass
 * through resumeCache, which brings pending or running caches back into the queue, or pauses them
 * when Wi-Fi is not available. clearSelection and addCache record caches in resumeCaches and set
 * needsSync, and selectAll later replays them through isDownloaded.
 */
package com.bramenia.tutor.module.offlinecache.service;

import static com.bramenia.tutor.model.common.offlinecache.OfflineCacheState.COMPLETE;
import static com.bramenia.tutor.model.common.offlinecache.OfflineCacheState.INVALID;
import static com.bramenia.tutor.model.common.offlinecache.OfflineCacheState.IN_PROGRESS;
import static com.bramenia.tutor.model.common.offlinecache.OfflineCacheState.PAUSED;
import static com.bramenia.tutor.model.common.offlinecache.OfflineCacheState.PENDING;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.bramenia.android.common.helper.NetworkHelper2;
import com.bramenia.android.common.util.TimeUtils;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.model.common.episode.Episode;
import com.bramenia.tutor.model.common.offlinecache.OfflineCache;
import com.bramenia.tutor.module.offlinecache.base.selection.CacheFilter;
import com.bramenia.tutor.module.offlinecache.base.selection.CacheState;
import com.bramenia.tutor.module.offlinecache.base.selection.OfflineCacheSelection;
import com.bramenia.tutor.module.offlinecache.helper.OfflineCacheSizeHelper;
import com.bramenia.tutor.module.offlinecache.storage.OfflineCacheFileStore;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class OfflineCacheService extends Service implements CacheState {

    /**
     * Caches that are pending, in progress or paused, keyed by episode id.
     */
    private Map<Integer, OfflineCache> activeCaches = new ConcurrentHashMap<>();
    /**
     * Caches recorded by addCache or clearSelection for selectAll to re-check. Emptied by
     * selectAll and refresh.
     */
    private Map<Integer, OfflineCache> resumeCaches = new ConcurrentHashMap<>();
    private CacheFilter cacheQueue;
    /**
     * Set by addCache and clearSelection, and read only by selectAll. Cleared by containsEpisode,
     * isDownloaded and selectAll.
     */
    private boolean needsSync;

    private final IBinder binder = new OfflineCacheBinder();

    public OfflineCacheService() {
        cacheQueue = OfflineCacheSelection.createFilter(
                1,
                createdTimeComparator,
                new Function1<OfflineCache, Unit>() {
                    @Override
                    public Unit invoke(OfflineCache cache) {
                        // containsValue scans the map's values. A cache reported while no user is
                        // logged in is not added to memory, but its state is still saved below.
                        if (!activeCaches.containsValue(cache) && ServiceLocator.getUserService().isLoggedIn()) {
                            activeCaches.put(cache.getEpisodeId(), cache);
                        }
                        // Progress updates in IN_PROGRESS are not saved here. A COMPLETE cache
                        // leaves the active map before it is saved, and a size refresh follows.
                        if (cache.getState() == PAUSED || cache.getState() == PENDING) {
                            saveCache(cache);
                        } else if (cache.getState() == COMPLETE) {
                            activeCaches.remove(cache.getEpisodeId());
                            saveCache(cache);
                            OfflineCacheSizeHelper.refreshCacheSize();
                        }
                        return Unit.INSTANCE;
                    }
                });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("OfflineCacheService", "On create...");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean containsEpisode(Episode episode) {
        // A null episode is logged and returns false without creating or saving anything.
        if (episode == null) {
            Log.e("OfflineCacheService", "The episode passed is null!");
            return false;
        }
        OfflineCache cache = new OfflineCache();
        cache.setUserId(ServiceLocator.getUserService().getUserId());
        cache.setEpisodeId(episode.id);
        cache.setEpisode(episode);
        cache.setSubject(getSubjectName(episode));
        // The creation time set here orders the queue through createdTimeComparator, so older
        // caches come first. Total size is set only when replay info exists, and progress starts
        // at zero.
        cache.setCreatedTime(TimeUtils.now());
        cache.setCurrentSize(0L);
        if (episode.getReplayInfo() != null) {
            cache.setTotalSize(episode.getReplaySize());
        }
        needsSync = false;
        // The record is saved before the queue is asked. A cache the queue rejects stays in
        // storage but is not added to memory. Both a failed save and a rejection return false.
        if (saveCache(cache)) {
            if (cacheQueue.isSelected(cache)) {
                activeCaches.put(episode.id, cache);
                return true;
            }
        }
        return false;
    }

    private String getSubjectName(Episode episode) {
        if (episode != null && episode.teacher != null && episode.teacher.subject != null) {
            return episode.teacher.subject.getName();
        }
        return "";
    }

    @Override
    public boolean containsId(int id) {
        // Memory is checked first, then storage. resumeCache may add the loaded cache to
        // activeCaches as a side effect.
        OfflineCache cache = activeCaches.get(id);
        if (cache == null) {
            cache = getStorage().getCache(id);
            resumeCache(cache);
        }
        // A cache loaded from storage is passed to isRemovable even when resumeCache did not add
        // it to memory, for example when it is COMPLETE.
        return cache != null && cacheQueue.isRemovable(cache);
    }

    @Override
    public boolean hasSelection() {
        // Passes every valid cache to the queue and saves it
        for (OfflineCache cache : activeCaches.values()) {
            // INVALID caches are skipped. Each other active cache is handed to the queue and then
            // saved, and the method always returns true.
            if (cache.getState() != INVALID) {
                cacheQueue.isRemovable(cache);
                saveCache(cache);
            }
        }
        return true;
    }

    @Override
    public boolean isDownloaded(int id) {
        OfflineCache cache = activeCaches.get(id);
        if (cache == null) {
            cache = getStorage().getCache(id);
            resumeCache(cache);
        }
        // Cleared on every call, including calls made from the selectAll loop.
        needsSync = false;

        if (cache == null) {
            return false;
        } else if (!cacheQueue.isPlayable(cache)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean deleteCache(int id) {
        OfflineCache cache = activeCaches.get(id);
        if (cache != null) {
            // The state is set to INVALID before the queue sees the cache. The result of the
            // storage delete is returned even when the cache was not in memory.
            cache.setState(INVALID);
            cacheQueue.isFinished(cache);
            activeCaches.remove(id);
        }
        return getStorage().delete(id);
    }

    @Override
    public void addCache(OfflineCache cache) {
        if (cache != null) {
            // A null cache is not recorded, but needsSync is still set.
            resumeCaches.put(cache.getEpisodeId(), cache);
        }
        needsSync = true;
    }

    @Override
    public void selectAll() {
        if (needsSync) {
            for (OfflineCache cache : resumeCaches.values()) {
                // Called only for its side effect of loading or resuming the cache. The boolean
                // result is thrown away.
                isDownloaded(cache.getEpisodeId());
            }
        }
        resumeCaches.clear();
        needsSync = false;
    }

    @Override
    public boolean isAllSelected() {
        // True if any cache is pending or in progress
        boolean res = false;
        // The loop stops at the first pending or running cache. An empty map gives false.
        for (OfflineCache cache : activeCaches.values()) {
            if (cache.getState() == PENDING || cache.getState() == IN_PROGRESS) {
                res = true;
                break;
            }
        }
        return res;
    }

    @Override
    public void clearSelection() {
        // Passes running caches to containsId and remembers them for selectAll()
        for (OfflineCache cache : activeCaches.values()) {
            if (cache.getState() == PENDING || cache.getState() == IN_PROGRESS) {
                // For a cache already in memory, containsId skips storage and only asks the queue
                // with isRemovable.
                containsId(cache.getEpisodeId());
                resumeCaches.put(cache.getEpisodeId(), cache);
            }
        }
        needsSync = true;
    }

    @Override
    public OfflineCache getCache(int id) {
        Log.d("OfflineCacheService", "fetch offline cache by id: " + id);
        OfflineCache cache = activeCaches.get(id);
        if (cache == null) {
            cache = getStorage().getCache(id);
            resumeCache(cache);
        }
        Log.d("OfflineCacheService", "find offline cache: " + (cache == null ? "no." : "yes."));
        return cache;
    }

    @Override
    public List<OfflineCache> getSelectedCaches() {
        // The list comes from storage, given the current in-memory map. Each entry then passes
        // through resumeCache, so pending, running or paused caches join activeCaches.
        List<OfflineCache> cacheList = getStorage().loadAll(activeCaches);
        for (OfflineCache cache : cacheList) {
            resumeCache(cache);
        }
        return cacheList;
    }

    @Override
    public void refresh() {
        // hasSelection runs first so that every valid cache is handed to the queue and saved
        // before both maps are emptied. Later lookups reload from storage.
        hasSelection();
        activeCaches.clear();
        resumeCaches.clear();
    }

    /**
     * Synchronized on the service, so two concurrent calls can't both pass the containsKey check
     * and add the same episode. For example, a PENDING cache found while only mobile data is
     * available becomes PAUSED in memory, but it is not saved here. COMPLETE and INVALID caches
     * are not added.
     */
    private synchronized void resumeCache(OfflineCache cache) {
        if (cache != null && !activeCaches.containsKey(cache.getEpisodeId())) {
            if (cache.getState() == PENDING || cache.getState() == IN_PROGRESS) {
                if (NetworkHelper2.isNetworkAvailable(this) && NetworkHelper2.isWifiConnected(this)) {
                    cacheQueue.isSelected(cache);
                } else {
                    cache.setState(PAUSED);
                }
                activeCaches.put(cache.getEpisodeId(), cache);
            } else if (cache.getState() == PAUSED) {
                activeCaches.put(cache.getEpisodeId(), cache);
            }
        }
    }

    private boolean saveCache(OfflineCache cache) {
        return getStorage().save(cache);
    }

    private OfflineCacheFileStore getStorage() {
        // The user id is read on every call, so a user switch gives a different store from then
        // on.
        return OfflineCacheFileStore.getInstance(ServiceLocator.getUserService().getUserId());
    }

    public class OfflineCacheBinder extends Binder {
        /**
         * Bound clients get the service object itself, seen through the CacheState interface.
         */
        public CacheState getService() {
            return OfflineCacheService.this;
        }
    }

    private static Comparator<OfflineCache> createdTimeComparator = new Comparator<OfflineCache>() {
        public int compare(OfflineCache o1, OfflineCache o2) {
            // Ascending creation time puts older caches first. Long.compare avoids the overflow
            // that subtracting two longs could cause.
            return Long.compare(o1.getCreatedTime(), o2.getCreatedTime());
        }
    };

    @Override
    public void onDestroy() {
        Log.d("OfflineCacheService", "On destroy...");
        // Each cache still in memory is handed to the queue and saved before the service shuts
        // down.
        for (OfflineCache cache : activeCaches.values()) {
            cacheQueue.isRemovable(cache);
            saveCache(cache);
        }
        super.onDestroy();
    }
}
