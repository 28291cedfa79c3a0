/*
 * Set of objects held only weakly as WeakHashMap keys, so members disappear once
 * garbage-collected; iteration covers members that are still present.
 */
package com.vallenix.android.common.misc;

import java.util.Iterator;
import java.util.WeakHashMap;

public class WeakSet<T> implements Iterable<T> {
    /**
     * Shared placeholder value; only the map's keys carry meaning.
     */
    private static final Object FLAG = new Object();
    private WeakHashMap<T, Object> wrapWeakMap = new WeakHashMap<T, Object>(); 
    
    public void put(T listener) {
        wrapWeakMap.put(listener, FLAG);
    }
    
    public void remove(T listener) {
        wrapWeakMap.remove(listener);
    }

    @Override
    public Iterator<T> iterator() {
        return wrapWeakMap.keySet().iterator();
    }
    
    public int size() {
        return wrapWeakMap.size();
    }
    
    public void clear() {
        wrapWeakMap.clear();
    }
}
