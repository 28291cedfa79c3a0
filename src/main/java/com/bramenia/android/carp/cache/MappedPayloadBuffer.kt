/*
 * Keeps buffered payload bytes and a sequence counter in a memory-mapped file under the app's
 * files directory, so both outlive the process. The first capacity bytes hold payload data, and a
 * trailer after padding stores the write position and the counter. The constructor maps the file
 * and resumes at the stored position. A file of unexpected length is first read out, its payload
 * held as pending and its counter carried into the new file. peekPayload hands out that pending
 * payload before any mapped data, and nextSequence returns counter values under a lock.
 */
package com.bramenia.android.carp.cache

import android.content.Context
import com.bramenia.android.carp.SequenceSource
import com.bramenia.android.carp.dispatcher.PayloadBuffer
import java.io.File
import java.io.FileInputStream
import java.io.RandomAccessFile
import java.nio.BufferOverflowException
import java.nio.ByteBuffer
import java.nio.IntBuffer
import java.nio.LongBuffer
import java.nio.channels.FileChannel

class MappedPayloadBuffer(
    context: Context,
    isOnline: Boolean,
    private val capacity: Int
) : PayloadBuffer, SequenceSource {

    companion object {

        // Capacity rounded up to a multiple of 8, plus 16 trailing bytes for the
        // write position (int at size - 16) and the sequence counter (long at size - 8).
        private fun sizeFor(capacity: Int): Long {
            val padding = capacity % 8
            // For example, capacity 100 gives padding 4, so 100 + 4 + 16 = 120 bytes, with the int
            // at byte 104 and the long at byte 112.
            return (capacity + (if (padding == 0) padding else 8 - padding) + 16).toLong()
        }

        private fun cacheFile(context: Context, isOnline: Boolean): File {
            return File(
                context.filesDir, if (isOnline) "tutor-carp.cache" else "tutor-carp-inhouse.cache"
            )
        }
    }

    private var pendingPayload: ByteArray? = null
    private val lock = Object()
    private val buffer: ByteBuffer
    private val intView: IntBuffer
    private val positionIndex: Int
    private val longView: LongBuffer
    private val sequenceIndex: Int

    init {
        val file = cacheFile(context, isOnline)
        val expectedLength = sizeFor(capacity)
        // A cache file of another size is read out and replaced by a fresh one
        val abandonSequence = if (!file.exists() || file.length() == expectedLength) null
        else readCache(file)
        // Mapping a region longer than the file extends the file to expectedLength.
        buffer = RandomAccessFile(file, "rw").channel.map(
            FileChannel.MapMode.READ_WRITE, 0L, expectedLength
        )
        // Duplicates have their own positions, and only absolute get and put are used on them, so
        // trailer access never moves the payload buffer's position.
        intView = buffer.duplicate().asIntBuffer().apply { limit((expectedLength / 4).toInt()) }
        // With a size of 120, this is int index 26 (byte 104), and sequenceIndex below is long
        // index 14 (byte 112).
        positionIndex = ((expectedLength - 16) / 4).toInt()
        longView = buffer.duplicate().asLongBuffer().apply { limit((expectedLength / 8).toInt()) }
        sequenceIndex = ((expectedLength - 8) / 8).toInt()
        // The carried-over counter can only be written once the long view exists.
        abandonSequence?.let(::writeSequence)
        resetPosition()
    }

    private fun readPosition(): Int {
        return intView.get(positionIndex)
    }

    private fun writePosition(position: Int) {
        intView.put(positionIndex, position)
    }

    private fun readSequence(): Long {
        return longView.get(sequenceIndex)
    }

    private fun writeSequence(sequence: Long) {
        longView.put(sequenceIndex, sequence)
    }

    // Keeps the stored payload as pending, returns the stored sequence and deletes the file
    private fun readCache(file: File): Long {
        try {
            return FileInputStream(file).channel.use { channel ->
                val headerBuffer = ByteBuffer.allocate(8)
                // Only the first 4 bytes are used: the stored write position, which is the length
                // of the old payload.
                channel.read(headerBuffer, file.length() - 16)
                val arr = ByteArray(headerBuffer.getInt(0))
                pendingPayload = arr
                channel.read(ByteBuffer.wrap(arr), 0L)
                val tailBuffer = ByteBuffer.allocate(8)
                channel.read(tailBuffer, file.length() - 8)
                return@use tailBuffer.getLong(0)
            }
        } catch (e: Exception) {
            // On failure the old payload is dropped and the counter restarts at 0; finally still
            // deletes the file so a fresh one is mapped.
            pendingPayload = null
            return 0L
        } finally {
            file.delete()
        }
    }

    private fun resetPosition() {
        buffer.position(readPosition())
        // The limit keeps puts out of the padding and trailer.
        buffer.limit(capacity)
    }

    override val isEnabled: Boolean
        get() = buffer.position() == 0

    override fun isDuplicate(bytes: ByteArray): Boolean {
        try {
            buffer.put(bytes)
            // The position is stored after every successful put, so a restart resumes after the
            // last payload.
            writePosition(buffer.position())
            return true
        } catch (e: BufferOverflowException) {
            return false
        }
    }

    override fun hasRoomFor(size: Int): Boolean {
        return buffer.remaining() >= size
    }

    override fun peekPayload(): ByteArray? {
        // A pending payload is returned alone; mapped data waits for the next call.
        pendingPayload?.let {
            pendingPayload = null
            return it
        }
        return if (buffer.position() == 0) {
            null
        } else {
            ByteArray(buffer.position())
                .also {
                    buffer.flip()
                    buffer.get(it)
                    // Zero must be stored before resetPosition, because that method reads the
                    // stored position back.
                    writePosition(0)
                    resetPosition()
                }
        }
    }

    override fun nextSequence(): Long {
        return synchronized(lock) {
            // Returns the stored value and stores it plus one, so a stored 5 returns 5 and leaves
            // 6. The lock keeps concurrent calls from getting the same value.
            readSequence().apply { writeSequence(this + 1L) }
        }
    }
}
