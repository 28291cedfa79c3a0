/*
 * A set that holds its objects only weakly: members are keys of a WeakHashMap mapped to one shared
 * marker, so they drop out once nothing else references them.
 */
package com.vallenix.android.tutorcommon.misc;

import java.util.Iterator;
import java.util.WeakHashMap;

public class WeakSet<T>  implements Iterable<T> {
	
	private final static Object FLAG = new Object(); 
	
	private WeakHashMap<T, Object> wrapWeakMap = new WeakHashMap<T, Object>();
	
	public void put(T obj) {
		wrapWeakMap.put(obj, FLAG);
	}
	
	public void remove(T obj) {
		wrapWeakMap.remove(obj);
	}

	@Override
	public Iterator<T> iterator() {
		// Iteration and size cover only entries the garbage collector has not yet cleared.
		return wrapWeakMap.keySet().iterator();
	}
	
	public int size() {
		return wrapWeakMap.size();
	}
	
	public void clear() {
		wrapWeakMap.clear();
	}
	
	
}
