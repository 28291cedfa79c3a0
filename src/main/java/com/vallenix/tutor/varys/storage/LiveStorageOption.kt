/*
 * Stores live records: the shared ring-buffer logic numbers each batch, and the batch is then
 * inserted into the live table.
 */
package com.vallenix.tutor.varys.storage

import com.vallenix.tutor.varys.model.CallRecord
import com.vallenix.tutor.varys.model.LiveIntrospection

object LiveStorageOption : RingBufferWriter() {

    override fun loadLastIndex(): Long {
        return IntrospectionDatabase.getDatabase()?.liveDao?.getLatestUpdateTime() ?: -1
    }

    override fun writeBatch(bufferQueue: List<CallRecord>) {
        // Must run first, because it assigns the ids that the insert then uses as primary keys.
        super.writeBatch(bufferQueue)

        val records = bufferQueue.map { it as LiveIntrospection }
        IntrospectionDatabase.getDatabase()?.liveDao?.insertAll(records)

    }

    override fun toString(): String {
        return "LiveDatabaseOption"
    }

}
