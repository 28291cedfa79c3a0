/*
 * Room access to the tutor introspection table, adding inserts and range counts to the shared
 * queries.
 */
package com.vallenix.tutor.varys.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import com.vallenix.tutor.varys.model.TutorIntrospection

@Dao
interface TutorIntrospectionDao : IntrospectionQuery<TutorIntrospection> {

    /**
     * REPLACE lets a record whose wrapped ring-buffer id already exists overwrite the older row
     * with that id.
     */
    @Insert(onConflict = REPLACE)
    fun insertAll(records: List<TutorIntrospection>)

    @Query("SELECT MAX(last_update_time) FROM tutorIntrospectionData")
    fun getLatestUpdateTime(): Long?

    @Query("SELECT Count(*) FROM tutorIntrospectionData WHERE id BETWEEN :from AND :to")
    fun countBetween(from: Long, to: Long): Int

}
