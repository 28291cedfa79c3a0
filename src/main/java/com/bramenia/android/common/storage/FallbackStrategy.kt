/*
 * Decides once, when KeyValueStore.init runs, whether stores use SharedPreferences instead of
 * MMKV.
 */
package com.bramenia.android.common.storage

interface FallbackStrategy {
    fun shouldFallback(): Boolean

    companion object {
        private val NEVER_FALLBACK = object : FallbackStrategy {
            override fun shouldFallback(): Boolean = false
        }
    }
}
