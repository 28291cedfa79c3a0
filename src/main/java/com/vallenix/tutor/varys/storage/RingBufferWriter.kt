/*
 * Numbers records with ids that wrap at capacity, so each table acts as a ring buffer.
 */
package com.vallenix.tutor.varys.storage

import com.vallenix.tutor.varys.model.CallRecord
import com.bramenia.tutor.infra.debug.LogEvent

abstract class RingBufferWriter {

    private var index = -1L

    protected open val capacity = 100_000L

    protected abstract fun loadLastIndex(): Long

    open fun writeBatch(bufferQueue: List<CallRecord>) {
        bufferQueue.forEach {
            it.id = nextIndex()
            if (it.id == capacity - 1) {
                LogEvent.create("AspectLogFull").put("module", toString()).put("size", it.id.toString()).send()
            }
        }

    }

    private fun nextIndex(): Long {
        if (index < 0) {
            // Init index for the first time.
            index = loadLastIndex()
        }
        // From 99998 the next id is 99999, which sends the AspectLogFull event, and the one after
        // that is 0. A loaded value of -1 starts the ids at 0.
        index = (index + 1) % capacity
        return index
    }
}
