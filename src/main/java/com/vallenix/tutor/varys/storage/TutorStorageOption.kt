/*
 * Stores tutor records: the shared ring-buffer logic numbers each batch, and the batch is then
 * inserted into the tutor table.
 */
package com.vallenix.tutor.varys.storage

import com.vallenix.tutor.varys.model.CallRecord
import com.vallenix.tutor.varys.model.TutorIntrospection

object TutorStorageOption : RingBufferWriter() {

    override fun loadLastIndex(): Long {
        return IntrospectionDatabase.getDatabase()?.tutorDao?.getLatestUpdateTime() ?: -1
    }

    override fun writeBatch(bufferQueue: List<CallRecord>) {
        // Runs first because it assigns the ids that the insert uses as primary keys.
        super.writeBatch(bufferQueue)

        val records = bufferQueue.map { it as TutorIntrospection }
        IntrospectionDatabase.getDatabase()?.tutorDao?.insertAll(records)

    }

    override fun toString(): String {
        return "TutorDatabaseOption"
    }

}
