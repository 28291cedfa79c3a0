/*
 * Splits a batch of CallRecords by category and passes each group to that category's
 * RingBufferWriter. Records keep their original order within each group.
 */
package com.vallenix.tutor.varys.storage

import com.vallenix.tutor.varys.model.CallRecord
import com.vallenix.tutor.varys.model.VarysCategory

object IntrospectionRouter {

    private val categoryHandlers: Map<VarysCategory, RingBufferWriter> = mapOf(
            VarysCategory.LIVE to LiveStorageOption,
            VarysCategory.TUTOR to TutorStorageOption
    )

    fun routeToHandlers(bufferQueue: List<CallRecord>) {
        val groupedRecords = mutableMapOf<VarysCategory, MutableList<CallRecord>>()
        bufferQueue.forEach {
            val handler = it.category
            groupedRecords.getOrPut(handler) {
                mutableListOf()
            }.add(it)
        }

        groupedRecords.forEach {
            // A category with no entry in categoryHandlers finds null here, so its records are
            // skipped.
            categoryHandlers[it.key]?.writeBatch(it.value)
        }
    }

}
