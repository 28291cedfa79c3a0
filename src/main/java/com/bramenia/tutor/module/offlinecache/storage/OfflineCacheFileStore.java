/*
 * Keeps per-episode offline cache metadata as JSON meta files under the replay directory, named
 * per episode and user, with an in-memory map keyed by episode id in front of them. getInstance
 * returns one store per user and rebuilds it when the user changes or a directory is null. loadAll
 * fills the map from disk only while the map is empty, and save adds to the map only once it holds
 * entries. getCache reads the map first and then a single file, and delete removes this user's
 * file or, when no other user's file is left, the whole episode through the offline cache service.
 */
package com.bramenia.tutor.module.offlinecache.storage;

import android.text.TextUtils;

import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.util.StreamUtils;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.infra.frog.FrogLoggers;
import com.bramenia.tutor.model.common.offlinecache.OfflineCache;
import com.bramenia.tutor.module.offlinecache.manager.OfflineCacheManager;
import com.bramenia.android.common.util.FileUtils;
import com.zensazo.android.common.util.IoUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfflineCacheFileStore {
    private static OfflineCacheFileStore instance;
    private File cacheDir;
    private int userId;
    /**
     * Keys are episode ids; the map is synchronized because getCache, save and delete use it
     * without holding the store's lock.
     */
    private Map<Integer, OfflineCache> offlineCaches = Collections.synchronizedMap(new HashMap());

    public static synchronized OfflineCacheFileStore getInstance(int userId) {
        File cacheDir;
        synchronized (OfflineCacheFileStore.class) {
            cacheDir = OfflineCacheManager.getReplayDir();
            // A new store with an empty map replaces the old one when the user differs or when
            // either the current or the stored replay directory is null, so a null directory is
            // not kept.
            if (instance == null || instance.userId != userId || cacheDir == null || instance.cacheDir == null) {
                instance = new OfflineCacheFileStore(cacheDir, userId);
            }
        }
        return instance;
    }

    public static synchronized void clearInstance() {
        synchronized (OfflineCacheFileStore.class) {
            instance = null;
        }
    }

    private OfflineCacheFileStore(File cacheDir, int userId) {
        this.cacheDir = cacheDir;
        this.userId = userId;
    }

    /**
     * Returns the map entry if there is one, otherwise reads this user's meta file; the file
     * result is not put into the map, and a missing file or a read error gives null.
     */
    public OfflineCache getCache(int episodeId) {
        OfflineCache cached = this.offlineCaches.get(Integer.valueOf(episodeId));
        if (cached != null) {
            return cached;
        }
        File metaFile = getMetaFile(episodeId, this.userId);
        try {
            return readCache(metaFile);
        } catch (IOException e) {
            return cached;
        }
    }

    public synchronized List<OfflineCache> loadAll(Map<Integer, OfflineCache> map) {
        List<OfflineCache> result = new ArrayList<>();
        if (this.cacheDir == null || !this.cacheDir.exists() || !this.cacheDir.isDirectory()) {
            return result;
        }
        // A non-empty map is returned as it is, and the directory is scanned only when nothing has
        // been loaded yet.
        result.addAll(this.offlineCaches.values());
        if (result.isEmpty()) {
            File[] files = this.cacheDir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    try {
                        OfflineCache offlineCache = readCacheDir(file, this.userId);
                        if (offlineCache != null) {
                            // An entry in the caller's map with the same episode id replaces what
                            // was read from disk, both in the result and in the memory map.
                            OfflineCache offlineCache2 = map.get(Integer.valueOf(offlineCache.getEpisodeId()));
                            if (offlineCache2 != null) {
                                offlineCache = offlineCache2;
                            }
                            result.add(offlineCache);
                            this.offlineCaches.put(Integer.valueOf(offlineCache.getEpisodeId()), offlineCache);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        return result;
    }

    public boolean save(OfflineCache offlineCache) {
        if (offlineCache == null) {
            return false;
        }
        // The store's user id comes first; the cache's own user id is used only when the store has
        // none, and the save is refused when neither is set.
        int userId = this.userId;
        if (userId == 0) {
            userId = offlineCache.getUserId();
        }
        if (userId == 0) {
            return false;
        }
        File metaFile = getMetaFile(offlineCache.getEpisodeId(), userId);
        if (!FileUtils.ensureDir(metaFile.getParentFile())) {
            FrogLoggers.create("replayFailed").withParam("episodeId", Integer.valueOf(offlineCache.getEpisodeId())).event(new String[]{"download/storage"});
            return false;
        }
        String json = GsonHelper.toJson(offlineCache);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(metaFile);
            StreamUtils.write(json, fos);
            // Nothing is added to an empty map, so a later loadAll still scans the whole directory
            // instead of returning only this entry.
            if (!this.offlineCaches.isEmpty()) {
                this.offlineCaches.put(Integer.valueOf(offlineCache.getEpisodeId()), offlineCache);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            StreamUtils.closeQuietly(fos);
        }
    }

    public boolean delete(int episodeId) {
        this.offlineCaches.remove(Integer.valueOf(episodeId));
        File[] files = listMetaFiles(episodeId);
        File metaFile = getMetaFile(episodeId, this.userId);
        // When no other user's meta file remains, the whole episode cache is removed
        if (files == null || files.length < 1 || (files.length == 1 && TextUtils.equals(files[0].getName(), metaFile.getName()))) {
            ServiceLocator.getOfflineCacheService().deleteEpisode(episodeId);
            return true;
        }
        for (File file : files) {
            if (TextUtils.equals(file.getName(), metaFile.getName())) {
                FileUtils.delete(file);
                return true;
            }
        }
        return true;
    }

    public void clearMemory() {
        this.offlineCaches.clear();
    }

    // The meta file name is derived from both the episode and the user
    private File getMetaFile(int episodeId, int userId) {
        // For episode 10 and user 3, the first number is 10 / (10 - 3) = 1 and the second is 10 *
        // 3 = 30, giving "meta-130" in directory "10"; the equality branch avoids dividing by
        // zero.
        return new File(new File(this.cacheDir, String.valueOf(episodeId)), String.format("meta-%d%d", Integer.valueOf(episodeId == userId ? episodeId : episodeId / (episodeId - userId)), Integer.valueOf(episodeId * userId)));
    }

    private File[] listMetaFiles(int episodeId) {
        File dir = new File(this.cacheDir, String.valueOf(episodeId));
        if (dir.exists() && dir.isDirectory()) {
            return dir.listFiles(new FileFilter() {
                @Override // java.io.FileFilter
                public boolean accept(File pathname) {
                    // Only names starting with "meta-" count, so other files in the episode
                    // directory do not stop delete from removing the whole episode.
                    return (pathname == null || TextUtils.isEmpty(pathname.getName()) || !pathname.getName().startsWith("meta-")) ? false : true;
                }
            });
        }
        return null;
    }

    private OfflineCache readCache(File metaFile) throws IOException {
        if (metaFile == null || !metaFile.exists() || !metaFile.isFile()) {
            return null;
        }
        OfflineCache offlineCache;
        try (FileInputStream fis = new FileInputStream(metaFile)) {
            offlineCache = GsonHelper.fromJson(IoUtils.readToString(fis), OfflineCache.class);
        }
        // A file saved without a user id gets the current account's user id when it is read; the
        // file itself is not rewritten.
        if (offlineCache != null && offlineCache.getUserId() == 0) {
            offlineCache.setUserId(ServiceLocator.getAccountService().getUserId());
        }
        return offlineCache;
    }

    private OfflineCache readCacheDir(File cacheDir, int userId) throws Exception {
        // Only directories whose names are all digits are read, and the name is parsed as the
        // episode id.
        if (cacheDir == null || !cacheDir.exists() || !cacheDir.isDirectory() || !TextUtils.isDigitsOnly(cacheDir.getName())) {
            return null;
        }
        return readCache(getMetaFile(Integer.parseInt(cacheDir.getName()), userId));
    }
}
