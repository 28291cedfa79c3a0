/*
 * Declares four yes/no checks a filter answers about an offline cache; every check accepts a null
 * cache.
 */
package com.bramenia.tutor.module.offlinecache.base.selection

import com.bramenia.tutor.model.common.offlinecache.OfflineCache

interface CacheFilter {

    fun isSelected(cache: OfflineCache?): Boolean

    fun isRemovable(cache: OfflineCache?): Boolean

    fun isPlayable(cache: OfflineCache?): Boolean

    fun isFinished(cache: OfflineCache?): Boolean
}
