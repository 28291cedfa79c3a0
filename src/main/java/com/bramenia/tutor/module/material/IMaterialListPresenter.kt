/*
 * Binds the refresh presenter contract to episode materials and the material list view.
 */
package com.bramenia.tutor.module.material

import com.bramenia.tutor.infra.mvp.list.RefreshPresenter
import com.bramenia.tutor.model.common.episode.EpisodeMaterial

interface IMaterialListPresenter : RefreshPresenter<EpisodeMaterial, IMaterialListView>
