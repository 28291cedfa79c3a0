package com.vallenix.tutor.live.module.enterroomflow

/**
 * One step of entering the room as shown on the enter-room page: the step reached, an optional
 * message, whether the teacher is online and whether the class has begun (courseBegin), each left
 * null or 0 when the sender does not know it.
 */
data class EnterRoomPageInfo @JvmOverloads constructor(
        val step: Int,
        val message: String?,
        val teacherOnline: Boolean?,
        val courseBegin: Int = 0
)
