package com.vallenix.tutor.live.module.grouppk.model

/**
 * The round type, round key and settle time together identify the round being synced.
 */
interface GroupPKSync {
    fun sync(pkRoundType: Int, pkRoundKey: String, pkSettleTime: Long)

    fun stop()

    fun isRunning(): Boolean

    suspend fun checkRound(pkRoundType: Int, pkRoundKey: String, pkSettleTime: Long): Boolean
}
