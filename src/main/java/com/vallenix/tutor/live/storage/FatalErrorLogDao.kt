package com.vallenix.tutor.live.storage

interface FatalErrorLogDao {

    /**
     * Returns matching user ids; an empty list means no log for that user.
     */
    fun getUserIds(userId: Int): List<Int>

    fun insertFatalErrorLog(fatalErrorLog: FatalErrorLog)

    fun deleteByUserId(userId: Int)

    fun deleteFatalErrorLog(fatalErrorLog: FatalErrorLog)
}
