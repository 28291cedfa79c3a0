/*
 * Keeps data in memory as typed key-value caches with expiry times, and holds a clock offset
 * backed by the preference store. A MemCache wraps a HashMap of CacheItem entries behind a
 * read-write lock; get reports results as CacheResult and drops expired entries as it reads them.
 * A MemCache built with a persistence key can save its map as a JSON string in the preference
 * store reached through FbDataSource.getInstance() and load it back, so that instance must exist
 * before either persistence call.
 */
package com.vallenix.android.tutorcommon.dataSource;

import com.vallenix.android.tutorcommon.json.JsonMapper;
import com.vallenix.android.tutorcommon.util.StringUtils;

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

/**
 * 内存层次 memStore 即FbDataSource其下所有内容模块中,保存在内存中的.
 */
public class FbMemStore extends FbStore {
    /**
     * A stored value with an absolute expiry in milliseconds since the epoch, where -1 means
     * never. Built with no arguments, expireTime is 0, which get and clearExpired treat as already
     * expired.
     */
    public static class CacheItem<T> {
        public final T data;
        public final long expireTime;

        public CacheItem() {
            this.data = null;
            this.expireTime = 0;
        }

        public CacheItem(T data, long expireTime) {
            this.data = data;
            this.expireTime = expireTime;
        }
    }

    /**
     * hit tells a miss apart from a hit whose stored value is null; data is null on every miss.
     */
    public static class CacheResult<V> {
        public final boolean hit;
        public final V data;

        public CacheResult(boolean hit, V data) {
            this.hit = hit;
            this.data = data;
        }
    }

    public static class MemCache<K, V> {
        private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
        private final WriteLock writeLock = lock.writeLock();
        private final ReadLock readLock = lock.readLock();
        private final Map<K, CacheItem<V>> map = new HashMap<K, CacheItem<V>>();
        /**
         * When this is blank, persistence is off: clear skips saving, and loadFromPersistence and
         * dumpToPersistence throw.
         */
        private String persistenceKey;

        public MemCache() {
        }

        public MemCache(String persistenceKey) {
            super();
            this.persistenceKey = persistenceKey;
        }

        /**
         * The emptied map is saved while the write lock is still held, so no entry can be added
         * between clearing and saving. dumpToPersistence takes the write and read locks again,
         * which ReentrantReadWriteLock allows for the thread that holds the write lock.
         */
        public void clear() {
            writeLock.lock();
            try {
                map.clear();
                if (!StringUtils.isBlank(persistenceKey)) {
                    dumpToPersistence();
                }
            } finally {
                writeLock.unlock();
            }
        }

        /**
         * 从持久化存储中加载
         */
        public void loadFromPersistence() {
            if (StringUtils.isBlank(persistenceKey)) {
                throw new RuntimeException("illegal persistenceKey");
            }

            // Anything thrown from here on, such as a null FbDataSource instance or JSON that
            // fails to parse, is caught and ignored, and the map is left unchanged.
            try {
                String json = FbDataSource.getInstance().getPrefStore().memCachePreference()
                        .getString(persistenceKey, "");
                // An absent or blank stored string means nothing was saved, so the cache is
                // emptied to match.
                if (StringUtils.isBlank(json)) {
                    writeLock.lock();
                    try {
                        map.clear();
                    } finally {
                        writeLock.unlock();
                    }
                } else {
                    // Parsing happens outside the lock, so readers are not blocked during it; the
                    // lock is taken only to swap the contents.
                    Map<K, CacheItem<V>> map = JsonMapper.getDeserializer()
                            .fromJson(json, mapType());

                    writeLock.lock();
                    try {
                        // Replaces rather than merges, so entries added in memory before the load
                        // are lost.
                        this.map.clear();
                        this.map.putAll(map);
                    } finally {
                        writeLock.unlock();
                    }
                }
            } catch (Throwable e) {
            }

        }

        /**
         * 持久化时使用的 map 类型
         */
        public Type mapType() {
            return null;
        }

        public void dumpToPersistence() {
            if (StringUtils.isBlank(persistenceKey)) {
                throw new RuntimeException("illegal persistenceKey");
            }

            try {
                // Expired entries are removed first so they are not saved. The read lock then
                // blocks writers but not other readers while the map is serialized, and commit
                // writes the preference synchronously.
                clearExpired();
                readLock.lock();
                try {
                    String json = JsonMapper.getSerializer().toJson(map, mapType());
                    FbDataSource.getInstance().getPrefStore().memCachePreference().edit()
                            .putString(persistenceKey, json).commit();
                } finally {
                    readLock.unlock();
                }
            } catch (Throwable e) {
            }
        }

        /**
         * 当前保存的数据
         */
        public int size() {
            readLock.lock();
            try {
                return map.size();
            } finally {
                readLock.unlock();
            }
        }

