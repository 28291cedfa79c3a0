package com.vallenix.android.tutorcommon.misc;

import android.support.v4.util.LruCache;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * A hash table based cache with LRU policy. {@link #get(Object)} method does not
 * always return valid object for a key. However this cache has a map of weak
 * references to support lazy creation of object. GC decides when to remove them
 * from the map.
 */
public class LazyLruCache<K, V> {
    // some look-up tables for fast access.
    final HashMap<K, Entry<K, V>> mWeakMap = new HashMap<K, Entry<K, V>>();
    private final LruCache<K, V> mLruCache;
    ReferenceQueue<V> mQueue = new ReferenceQueue<V>();

    /**
     * Constructor.
     * 
     * @param initialCapacity
     *            Maximum size of the LRU part of the cache.
     */
    public LazyLruCache(int initialCapacity) {
        mLruCache = new LruCache<K, V>(initialCapacity) {
            @Override
            protected int sizeOf(K key, V value) {
                return LazyLruCache.this.sizeOf(key, value);
            }

            @Override
            protected void entryRemoved(boolean evicted, K key, V oldValue, V newValue) {
                // if the new value is null, keep the old value reachable
                // through a weak reference in the weak map.
                if (newValue == null) {
                    mWeakMap.put(key, new Entry<K, V>(key, oldValue, mQueue));
                }

                LazyLruCache.this.entryRemoved(evicted, key, oldValue, newValue);
            }

            @Override
            protected V create(K key) {
                return LazyLruCache.this.create(key);
            }
        };
    }

    /**
     * A simple weak reference for (key, value) pair.
     */
    private static class Entry<K, V> extends WeakReference<V> {
        K mKey;

        public Entry(K key, V value, ReferenceQueue<V> queue) {
            super(value, queue);
            mKey = key;
        }
    }

    private void cleanUpWeakMap() {
        // Drains references the collector has cleared, so the weak map does not keep keys whose
        // values are gone.
        Entry<K, V> oldEntry = (Entry<K, V>) mQueue.poll();
        while (oldEntry != null) {
            mWeakMap.remove(oldEntry.mKey);
            oldEntry = (Entry<K, V>) mQueue.poll();
        }
    }

    /**
     * Stores the (key, value) pair into the cache. If the key exists in the
     * cache, its old value will be returned. Otherwise, null will be returned.
     * 
     * See {@link i#put(Object, Object)}
     */
    public synchronized V put(K key, V value) {
        cleanUpWeakMap();
        return mLruCache.put(key, value);
    }

    /**
     * Returns the value associated with the key. If the key does not exist in
     * the cache, null will be returned.
     * 
     * See {@link i#get(Object)}
     */
    public synchronized V get(K key) {
        cleanUpWeakMap();
        // May call create() on a miss, because the LRU cache calls create when a key is absent.
        V v = mLruCache.get(key);
        if (v == null) {
            final Entry<K, V> va = mWeakMap.get(key);
            if (va == null) {
                v = null;
            } else {
                v = va.get();
            }
        }
        return v;
    }

    /**
     * Removes the key from the cache.
     * 
     * See {@link i#remove(Object)}
     */
    public synchronized void remove(K key) {
        if (key != null) {
            mLruCache.remove(key);
            mWeakMap.remove(key);
        }
    }

    /**
     * Clears all items from the cache.
     * 
     * See {@link i#evictAll()}
     */
    public synchronized void clear() {
        mLruCache.evictAll();

        mWeakMap.clear();
        // A fresh queue is used because references from the old queue would otherwise remove keys
        // that were added again after clear.
        mQueue = new ReferenceQueue<V>();
    }

    /**
     * Returns the size of the entry for key and value in user-defined units.
     * The default implementation returns 1 so that size is the number of items
     * in the cache.
     * 
     * See {@link i#sizeOf(Object, Object)}
     */
    protected int sizeOf(K key, V value) {
        return 1;
    }

    /**
     * Called when an entry is evicted from the cache.
     * 
     * See {@link i#entryRemoved(boolean, Object, Object, Object)}
     */
    protected void entryRemoved(boolean evicted, K key, V oldValue, V newValue) {
        // default noop
    }

    /**
     * Called after a cache miss to compute a value for the corresponding key.
     * 
     * See {@link i#create(Object)}
     */
    protected V create(K key) {
        return null;
    }

}
