/*
 * Forwards a tapped episode's offline cache to CacheAspect2.onCacheSelected and does nothing when
 * the episode has no cache.
 */
package com.bramenia.tutor.module.offlinecache.aspect

import com.bramenia.tutor.module.offlinecache.base.viewholder.EpisodeViewObject

internal class EpisodeCacheHandler(private val cacheAspect: CacheAspect2) : (EpisodeViewObject) -> Unit {

  override fun invoke(obj: EpisodeViewObject) {
    handleEpisode(obj)
  }

  fun handleEpisode(obj: EpisodeViewObject) {
    obj.offlineCache?.let { cache -> cacheAspect.onCacheSelected(cache) }
  }
}
