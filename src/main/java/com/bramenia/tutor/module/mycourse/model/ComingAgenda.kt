/*
 * Holds an upcoming agenda entry with its start and end times and description texts, exposing the
 * raw integer phase only as a Phase constant.
 */
package com.bramenia.tutor.module.mycourse.model

import com.vallenix.tutor.common.model.IdName

data class ComingAgenda(
        private val phase: Int = 0,
        val desc: String = "",
        val timeDesc: String = "",
        val startTime: Long,
        val endTime: Long) : IdName() {

    enum class Phase(val value: Int) {
        UNKNOWN(0),
        FINISH(1),
        IN_LIVE(2),
        WAIT_LIVE(3);

        companion object PhaseCompanion {
            fun fromValue(value: Int): Phase {
                // Any integer with no matching constant, such as 5 or -1, maps to UNKNOWN instead
                // of throwing.
                return Phase.values().find { it.value == value } ?: UNKNOWN
            }
        }
    }

    fun getPhase(): Phase {
        return Phase.fromValue(phase)
    }
}
