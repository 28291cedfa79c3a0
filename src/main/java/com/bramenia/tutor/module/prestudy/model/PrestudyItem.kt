/*
 * Combines one list entry's episode and prestudy details with status and entry strings that are
 * passed to PreStudy, whose third and fifth arguments are always null here.
 */
package com.bramenia.tutor.module.prestudy.model

import com.bramenia.tutor.model.common.episode.PreStudy

class PrestudyItem(
    val episode: EpisodeDetail?,
    val prestudy: PrestudyDetail?,
    status: String?,
    reportEntry: String?,
    exerciseEntry: String?
) : PreStudy(status, reportEntry, null, exerciseEntry, null) {

    /**
     * Returns an empty string when episode is null.
     */
    fun getTitle(): String {
        return episode?.name ?: ""
    }
    /**
     * Returns 0 when prestudy is null.
     */
    fun getExerciseNum(): Int {
        return prestudy?.questionCount ?: 0
    }

    fun getPrestudyMode(): Int {
        return prestudy?.mode ?: 0
    }

}
