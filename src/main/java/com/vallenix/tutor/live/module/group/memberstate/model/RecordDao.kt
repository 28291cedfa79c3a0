/*
 * Room queries over the record table that insert a row, find rows matching all four key fields,
 * and delete rows older than a cutoff. These are blocking, non-suspend calls, and the repository
 * runs them on Dispatchers.IO.
 */
package com.vallenix.tutor.live.module.group.memberstate.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface RecordDao {

    /**
     * The default ABORT conflict strategy applies, so inserting an existing key throws.
     */
    @Insert
    fun insert(record: AllAnswerRightWindowDisplayedRecord)

    @Query("SELECT * FROM StuUGroupMemberStateWindowRecord WHERE userId = :userId AND episodeId = :episodeId AND keynotePageId = :keynotePageId AND quizIndex = :quizIndex")
    fun queryRecords(userId: Int, episodeId: Int, keynotePageId: Int, quizIndex: Int): List<AllAnswerRightWindowDisplayedRecord>

    @Query("DELETE FROM StuUGroupMemberStateWindowRecord WHERE timestamp < :timestamp")
    fun deleteRecordsBefore(timestamp: Long)

}
