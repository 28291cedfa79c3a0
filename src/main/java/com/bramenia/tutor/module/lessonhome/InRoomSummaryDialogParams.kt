/*
 * Bundles honor, score sum, episode and qualification flag; no field has a default.
 */
package com.bramenia.tutor.module.lessonhome

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.model.common.episode.Episode

data class InRoomSummaryDialogParams(
    val honor: String,
    val sumScore: Int,
    val episode: Episode,
    val qualification: Boolean
) : BaseData()
