package com.vallenix.tutor.varys.helper

import com.vallenix.tutor.varys.storage.IntrospectionDatabase

/**
 * Counts of the introspection records stored per category, for the daily stats event.
 */
object VarysStatsHelper {

    /**
     * Records of the tutor (recorded lessons and exercises) category whose time lies in
     * [startTime, endTime). Returns 0 when the database is absent, the same as an empty range.
     */
    @JvmStatic
    fun countTapeQuestions(startTime: Long, endTime: Long): Int
        = IntrospectionDatabase.getDatabase()?.tutorDao?.countBetween(startTime, endTime) ?: 0

    /**
     * Records of the live category whose time lies in [startTime, endTime).
     */
    @JvmStatic
    fun countLiveQuestions(startTime: Long, endTime: Long): Int
        = IntrospectionDatabase.getDatabase()?.liveDao?.countBetween(startTime, endTime) ?: 0
}
