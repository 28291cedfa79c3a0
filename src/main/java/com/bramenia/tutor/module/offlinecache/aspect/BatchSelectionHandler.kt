/*
 * Turns a checkbox state into a bulk action: when checked, it collects every OfflineCache from the
 * given items and has the CacheAspect2 downloading presenter start them all; when unchecked, it
 * pauses them all.
 */
package com.bramenia.tutor.module.offlinecache.aspect

import com.bramenia.tutor.model.common.offlinecache.OfflineCache
import com.bramenia.tutor.module.offlinecache.model.OfflineCacheCardItem
import java.util.LinkedList

internal class BatchSelectionHandler(
  private val cacheAspect: CacheAspect2,
  private val items: List<OfflineCacheCardItem>
) : (Boolean) -> Unit {

  override fun invoke(checked: Boolean) {
    applySelection(checked)
  }

  fun applySelection(checked: Boolean) {
    val caches = LinkedList<OfflineCache>()
    for (dayItem in items) {
      // Each item contributes all values of its cacheMap, so an empty item list sends an empty
      // list.
      caches.addAll(dayItem.cacheMap.values)
    }
    if (checked) {
      cacheAspect.downloadingPresenter.startAll(caches)
    } else {
      cacheAspect.downloadingPresenter.pauseAll(caches)
    }
  }
}
