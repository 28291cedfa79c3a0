/*
 * Hands out KeyValueStore instances by name, running migrate() on each before returning it; the
 * "lib.pref" store is created and migrated only once, lazily, on first access.
 */
package com.vallenix.tutor.live.common.helper

import com.bramenia.android.common.storage.KeyValueStore

object PrefManager {
    private val defaultKV: KeyValueStore by lazy{
        val keyValue = KeyValueStore.getStore("lib.pref")
        keyValue.migrate()
        keyValue
    }

    @JvmStatic
    fun getDefaultKV2(): KeyValueStore {
        return defaultKV
    }

    @JvmStatic
    fun openKV(name: String): KeyValueStore {
        val keyValue = KeyValueStore.getStore(name)
        keyValue.migrate()
        return keyValue
    }
}
