/*
 * Keeps a time offset cached in memory and backed by the prefs store, and defines MemCache, a
 * key-value cache whose entries expire at an absolute time. MemCache guards its map with one
 * read-write lock, and its lookups take the write lock because they can evict expired entries.
 * With a persistence key, the map can be saved to and reloaded from shared preferences as JSON,
 * using the Type that mapType gives.
 */
package com.vallenix.android.common.dataSource;

import com.vallenix.android.common.util.L;
import com.vallenix.android.common.util.StringUtils;
import com.vallenix.android.json.JsonMapper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock.ReadLock;
import java.util.concurrent.locks.ReentrantReadWriteLock.WriteLock;

public class FbMemStore extends FbStore {
    private Long timeDelta;

    /**
     * Only a nonzero stored value is cached in the field, so while the stored value is 0, every
     * call reads the prefs store again.
     */
    public long getTimeDelta() {
        if (timeDelta == null) {
            long td = getPrefStore().getTimeDelta();
            if (td != 0) {
                timeDelta = td;
            }
            return td;
        } else {
            return timeDelta;
        }
    }

    /**
     * Updates the field and the prefs store together so that getTimeDelta agrees with the stored
     * value.
     */
    public void setTimeDelta(long clientTimeDelta) {
        timeDelta = clientTimeDelta;
        getPrefStore().setTimeDelta(clientTimeDelta);
    }

    public void clearMemCache() {
    }

    public static class CacheItem<T> {
        public final T data;
        /**
         * Absolute ms; the no-arg constructor's 0 is already in the past, so get treats such an
         * item as expired.
         */
        public final long expireTime;  // system time, -1 for never

        public CacheItem() {
            this.data = null;
            this.expireTime = 0;
        }

        public CacheItem(T v, long expire) {
            this.data = v;
            this.expireTime = expire;
        }
    }

    public static class CacheResult<V> {
        /**
         * hit separates a cached null value from a miss; data is null on every miss.
         */
        public final boolean hit;
        public final V data;

        public CacheResult(boolean h, V d) {
            this.hit = h;
            this.data = d;
        }
    }

    public static class MemCache<K, V> {
        private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
        private final WriteLock writeLock = lock.writeLock();
        private final ReadLock readLock = lock.readLock();
        private final Map<K, CacheItem<V>> map = new HashMap<K, CacheItem<V>>();
        /**
         * Optional; without it, clear skips persistence, and dump and load throw RuntimeException
         * before doing anything.
         */
        private String persistenceKey;

        public MemCache() {
        }

        public MemCache(String persistenceKey) {
            this.persistenceKey = persistenceKey;
        }

        public void clear() {
            writeLock.lock();
            try {
                map.clear();
                if (!StringUtils.isBlank(persistenceKey)) {
                    // Writes the now-empty map so that a later load does not bring back the
                    // cleared entries. ReentrantReadWriteLock lets this thread take the read lock
                    // inside the call while it still holds the write lock.
                    dumpToPersistence();
                }
            } finally {
                writeLock.unlock();
            }
        }

        public void dumpToPersistence() {
            if (StringUtils.isBlank(persistenceKey)) {
                throw new RuntimeException("illegal persistenceKey");
            }

            try {
                // Expired entries are purged first so they are not saved; serialization or commit
                // errors are logged, not rethrown.
                clearExpired();
                readLock.lock();
                try {
                    String json = JsonMapper.getSerializer().toJson(map, mapType());
                    FbDataSource.getInstance().getPrefStore().memCachePreference()
                            .edit().putString(persistenceKey, json).commit();
                } finally {
                    readLock.unlock();
                }
            } catch (Throwable e) {
                L.e(this, e);
            }
        }

        public void loadFromPersistence() {
            if (StringUtils.isBlank(persistenceKey)) {
                throw new RuntimeException("illegal persistenceKey");
            }

            try {
                String json = FbDataSource.getInstance().getPrefStore().memCachePreference()
                        .getString(persistenceKey, "");
                // An absent or blank stored string empties the map instead of keeping the old
                // entries.
                if (StringUtils.isBlank(json)) {
                    writeLock.lock();
                    try {
                        map.clear();
                    } finally {
                        writeLock.unlock();
                    }
                } else {
                    // The JSON is parsed before locking, so the write lock is only held to swap
                    // the contents; loaded entries keep their saved expire times and can be
                    // evicted on the next lookup.
                    Map<K, CacheItem<V>> csMap = JsonMapper.getDeserializer()
                            .fromJson(json, mapType());
                    writeLock.lock();
                    try {
                        map.clear();
                        map.putAll(csMap);
                    } finally {
                        writeLock.unlock();
                    }
                }
            } catch (Throwable e) {
                L.e(this, e);
            }
        }

