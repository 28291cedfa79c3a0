/*
 * Satisfies CacheStateProvider by returning the offline cache manager's delegate as the
 * CacheState, so that delegate must itself implement CacheState.
 */
package com.bramenia.tutor.module.offlinecache.provider

import com.bramenia.tutor.module.offlinecache.base.selection.CacheState
import com.bramenia.tutor.module.offlinecache.base.selection.CacheStateProvider
import com.bramenia.tutor.module.offlinecache.manager.OfflineCacheManager as OfflineCacheManagerHelper

internal class CacheManagerProvider : CacheStateProvider {
    override fun createState(): CacheState = OfflineCacheManagerHelper.getDelegate()
}
