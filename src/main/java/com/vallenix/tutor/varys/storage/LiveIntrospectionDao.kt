/*
 * Room access to the live introspection table, adding inserts and range counts to the shared
 * queries.
 */
package com.vallenix.tutor.varys.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import com.vallenix.tutor.varys.model.LiveIntrospection

@Dao
interface LiveIntrospectionDao : IntrospectionQuery<LiveIntrospection> {

    /**
     * REPLACE overwrites the row with the same id, so once the ring-buffer ids wrap, new records
     * replace the rows that held those ids.
     */
    @Insert(onConflict = REPLACE)
    fun insertAll(records: List<LiveIntrospection>)

    @Query("SELECT MAX(last_update_time) FROM liveIntrospectionData")
    fun getLatestUpdateTime(): Long?

    @Query("SELECT Count(*) FROM liveIntrospectionData WHERE id BETWEEN :from AND :to")
    fun countBetween(from: Long, to: Long): Int

}
