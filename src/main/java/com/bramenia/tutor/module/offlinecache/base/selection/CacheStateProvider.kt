/*
 * Creates a CacheState; OfflineCacheSelection calls it once, when that object initializes.
 */
package com.bramenia.tutor.module.offlinecache.base.selection

interface CacheStateProvider {
    fun createState(): CacheState
}
