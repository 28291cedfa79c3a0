/*
 * Renders the downloading list's rows through one OfflineCacheDownloadingItemCreator, built on
 * first use. Tapping an episode that has a cache passes that cache to the presenter's
 * changeDownloadState and then reloads the list. The presenter comes from ModelCreator.createModel
 * the first time it is used.
 */
package com.bramenia.tutor.module.offlinecache.aspect

import android.view.View
import android.view.ViewGroup
import android.widget.Adapter
import com.bramenia.tutor.module.offlinecache.model.OfflineCacheCardItem
import com.bramenia.tutor.module.offlinecache.ui.OfflineCacheDownloadingItemCreator

/**
 * The downloading page (tutor/offlineCache/downloading): the unfinished caches grouped by lesson
 * card; tapping an episode starts or pauses its download.
 */
class CacheAspect2 : OfflineCacheListFragment<OfflineCacheCardItem>(), PresenterCallbacks.ActionCallback {

    override val presenter: DownloadingPresenter by lazy { ModelCreator.createModel() }

    private var itemCreator: OfflineCacheDownloadingItemCreator? = null

    override fun renderItem(parent: ViewGroup, adapter: Adapter, convertView: View?, position: Int): View {
        // Built from the first row's context and reused for every row after it.
        val creator = itemCreator ?: OfflineCacheDownloadingItemCreator(parent.context).also { itemCreator = it }
        return creator.getDownloadingItemView(parent, adapter, convertView, false, position, emptySet()) { episode ->
            episode.offlineCache?.let {
                presenter.changeDownloadState(it)
                // Reloads right after the state change so the row shows the new download state; an
                // episode with no cache changes nothing.
                reload()
            }
        }
    }

    override fun getEmptyText(): String? = null
}
