/*
 * Combines a prefetch cache and an online cache. Reads check prefetch first and fall back to
 * online, writes go only to the online cache, and removals clear the key from both. Either cache
 * may be null, in which case that tier is simply skipped.
 */
package com.vallenix.tutor.live.replay.cache;

/**
 * 二级缓存, 支持持续写入和预拉取
 */
public class TieredReplayCache extends ReplayCache {

    // 主缓存(持续写入)
    private OnlineReplayCache fallbackCache;

    // 辅助缓存(这里只用于读取预拉取的数据)
    private PrefetchReplayCache prefetchCache;

    public TieredReplayCache(OnlineReplayCache fallbackCache, PrefetchReplayCache prefetchCache) {
        this.fallbackCache = fallbackCache;
        this.prefetchCache = prefetchCache;
    }

    @Override
    public void put(String key, byte[] value) {
        if (null != fallbackCache) {
            fallbackCache.put(key, value);
        }
    }

    @Override
    public byte[] get(String key) {
        // 首先从预拉取缓存获取, 否则从主缓存获取
        byte[] result = (null != prefetchCache) ? prefetchCache.get(key) : null;
        // A null result, whether a miss or an absent prefetch tier, falls through to the online
        // cache.
        if (null != result) {
            return result;
        }
        return (null != fallbackCache) ? fallbackCache.get(key) : null;
    }

    @Override
    public void remove(String key) {
        if (null != prefetchCache) {
            prefetchCache.remove(key);
        }
        if (null != fallbackCache) {
            fallbackCache.remove(key);
        }
    }
}
