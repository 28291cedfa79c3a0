/*
 * Keeps one store per name for the current backend and creates it on first request.
 */
package com.bramenia.android.common.storage

object KeyValueStoreCache {

    private val cache: MutableMap<String, KeyValueStore> = mutableMapOf()

    /**
     * Synchronized, so concurrent callers asking for one name get the same instance.
     */
    @Synchronized
    fun get(name: String, useSharedPreferences: Boolean): KeyValueStore {
        var store: KeyValueStore? = cache[name]
        // A cached store of the wrong kind empties the whole cache. For example, if 'a' is cached
        // as MmkvKeyValueStore and useSharedPreferences is true, every entry is dropped and a new
        // SharedPreferencesStore('a') replaces it.
        if (!isCompatible(store, useSharedPreferences)) {
            cache.clear()
            store = null
        }
        if (store == null) {
            store = create(name, useSharedPreferences)
            cache[name] = store
        }
        return store
    }

    private fun create(name: String, useSharedPreferences: Boolean): KeyValueStore {
        return if (useSharedPreferences) SharedPreferencesStore(name) else MmkvKeyValueStore(name)
    }

    /**
     * A null store counts as compatible; otherwise the store must be MmkvKeyValueStore exactly
     * when SharedPreferences is off.
     */
    private fun isCompatible(store: KeyValueStore?, useSharedPreferences: Boolean): Boolean {
        return store == null ||
                ((store is MmkvKeyValueStore) == !useSharedPreferences)
    }
}
