package com.vallenix.tutor.varys.storage

import androidx.room.Query
import com.vallenix.tutor.varys.model.CallRecord

/**
 * Shared queries read the table named introspectionData, which the 1 to 2 migration renames.
 */
interface IntrospectionQuery<T> where T : CallRecord {

    @Query("SELECT Count(*) FROM introspectionData")
    fun count(): Int

    @Query("SELECT MAX(id) FROM introspectionData")
    fun getMaxId(): Long

    @Query("SELECT MIN(id) FROM introspectionData")
    fun getMinId(): Long

    /**
     * LIMIT offset,limit pages within the id range.
     */
    @Query("SELECT * FROM introspectionData WHERE id BETWEEN :fromId AND :toId LIMIT :offset,:limit")
    fun query(fromId: Long, toId: Long, offset: Int, limit: Int): List<T>
}
