package com.vallenix.tutor.live.storage

interface FatalErrorLogDao {

    /**
     * Returns the user's restart count as a list of at most one; an empty list means no log for that user.
     */
    fun getFatalErrorRestartCounts(userId: Int): List<Int>

    fun insertFatalErrorLog(fatalErrorLog: FatalErrorLog)

    fun incrementFatalErrorRestartCount(userId: Int)

    fun deleteFatalErrorLog(fatalErrorLog: FatalErrorLog)
}
