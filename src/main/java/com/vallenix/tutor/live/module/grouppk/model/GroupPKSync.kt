package com.vallenix.tutor.live.module.grouppk.model

/**
 * Status, team group id and user id together identify the round being synced.
 */
interface GroupPKSync {
    fun sync(status: Int, teamGroupId: String, userId: Long)

    fun stop()

    fun isRunning(): Boolean

    suspend fun checkRound(status: Int, teamGroupId: String, userId: Long): Boolean
}
