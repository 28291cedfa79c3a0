/*
 * Wraps a raw jam status code together with a user flag and a description. getStatus converts the
 * private code through JamAgendaCard.Status.findByCode on each call.
 */
package com.bramenia.tutor.module.lesson.base.model

import com.vallenix.tutor.common.model.BaseData

data class StudentJamStatus(
        private val status: Int = 0,
        val userStatus: Boolean = false,
        val description: String = ""
) : BaseData() {

    fun getStatus(): JamAgendaCard.Status {
        return JamAgendaCard.Status.findByCode(
                status
        )
    }
}
