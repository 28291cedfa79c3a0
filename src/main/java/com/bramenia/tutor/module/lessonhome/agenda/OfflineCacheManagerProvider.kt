/*
 * Supplier returning the current cache selection state from OfflineCacheSelection on every call.
 */
package com.bramenia.tutor.module.lessonhome.agenda

import com.bramenia.tutor.module.offlinecache.base.selection.CacheState
import com.bramenia.tutor.module.offlinecache.base.selection.OfflineCacheSelection

object OfflineCacheManagerProvider : () -> CacheState {
    override fun invoke(): CacheState {
        return OfflineCacheSelection.state()
    }
}
