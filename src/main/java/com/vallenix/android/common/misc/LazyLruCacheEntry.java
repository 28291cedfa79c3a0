/*
 * Weak reference to a cached value that carries its key, so a dequeued entry can be removed from
 * the map.
 */
package com.vallenix.android.common.misc;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

class LazyLruCacheEntry<K, V> extends WeakReference<V> {
    K mKey;
    
    public LazyLruCacheEntry(K key, V referent, ReferenceQueue<V> queue) {
        super(referent, queue);
        mKey = key;
    }

}
