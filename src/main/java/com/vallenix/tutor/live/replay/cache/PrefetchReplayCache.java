/*
 * Stores prefetched replay bytes on disk only, backed by one disk cache shared by every instance
 * under its own directory name. Construction throws IOException when that shared cache cannot be
 * created, so a successfully built instance always has a disk cache.
 */
package com.vallenix.tutor.live.replay.cache;

import com.vallenix.tutor.live.helper.DiskLruCacheHelper;

import java.io.IOException;

/**
 * 预拉取回放缓存, 只使用磁盘缓存
 */
public class PrefetchReplayCache extends ReplayCache {

    private static DiskLruCacheHelper sharedDiskCache;

    private static synchronized DiskLruCacheHelper getSharedDiskCache() {
        if (null == sharedDiskCache) {
            try {
                // 共享磁盘空间约50M
                sharedDiskCache = new DiskLruCacheHelper("PrefetchReplays", 50 * 1024 * 1024L);
            } catch (IOException e) {
                sharedDiskCache = null;
            }
        }
        return sharedDiskCache;
    }

    private final DiskLruCacheHelper diskCache;

    /**
     * Callers must handle the IOException. Failure leaves the static field null, so a later
     * construction retries the creation.
     */
    public PrefetchReplayCache() throws IOException {
        diskCache = getSharedDiskCache();
        if (null == diskCache) {
            throw new IOException("create prefetch replay lru cache failure");
        }
    }

    @Override
    public void put(String key, byte[] value) {
        if (null != diskCache) {
            diskCache.putBytes(key, value);
        }
    }

    @Override
    public byte[] get(String key) {
        return (null != diskCache) ? diskCache.getBytes(key) : null;
    }

    @Override
    public void remove(String key) {
        if (null != diskCache) {
            diskCache.remove(key);
        }
    }
}
