package com.vallenix.tutor.live.module.group.memberstate.model

/**
 * Contract for remembering which page and quiz windows were shown.
 */
interface WindowDisplayedRepository {

    fun saveRecord(keynotePageId: Int, quizIndex: Int)

    suspend fun hasRecord(keynotePageId: Int, quizIndex: Int): Boolean
}
