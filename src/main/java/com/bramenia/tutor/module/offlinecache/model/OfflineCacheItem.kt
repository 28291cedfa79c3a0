/*
 * Contract for a list entry that reports its cache count and the ids it covers.
 */
package com.bramenia.tutor.module.offlinecache.model

interface OfflineCacheItem {

    fun count(): Int

    fun itemIds(): List<Int>
}
