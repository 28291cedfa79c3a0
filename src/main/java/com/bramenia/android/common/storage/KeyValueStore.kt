/*
 * Defines the read and write contract shared by the MMKV and SharedPreferences stores, plus a
 * companion that picks the backend and hands out named stores through KeyValueStoreCache. init
 * must run before getStore, because building a store needs appContext or MMKV setup.
 */
package com.bramenia.android.common.storage

import android.content.Context
import com.tencent.mmkv.MMKV

interface KeyValueStore {
    fun getBoolean(key: String?, defValue: Boolean): Boolean
    fun getInt(key: String?, defValue: Int): Int
    fun getFloat(key: String?, defValue: Float): Float
    fun getString(key: String?, defValue: String?): String?

    fun edit(): Editor
    fun clearAll()

    /**
     * The numbered variants write one value and persist it at once, with no separate Editor.
     */
    fun putInt2(key: String?, value: Int)
    fun remove2(key: String?)
    fun putBoolean2(key: String?, value: Boolean)
    fun putString3(key: String?, value: String?)
    fun migrate()

    companion object KeyValueStoreManager {

        lateinit var appContext: Context

        private var useSharedPreferences = false

        // The backend choice is fixed here from the strategy; MMKV.initialize runs only on the
        // MMKV path.
        fun init(appContext: Context, fallbackStrategy: FallbackStrategy) {
            this.appContext = appContext
            this.useSharedPreferences = fallbackStrategy.shouldFallback()
            if (!useSharedPreferences) {
                MMKV.initialize(appContext)
            }
        }

        fun getStore(name: String): KeyValueStore {
            return KeyValueStoreCache.get(name, useSharedPreferences)
        }

    }
}