        /**
         * Returns null here; dump and load pass this Type to the JSON mapper, and since MemCache
         * is not final, a subclass can override it.
         */
        public Type mapType() {
            return null;
        }

        public int size() {
            readLock.lock();
            try {
                return map.size();
            } finally {
                readLock.unlock();
            }
        }

        public void clearExpired() {
            // An empty map returns without locking. Here an item expiring exactly now is kept,
            // while get treats an expireTime equal to now as expired.
            if (map.size() == 0) {
                return;
            }

            writeLock.lock();
            long now = System.currentTimeMillis();
            try {
                Iterator<Entry<K, CacheItem<V>>> itr = map.entrySet().iterator();
                while (itr.hasNext()) {
                    CacheItem<V> v = itr.next().getValue();
                    if (v.expireTime == -1L) {
                        continue;
                    }
                    if (v.expireTime < now) {
                        itr.remove();
                    }
                }
            } finally {
                writeLock.unlock();
            }
        }

        public final boolean add(K key, V v, long maxAge) {
            long expire;
            // -1 means never expire; otherwise, for example, now at 1000 ms and maxAge 500 give an
            // expireTime of 1500. A maxAge of 0 makes the entry count as expired at once for get.
            if (maxAge != -1L) {
                expire = System.currentTimeMillis() + maxAge;
            } else {
                expire = -1L;
            }
            CacheItem<V> cacheItem = new CacheItem<V>(v, expire);
            writeLock.lock();
            try {
                map.put(key, cacheItem);
            } finally {
                writeLock.unlock();
            }
            // Always returns true; any existing entry for the key is overwritten.
            return true;
        }

        public final boolean add(CacheResult<V> cr, K key, V v, long maxAge) {
            long expire;
            if (maxAge != -1L) {
                expire = System.currentTimeMillis() + maxAge;
            } else {
                expire = -1L;
            }

            CacheItem<V> cacheItem = new CacheItem<V>(v, expire);

            writeLock.lock();
            try {
                // get takes the write lock again while it is held; ReentrantReadWriteLock
                // allows this reentry.
                CacheResult<V> cr2 = get(key);
                // only replace when the cached value is still the one the caller saw
                if (cr2.hit && (!cr.hit || (cr.data == null ? cr2.data != null
                        : !cr.data.equals(cr2.data)))) {
                    // Example: the caller saw a miss (cr.hit false) but a live value has since
                    // been stored, so nothing is written and false is returned.
                    return false;
                }
                map.put(key, cacheItem);
            } finally {
                writeLock.unlock();
            }
            return true;
        }

        /**
         * Returns one result per key in array order; a repeated key gives one result per
         * occurrence.
         */
        public final List<CacheResult<V>> get(K[] key) {
            List<CacheResult<V>> list = new ArrayList<CacheResult<V>>();
            long now = System.currentTimeMillis();

            writeLock.lock();
            try {
                for (K k : key) {
                    CacheItem<V> item = map.get(k);
                    if (item == null) {
                        list.add(new CacheResult<V>(false, null));
                    } else {
                        // Expired entries are removed under the write lock.
                        if (item.expireTime != -1L && item.expireTime <= now) {
                            map.remove(k);
                            list.add(new CacheResult<V>(false, null));
                        } else {
                            list.add(new CacheResult<V>(true, item.data));
                        }
                    }
                }
            } finally {
                writeLock.unlock();
            }
            return list;
        }

        public final CacheResult<V> get(K key) {
            long now = System.currentTimeMillis();
            writeLock.lock();
            try {
                CacheItem<V> item = map.get(key);
                if (item == null) {
                    return new CacheResult<V>(false, null);
                } else if (item.expireTime == -1L || item.expireTime > now) {
                    return new CacheResult<V>(true, item.data);
                } else {
                    map.remove(key);
                    return new CacheResult<V>(false, null);
                }
            } finally {
                writeLock.unlock();
            }
        }

        public final void delete(K key) {
            writeLock.lock();
            try {
                // Removing a key that is not present does nothing.
                map.remove(key);
            } finally {
                writeLock.unlock();
            }
        }
    }
}
