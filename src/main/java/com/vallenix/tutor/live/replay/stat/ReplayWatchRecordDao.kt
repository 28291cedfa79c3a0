/*
 * Room DAO over the live_replay_watch_record table with single inserts, oldest-first reads capped
 * by a count, batch deletes and a row count.
 */
package com.vallenix.tutor.live.replay.stat

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface ReplayWatchRecordDao {

    @Insert
    fun insert(record: ReplayWatchRecord)

    /**
     * Returns at most [count] records, ordered by id ascending.
     */
    @Query(value = "SELECT * FROM live_replay_watch_record ORDER BY id LIMIT :count")
    fun query(count: Int): List<ReplayWatchRecord>

    /**
     * Returns how many of the given rows were deleted; Room matches the rows by primary key.
     */
    @Delete
    fun delete(records: List<ReplayWatchRecord>): Int

    @Query(value = "SELECT count(id) FROM live_replay_watch_record")
    fun count(): Int
}
