package com.bramenia.tutor.module.lessonhome

interface ExerciseAgendaService {

    /**
     * Returns null when the episode has no exercise agenda.
     */
    suspend fun fetchExerciseAgenda(
            episodeId: Int
    ): AggregationAgenda<AggregationExerciseDescInfo>?

}
