/*
 * Suspending lookup of an episode's material agenda, which may be null.
 */
package com.bramenia.tutor.module.lessonhome

interface MaterialAgendaService {

    suspend fun fetchMaterialAgenda(
            episodeId: Int
    ): AggregationAgenda<AggregationMaterialDescInfo>?

}
