/*
 * Stores replay data bytes by key, using one disk cache shared by all instances and falling back
 * to a per-instance in-memory LRU only when that disk cache could not be created. Each instance
 * picks its mode at construction, so exactly one of diskCache and memoryCache is non-null, and
 * put, get and remove all go to that one.
 */
package com.vallenix.tutor.live.replay.cache;

import android.util.LruCache;

import com.vallenix.tutor.live.helper.DiskLruCacheHelper;

/**
 * 在线回放缓存, 磁盘缓存不可用时回落到内存缓存
 */
public class OnlineReplayCache extends ReplayCache {

    /**
     * Created lazily on first use. A failed creation leaves it null, so each later constructor
     * call tries to create it again.
     */
    private static DiskLruCacheHelper sharedDiskCache;

    private static synchronized DiskLruCacheHelper getSharedDiskCache() {
        if (null == sharedDiskCache) {
            try {
                // 共享磁盘空间约50M
                sharedDiskCache = new DiskLruCacheHelper("OnlineReplays", 50 * 1024 * 1024L);
            } catch (Exception e) {
                // 创建失败时不使用磁盘缓存
                sharedDiskCache = null;
            }
        }
        return sharedDiskCache;
    }

    private final DiskLruCacheHelper diskCache;

    private final LruCache<String, byte[]> memoryCache;

    public OnlineReplayCache() {
        // The shared disk cache decides the mode: if it exists, memoryCache stays null; otherwise
        // the LRU budget is maxMemory/16 bytes (a 256 MB heap gives 16 MB), and each entry weighs
        // its array length, with null weighing 0.
        diskCache = getSharedDiskCache();
        // 恶劣环境下回落到内存缓存, 内存缓存只占最大内存的1/16
        // 度量单位是字节
        memoryCache = (null != diskCache) ? null : new LruCache<String, byte[]>(
                ((int) (Runtime.getRuntime().maxMemory() / 16))) {
            @Override
            protected int sizeOf(String key, byte[] value) {
                return weigh(key, value);
            }

            protected int weigh(String key, byte[] value) {
                return (null == value) ? 0 : value.length;
            }
        };
    }

    @Override
    public void put(String key, byte[] value) {
        if (null != diskCache) {
            diskCache.putBytes(key, value);
        } else {
            memoryCache.put(key, value);
        }
    }

    @Override
    public byte[] get(String key) {
        return null != diskCache ? diskCache.getBytes(key) : memoryCache.get(key);
    }

    @Override
    public void remove(String key) {
        if (null != diskCache) {
            diskCache.remove(key);
        } else {
            memoryCache.remove(key);
        }
    }
}