        public void clearExpired() {
            if (map.size() == 0) {
                return;
            }

            writeLock.lock();
            long now = System.currentTimeMillis();
            try {
                Iterator<Entry<K, CacheItem<V>>> iter = map.entrySet().iterator();
                while (iter.hasNext()) {
                    Entry<K, CacheItem<V>> entry = iter.next();
                    long expire = entry.getValue().expireTime;
                    if (expire != -1 && expire < now) {
                        iter.remove();
                    }
                }
            } finally {
                writeLock.unlock();
            }
        }

        /**
         * 过期的项会被移除并视为未命中
         */
        public final CacheResult<V> get(K key) {
            CacheItem<V> result = null;
            long now = System.currentTimeMillis();
            // Takes the write lock rather than the read lock because an expired entry is removed
            // during the lookup. With now = 10,000, an item whose expireTime is 10,000 or less is
            // removed and reported as a miss, while one at 10,001 is a hit.
            writeLock.lock();
            try {
                result = map.get(key);
                if (result != null) {
                    // cache有效
                    if (result.expireTime == -1 || result.expireTime > now) {
                        return new CacheResult<V>(true, result.data);
                    }
                    // cache过期
                    map.remove(key);
                }
                return new CacheResult<V>(false, null);
            } finally {
                writeLock.unlock();
            }
        }

        /**
         * Returns one result per key, in array order and including duplicates. Every key is
         * checked against the single now taken before locking, and expired entries are removed
         * along the way.
         */
        public final List<CacheResult<V>> get(K[] keys) {
            List<CacheResult<V>> resultItemList = new ArrayList<CacheResult<V>>();
            CacheItem<V> result = null;

            long now = System.currentTimeMillis();
            writeLock.lock();
            try {
                for (K key : keys) {
                    result = map.get(key);
                    if (result != null) {
                        // cache有效
                        if (result.expireTime == -1 || result.expireTime > now) {
                            resultItemList.add(new CacheResult<V>(true, result.data));
                            continue;
                        }
                        // cache过期
                        map.remove(key);
                    }
                    resultItemList.add(new CacheResult<V>(false, null));
                }
                return resultItemList;
            } finally {
                writeLock.unlock();
            }
        }

        /**
         * @param key
         * @param value
         * @param timeout 有效时长(毫秒), -1 表示永不过期
         * @return 总是 true
         */
        public final boolean add(K key, V value, long timeout) {
            // timeout is relative: 5,000 at now = 1,000,000 stores expireTime 1,005,000. Any
            // existing entry for the key is replaced, and a timeout of 0 stores an entry that get
            // already treats as expired.
            long expire = -1;
            if (timeout != -1) {
                expire = System.currentTimeMillis() + timeout;
            }

            CacheItem<V> item = new CacheItem<V>(value, expire);
            writeLock.lock();
            try {
                map.put(key, item);
            } finally {
                writeLock.unlock();
            }
            return true;
        }

        /**
         * @return 是否成功 (如果不成功,说明当前cache里实际存放了不同于oldValue的值)
         */
        public final boolean add(CacheResult<V> oldValue, K key, V newValue, long timeout) {
            long expire = -1;
            if (timeout != -1) {
                expire = System.currentTimeMillis() + timeout;
            }

            CacheItem<V> item = new CacheItem<V>(newValue, expire);
            writeLock.lock();
            try {
                // The inner get reenters the write lock, which is allowed because it is
                // reentrant.
                CacheResult<V> result = get(key);
                // This is a compare-and-set. It fails when a live value exists and the caller saw
                // no hit or saw a different value. A miss always lets the write go through.
                if (result.hit && (!oldValue.hit || (oldValue.data == null ? result.data != null
                        : !oldValue.data.equals(result.data)))) {// 之前的数据有改变
                    return false;
                }
                // Reached when the key is missing or expired, or when its live value equals
                // oldValue.data through equals, with two nulls counting as equal.
                map.put(key, item);
            } finally {
                writeLock.unlock();
            }
            return true;
        }

        /**
         * Removes the key whatever its expiry; a missing key changes nothing.
         */
        public final void delete(K key) {
            writeLock.lock();
            try {
                map.remove(key);
            } finally {
                writeLock.unlock();
            }
        }
    }

    public void clearMemCache() {

    }

    /**
     * Null until it is first cached. A 0 read from the pref store is not cached, so getTimeDelta
     * keeps asking the store while the store returns 0.
     */
    private Long timeDelta;

    public long getTimeDelta() {
        // Example: if the store returns 0, the call returns 0 and the field stays null; if it
        // returns 300, the field becomes 300 and later calls skip the store.
        if (timeDelta == null) {
            long timeDelta = getPrefStore().getTimeDelta();
            if (timeDelta != 0) {
                this.timeDelta = timeDelta;
            }
            return timeDelta;
        }
        return timeDelta;
    }

    /**
     * Updates the field and the pref store together so that later reads agree; unlike the lazy
     * read, this caches a value of 0 as well.
     */
    public void setTimeDelta(long timeDelta) {
        this.timeDelta = timeDelta;
        getPrefStore().setTimeDelta(timeDelta);
    }
}
