/*
 * Accumulates payload bytes in a fixed-size heap buffer that is lost with the process: isDuplicate
 * appends, hasRoomFor checks free space, and peekPayload drains everything written and empties the
 * buffer, so isEnabled is true only while nothing is buffered.
 */
package com.bramenia.android.carp.cache

import com.bramenia.android.carp.dispatcher.PayloadBuffer
import java.nio.BufferOverflowException
import java.nio.ByteBuffer

class InMemoryPayloadBuffer(capacity: Int) : PayloadBuffer {

    private val buffer: ByteBuffer = ByteBuffer.allocate(capacity)

    override val isEnabled: Boolean
        get() = buffer.position() == 0

    override fun isDuplicate(bytes: ByteArray): Boolean {
        try {
            // If the bytes do not fit, nothing is written, the position stays put and false is
            // returned.
            buffer.put(bytes)
            return true
        } catch (e: BufferOverflowException) {
            return false
        }
    }

    override fun hasRoomFor(size: Int): Boolean {
        return buffer.remaining() >= size
    }

    override fun peekPayload(): ByteArray? {
        return if (buffer.position() == 0) null else ByteArray(buffer.position())
            .also {
                buffer.flip()
                buffer.get(it)
                buffer.clear()
            }
    }
}
