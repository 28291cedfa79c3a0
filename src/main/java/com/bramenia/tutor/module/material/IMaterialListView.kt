/*
 * Declares the material list view as a list view over episode materials.
 */
package com.bramenia.tutor.module.material

import com.bramenia.tutor.infra.mvp.list.ListView2
import com.bramenia.tutor.model.common.episode.EpisodeMaterial

interface IMaterialListView : ListView2<EpisodeMaterial>
