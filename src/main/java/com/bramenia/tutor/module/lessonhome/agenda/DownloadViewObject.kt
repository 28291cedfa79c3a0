/*
 * Bundles two download sizes, a slim-version flag and the episode list into one value object.
 */
package com.bramenia.tutor.module.lessonhome.agenda

import com.bramenia.tutor.model.common.episode.Episode

data class DownloadViewObject(
        val withSlimeVersion: Boolean,
        val offlineSize: Long,
        val slimSize: Long,
        val episodes: List<Episode>,
)
