/*
 * Holds a replay task's episode, description and user flag, and maps its private integer status
 * through EpisodeAgendaCard.Status.fromStatus on each read.
 */
package com.bramenia.tutor.module.lesson.base.model

import com.vallenix.tutor.common.model.BaseData

data class StudentRePlay(
        private val status : Int = 0,
        val episodeId : Int = 0,
        val userStatus : Boolean = false,
        val description : String = "") : BaseData() {

    fun getStatus() : EpisodeAgendaCard.Status = EpisodeAgendaCard.Status.Companion.fromStatus(status)
}
