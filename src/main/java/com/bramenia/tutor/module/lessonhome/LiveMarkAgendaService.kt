package com.bramenia.tutor.module.lessonhome

import com.bramenia.tutor.module.lessonhome.model.ReplayMark

interface LiveMarkAgendaService {

    /**
     * Returns null when the lesson has no live mark agenda.
     */
    suspend fun fetchLiveMarkAgenda(
            lessonId: Int
    ): AggregationAgenda<AggregationLiveMarkDescInfo>?

    suspend fun fetchReplayMarks(
            episodeId: Int
    ): List<ReplayMark>?

}
