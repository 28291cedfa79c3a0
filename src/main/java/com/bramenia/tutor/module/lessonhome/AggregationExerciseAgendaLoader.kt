/*
 * Loads one lesson's exercise agenda through ExerciseAgendaService. On a card click it sends two
 * one-shot events: a tip event with the lesson id, the card's agenda id and a fixed click path,
 * then the card's description URL.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bramenia.tutor.viewmodel.Event
import com.bramenia.tutor.viewmodel.toEvent
import com.bramenia.tutor.viewmodel.toLiveData

class AggregationExerciseAgendaLoader(private val mRepo: ExerciseAgendaService, private val lessonId: Int) :
    LoadAgendaUrlLoader<AggregationExerciseDescInfo>() {

    private val urlSource = MutableLiveData<Event<String>>()
    val url: LiveData<Event<String>> = urlSource.toLiveData()

    /**
     * The tip is always sent first. When descInfo or its url is null, urlSource is set to null
     * rather than left unchanged.
     */
    override val itemClickListener: (AggregationAgendaCardItem<AggregationExerciseDescInfo>) -> Unit =
        { agendaCardItem ->
            tipSource.value = Triple(
                lessonId,
                agendaCardItem.agendaId,
                "/click/liveExercise/cell"
            ).toEvent()
            urlSource.value = agendaCardItem.descInfo?.url?.toEvent()
        }

    override suspend fun fetchAgenda(): AggregationAgenda<AggregationExerciseDescInfo>? {
        return mRepo.fetchExerciseAgenda(lessonId)
    }
}
