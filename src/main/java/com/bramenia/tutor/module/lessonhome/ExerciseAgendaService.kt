package com.bramenia.tutor.module.lessonhome

interface ExerciseAgendaService {

    /**
     * Returns null when the lesson has no exercise agenda.
     */
    suspend fun fetchExerciseAgenda(
            lessonId: Int
    ): AggregationAgenda<AggregationExerciseDescInfo>?

}
