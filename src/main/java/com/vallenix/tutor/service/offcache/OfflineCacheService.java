/*
 * Android bound service that manages offline episode downloads. Live records sit in the caches map
 * keyed by episode id; lookups fall back to the per-user OfflineCacheStorage and pull suitable
 * records back into memory through restoreCache. The download work goes to a task handler built
 * with this service and a shared comparator, and records are saved on add, on startAll and on
 * destroy. takeSnapshot and restoreSnapshot set aside active downloads and hand them back later,
 * guarded by snapshotTaken.
 */
package com.vallenix.tutor.service.offcache;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.vallenix.tutor.common.helper.NetworkHelper;
import com.vallenix.tutor.common.util.FileUtils;
import com.vallenix.tutor.common.util.TimeUtil;
import com.vallenix.tutor.data.episode.Episode;
import com.vallenix.tutor.helper.AppSession;
import com.vallenix.tutor.live.LiveAndroid;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OfflineCacheService extends Service
        implements OffCacheService
{

    private static Comparator<OfflineCache> comparator = new OfflineCacheComparator();

    /**
     * In-memory records keyed by episode id; hasActiveDownloads, startAll, takeSnapshot and
     * onDestroy see only these, not everything in storage.
     */
    Map<Integer, OfflineCache> caches = new ConcurrentHashMap<Integer, OfflineCache>();
    /** 暂停前处于等待或下载中的缓存队列 */
    private Map<Integer, OfflineCache> pendingSnapshot = new ConcurrentHashMap<Integer, OfflineCache>();
    private OfflineCacheTaskHandler taskHandler = new DefaultOfflineCacheTaskHandler(this, comparator);
    /**
     * Set by takeSnapshot and cleared by addEpisode and pauseCache, so either call made between
     * taking and restoring a snapshot makes restoreSnapshot do nothing.
     */
    private boolean snapshotTaken;

    private final IBinder binder = new OfflineBinder();

    public final class OfflineBinder extends Binder
    {
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent)
    {
        return binder;
    }

    /**
     * Total size comes from the replay only when replay info exists, otherwise it stays 0. The
     * record is saved first, and the handler is asked only if saving succeeded; it enters the map
     * only when both succeed, so a failed handler add leaves it stored but untracked.
     */
    @Override
    public final boolean addEpisode(Episode episode)
    {
        if (episode == null)
        {
            Log.e("OfflineCacheService", "The episode passed is null!");
            return false;
        }

        OfflineCache cache = new OfflineCache();
        cache.setEpisodeId(episode.id);
        cache.setEpisode(episode);
        cache.setSubject(EpisodeInfo.getSubject(episode));
        cache.setCourseType(EpisodeInfo.getCourseType(episode));
        cache.setCreatedTime(TimeUtil.currentTime());
        cache.setCurrentSize(0);
        if (episode.getReplayInfo() != null)
        {
            cache.setTotalSize(episode.getReplaySize());
        }

        snapshotTaken = false;
        if (saveCache(cache) && taskHandler.add(cache))
        {
            caches.put(episode.id, cache);
            return true;
        }

        return false;
    }

    /**
     * Falls back to storage when the episode isn't tracked; the stored record goes to the handler
     * even if restoreCache declined to track it, such as a completed one.
     */
    @Override
    public final boolean startCache(int episodeId)
    {
        OfflineCache cache = caches.get(episodeId);
        if (cache == null)
        {
            cache = getStorage().find(episodeId);
            restoreCache(cache);
        }
        return (cache != null && taskHandler.pause(cache));
    }

    /**
     * Passes each tracked record not in INVALID state to the handler's pause and saves it; returns
     * true even when nothing is tracked.
     */
    @Override
    public final boolean startAll()
    {
        if (null != caches)
        {
            for (OfflineCache cache : caches.values())
            {
                if (cache.getState() != OfflineCacheState.INVALID)
                {
                    taskHandler.pause(cache);
                    saveCache(cache);
                }
            }
        }
        return true;
    }

    @Override
    public final boolean pauseCache(int episodeId)
    {
        OfflineCache cache = caches.get(episodeId);
        if (cache == null)
        {
            cache = getStorage().find(episodeId);
            restoreCache(cache);
        }
        snapshotTaken = false;
        return (cache != null && taskHandler.resume(cache));
    }

    /**
     * Marks the record INVALID before the handler drops it, then removes it from memory and from
     * the storage's cacheMap.
     */
    @Override
    public final boolean removeCache(int episodeId)
    {
        OfflineCache cache = caches.get(episodeId);
        if (cache != null)
        {
            cache.setState(OfflineCacheState.INVALID);
            taskHandler.remove(cache);
            caches.remove(episodeId);
        }

        OfflineCacheStorage storage = getStorage();
        storage.cacheMap.remove(episodeId);

        // Files under rootDir/<episodeId> accepted by OfflineFileFilter decide the cleanup: with
        // none, or only the master audio file, LiveAndroid.deleteEpisodeCache handles the episode
        // instead. The result is true on every path.
        File newFile = new File(storage.getRootDir(), String.valueOf(episodeId));
        File[] files = null;
        if (newFile.exists() && newFile.isDirectory())
        {
            files = newFile.listFiles(new OfflineFileFilter(storage));
        }
        File avoidFile = storage.getFile(episodeId, storage.MASTER_AUDIO_DOWNLOAD_FILE_NAME_PATTERN);
        if (files == null || files.length <= 0 || (files.length == 1 && TextUtils.equals(files[0].getName(), avoidFile.getName())))
        {
            LiveAndroid.deleteEpisodeCache(episodeId);
            return true;
        }

        // Otherwise every file except the master audio file is deleted.
        for (File file : files)
        {
            if (!TextUtils.equals(file.getName(), avoidFile.getName()))
            {
                FileUtils.delete(file);
            }
        }
        return true;
    }

    /**
     * Replaces any earlier snapshot with the pending or in-progress records for which startCache
     * returns true.
     */
    @Override
    public final void takeSnapshot()
    {
        pendingSnapshot.clear();
        for (OfflineCache cache : caches.values())
        {
            if ((cache.getState() == OfflineCacheState.PENDING || cache.getState() == OfflineCacheState.IN_PROGRESS)
                    && startCache(cache.getEpisodeId()))
            {
                pendingSnapshot.put(cache.getEpisodeId(), cache);
            }
        }
        snapshotTaken = true;
    }

    /**
     * Calls pauseCache on each recorded episode only while the snapshot is still valid; the flag
     * is cleared either way, so a second call does nothing.
     */
    @Override
    public final void restoreSnapshot()
    {
        if (snapshotTaken)
        {
            for (OfflineCache cache : pendingSnapshot.values())
            {
                pauseCache(cache.getEpisodeId());
            }
        }
        snapshotTaken = false;
    }

    /**
     * Checks tracked records only, so a pending record held just in storage isn't counted.
     */
    @Override
    public final boolean hasActiveDownloads()
    {
        for (OfflineCache cache : caches.values())
        {
            if (cache.getState() == OfflineCacheState.PENDING || cache.getState() == OfflineCacheState.IN_PROGRESS)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Skips null or already tracked records. Pending or in-progress ones are re-queued only when
     * the network is connected and downloads are allowed, otherwise marked PAUSED in memory
     * without saving; paused ones are tracked as they are, and other states stay out of the map.
     */
    private void restoreCache(OfflineCache cache)
    {
        if (cache != null && !caches.containsKey(cache.getEpisodeId()))
        {
            if (cache.getState() == OfflineCacheState.PENDING || cache.getState() == OfflineCacheState.IN_PROGRESS)
            {
                if (NetworkHelper.isConnected(this) && NetworkHelper.isDownloadAllowed(this))
                {
                    taskHandler.add(cache);
                }
                else
                {
                    cache.setState(OfflineCacheState.PAUSED);
                }
                caches.put(cache.getEpisodeId(), cache);
            }
            else if (cache.getState() == OfflineCacheState.PAUSED)
            {
                caches.put(cache.getEpisodeId(), cache);
            }
        }
    }

    @Override
    public final OfflineCache findCache(int episodeId)
    {
        OfflineCache cache = caches.get(episodeId);
        if (cache == null)
        {
            cache = getStorage().find(episodeId);
            restoreCache(cache);
        }
        new StringBuilder("find offline cache: ").append(cache == null ? "no." : "yes.");
        return cache;
    }

    /**
     * A null course type or empty subject turns that filter off. Each match then goes through
     * restoreCache, which may re-queue active downloads; the local list shadows the caches field
     * that restoreCache still uses.
     */
    @Override
    public final List<OfflineCache> listCaches(String subject, CourseType courseType)
    {
        List<OfflineCache> offcaches = getStorage().getAll();
        List<OfflineCache> caches = new ArrayList<OfflineCache>();
        for (OfflineCache offcache : offcaches)
        {
            if (courseType != null && courseType != offcache.getCourseType())
            {
                continue;
            }
            if (!TextUtils.isEmpty(subject) && !TextUtils.equals(subject, offcache.getSubject()))
            {
                continue;
            }
            caches.add(offcache);
        }
        for (OfflineCache cache : caches)
        {
            restoreCache(cache);
        }
        return caches;
    }

    private boolean saveCache(OfflineCache cache)
    {
        return getStorage().save(cache);
    }

    /**
     * Resolved on every call from the user id AppSession reports at that moment.
     */
    private OfflineCacheStorage getStorage()
    {
        return OfflineCacheStorage.getInstance(this, AppSession.getUserId());
    }

    /**
     * Pauses and saves every tracked record before the service is torn down.
     */
    @Override
    public void onDestroy()
    {
        if (null != caches)
        {
            for (OfflineCache cache : caches.values())
            {
                taskHandler.pause(cache);
                saveCache(cache);
            }
        }
        super.onDestroy();
    }

}
