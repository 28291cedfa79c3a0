/*
 * Presents a fixed list of materials. The loader hands back the list given at construction on
 * every fetch, with a null next-page token, and it never calls onError.
 */
package com.bramenia.tutor.module.material

import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.widget.list.loader.ListAdapterLoader
import com.bramenia.tutor.model.common.episode.EpisodeMaterial

class MaterialListPresenter(val materials: List<EpisodeMaterial>) : IMaterialListPresenter {

    override var view: IMaterialListView? = null

    // Serves the given materials as one single, final page.
    override val loader: ListAdapterLoader<EpisodeMaterial> by lazy {
        object : ListAdapterLoader<EpisodeMaterial>() {
            override fun fetchPage(pageToken: String?, pageSize: Int, onSuccess: ((List<EpisodeMaterial>, String?, Boolean) -> Unit)?, onError: ((NetApiException?) -> Unit)?) {
                // pageToken and pageSize are ignored, so every fetch, including after a reset,
                // returns the whole list again.
                onSuccess?.invoke(materials, null, false)
            }
        }
    }

}
