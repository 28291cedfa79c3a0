/*
 * Holds log bytes in a fixed-size heap buffer with the same offer, canFit and poll behavior as the
 * mapped cache, but keeps no sequence and loses its contents when the process ends.
 */
package com.bramenia.android.common.log.cache

import com.bramenia.android.common.log.dispatch.LogBuffer

import java.nio.BufferOverflowException
import java.nio.ByteBuffer

internal class MemoryLogBuffer(capacity: Int) : LogBuffer {
    private val buffer = ByteBuffer.allocate(capacity)
    override val isEmpty: Boolean get() = buffer.position() == 0

    override fun offer(data: ByteArray): Boolean =
        try {
            buffer.put(data)
            true
        } catch (e: BufferOverflowException) {
            false
        }

    override fun canFit(size: Int): Boolean {
        return buffer.remaining() >= size
    }

    override fun poll(): ByteArray? {
        if (buffer.position() == 0) return null
        val bytes = ByteArray(buffer.position())
        buffer.flip()
        buffer.get(bytes)
        // clear leaves an empty buffer of full capacity for the next writes.
        buffer.clear()
        return bytes
    }
}
