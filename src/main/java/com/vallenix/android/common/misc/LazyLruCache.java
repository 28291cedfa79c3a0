/*
 * Wraps a support LruCache with a second tier of weak references: values removed or evicted from
 * the LRU are kept weakly, so get can still return them until the garbage collector takes them.
 * Collected values are reported through the ReferenceQueue, and put and get drop their map entries
 * first. The public methods are synchronized on this object. sizeOf, entryRemoved and create are
 * hooks for subclasses, and the inner LruCache calls them.
 */
package com.vallenix.android.common.misc;

import android.support.v4.util.LruCache;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;

public class LazyLruCache<K, V> {
    
    private final LruCache<K, V> mLruCache;
    
    /**
     * Key to weak entry for values that are no longer in the LRU.
     */
    final HashMap<K, LazyLruCacheEntry<K, V>> mWeakMap = new HashMap<K, LazyLruCacheEntry<K, V>>();
    ReferenceQueue<V> mQueue = new ReferenceQueue<V>();
    
    public LazyLruCache(int maxSize) {
        mLruCache = new LruCache<K, V>(maxSize) {
            @Override
            protected int sizeOf(K key, V value) {
                return LazyLruCache.this.sizeOf(key, value);
            }
            @Override
            protected void entryRemoved(boolean evicted, K key, V oldValue, V newValue) {
                // keep a weak reference to values dropped from the LRU so they stay reachable until collected
                if (newValue == null) {
                    // Only evictions and removals pass a null newValue; a value replaced by put is
                    // not kept.
                    mWeakMap.put(key, new LazyLruCacheEntry<K, V>(key, oldValue, mQueue));
                }
                LazyLruCache.this.entryRemoved(evicted, key, oldValue, newValue);
            };
            
            @Override
            protected V create(K key) {
                return LazyLruCache.this.create(key);
            };
        };
    }
    
    private void cleanUpWeakMap() {
        // Each polled entry's value has been collected, so its key no longer leads anywhere.
        LazyLruCacheEntry<K, V> entry = (LazyLruCacheEntry<K, V>) mQueue.poll();
        while (entry != null) {
            mWeakMap.remove(entry.mKey);
            entry = (LazyLruCacheEntry<K, V>) mQueue.poll();
        }
    }
    
    public synchronized V put(K key, V value) {
        cleanUpWeakMap();
        return mLruCache.put(key, value);
    }

    /**
     * On an LRU miss, LruCache may call create. A value found only in the weak map is returned
     * without being put back into the LRU.
     */
    public synchronized V get(K key) {
        cleanUpWeakMap();
        V result = mLruCache.get(key);
        if (result == null) {
            final LazyLruCacheEntry<K, V> entry = mWeakMap.get(key);
            result = entry == null ? null : entry.get();
        }
        return result;
    }
    
    /**
     * LRU removal goes through entryRemoved and adds a weak entry, so the weak map is cleared
     * afterwards to drop that value too. A null key is ignored.
     */
    public synchronized void remove(K key) {
        if (key != null) {
            mLruCache.remove(key);
            mWeakMap.remove(key);
        }
    }
    
    /**
     * evictAll adds weak entries that the following clear discards; the new queue means references
     * enqueued for those entries are never polled.
     */
    public synchronized void clear() {
        mLruCache.evictAll();
        mWeakMap.clear();
        mQueue = new ReferenceQueue<V>();
    }

    /**
     * Each entry counts as 1, so maxSize is an entry count unless a subclass overrides this.
     */
    protected int sizeOf(K key, V value) {
        return 1;
    }
    
    protected void entryRemoved(boolean evicted, K key, V oldValue, V newValue) {
    }

    protected V create(K key) {
        return null;
    }
}
