/*
 * Contract for wiping one module's caches; it returns nothing and takes no arguments.
 */
package com.bramenia.android.mediator.infra.cache

/**
 * The cache access that a module registers with ServiceLocator. CacheManager asks it to clear the
 * module's caches when the user clears the app cache.
 */
interface CacheProvider {
    fun clearAll()
}
