/*
 * Declares the queries that both introspection DAOs inherit, with T as the row type each one
 * returns. For pages of 50, the third page uses count 50 and offset 100.
 */
package com.vallenix.tutor.varys.storage

import androidx.room.Query
import com.vallenix.tutor.varys.model.CallRecord

interface IntrospectionQuery<T> where T : CallRecord {

    @Query("SELECT Count(*) FROM introspectionData")
    fun count(): Int

    @Query("SELECT MAX(id) FROM introspectionData")
    fun getMaxId(): Long

    @Query("SELECT MIN(id) FROM introspectionData")
    fun getMinId(): Long

    /**
     * One page of the records whose last_update_time lies in [since, until).
     */
    @Query("SELECT * FROM introspectionData WHERE last_update_time >= :since AND last_update_time < :until LIMIT :count OFFSET :offset")
    fun query(since: Long, until: Long, count: Int, offset: Int): List<T>
}
