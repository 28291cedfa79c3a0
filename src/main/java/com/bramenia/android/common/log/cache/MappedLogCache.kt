/*
 * Keeps pending log bytes in a memory-mapped file so they outlive the process, and stores a
 * sequence counter in the same file's trailer. The constructor maps the file; if an old file of
 * another size exists, it first reads that file's data and sequence, deletes it and carries both
 * over. offer appends bytes and records the write position in the trailer. poll returns any
 * carried-over data first, then everything written so far, and rewinds to the start.
 */
package com.bramenia.android.common.log.cache

import android.content.Context

import com.bramenia.android.common.log.dispatch.LogBuffer
import com.bramenia.android.common.log.sequence.SequenceSource

import java.io.File
import java.io.FileInputStream
import java.io.RandomAccessFile
import java.nio.BufferOverflowException
import java.nio.ByteBuffer
import java.nio.IntBuffer
import java.nio.LongBuffer
import java.nio.channels.FileChannel

internal class MappedLogCache(context: Context, isOnline: Boolean, capacity: Int) : SequenceSource,
    LogBuffer {

    companion object {
        private fun buildCacheFile(context: Context, isOnline: Boolean): File =
            File(context.filesDir, if (isOnline) "tutor-common-log.cache" else "tutor-common-log-inhouse.cache")

        // [[...]] cacheData, padded to a multiple of 8 bytes
        // [4byte] position
        // [4byte] unused
        // [8byte] sequence
        private fun alignedSize(capacity: Int) = (capacity + (16 + if (capacity % 8 == 0) 0 else 8 - capacity % 8)).toLong()
    }

    /**
     * Data recovered from a resized cache file; poll hands it out once, before any mapped data.
     */
    private var pendingData: ByteArray? = null
    private val buffer: ByteBuffer
    private val capacity: Int
    private val lock = Object()

    private val intView: IntBuffer
    private val longView: LongBuffer
    private val positionIndex: Int
    private val sequenceIndex: Int

    private fun readPosition() = intView.get(positionIndex)

    private fun writePosition(position: Int) = intView.put(positionIndex, position)

    private fun readSequence() = longView.get(sequenceIndex)

    private fun writeSequence(sequence: Long) = longView.put(sequenceIndex, sequence)

    init {
        this.capacity = capacity
        val cacheFile = buildCacheFile(context, isOnline)
        val cacheSize = alignedSize(capacity)
        // Null when there is no file or its length already matches, so the file is reused with its
        // stored position and sequence; otherwise the old file is read and deleted, and its
        // sequence is written into the new mapping.
        val shouldFormat: Long? =
            if (!(cacheFile.exists() && cacheFile.length() != cacheSize)) null
            else recoverFromFile(cacheFile)

        val raf = RandomAccessFile(cacheFile, "rw")
        buffer = raf.channel.map(FileChannel.MapMode.READ_WRITE, 0, cacheSize)
        intView = buffer.duplicate().asIntBuffer().apply { limit((cacheSize / 4).toInt()) }
        // For capacity 100 the file is 120 bytes, so the position int sits at int index 26 and the
        // sequence long at long index 14.
        positionIndex = ((cacheSize - 16) / 4).toInt()
        longView = buffer.duplicate().asLongBuffer().apply { limit((cacheSize / 8).toInt()) }
        sequenceIndex = ((cacheSize - 8) / 8).toInt()
        shouldFormat?.let { writeSequence(it) }

        restorePosition()
    }

    // Keeps the data of a cache file with another size for the next poll, deletes the file and returns its sequence.
    private fun recoverFromFile(cacheFile: File): Long {
        return try {
            FileInputStream(cacheFile).channel.use { channel ->
                var byteBuffer = ByteBuffer.allocate(8)
                // Reads the trailer word holding the old stored position, which is the number of
                // data bytes to recover from offset 0.
                channel.read(byteBuffer, cacheFile.length() - 16)
                val cacheData = ByteArray(byteBuffer.getInt(0))
                pendingData = cacheData
                byteBuffer = ByteBuffer.wrap(cacheData)
                channel.read(byteBuffer, 0)
                byteBuffer = ByteBuffer.allocate(8)
                channel.read(byteBuffer, cacheFile.length() - 8)
                byteBuffer.getLong(0)
            }
        } catch (e: Exception) {
            // On any read failure the old data is dropped and the sequence restarts at 0.
            pendingData = null
            0L
        } finally {
            cacheFile.delete()
        }
    }

    private fun restorePosition() {
        buffer.position(readPosition())
        // The limit keeps writes out of the padding and trailer.
        buffer.limit(capacity)
    }

    override val isEmpty: Boolean get() = buffer.position() == 0

    override fun offer(data: ByteArray): Boolean =
        try {
            buffer.put(data)
            // Storing the position after each write lets a restart resume appending where it
            // stopped; put throws without writing anything when the array does not fit.
            writePosition(buffer.position())
            true
        } catch (e: BufferOverflowException) {
            false
        }

    override fun canFit(size: Int): Boolean {
        return buffer.remaining() >= size
    }

    override fun poll(): ByteArray? {
        val cacheData = pendingData
        if (cacheData != null) {
            pendingData = null
            return cacheData
        }
        if (buffer.position() == 0) return null
        val bytes = ByteArray(buffer.position())
        buffer.flip()
        buffer.get(bytes)
        // Resetting the stored position to 0 marks the polled bytes as consumed in the file too.
        writePosition(0)
        restorePosition()
        return bytes
    }

    override fun next(): Long {
        synchronized(lock) {
            // The sequence lives in the mapped file, so numbering continues across restarts, and
            // the lock keeps concurrent callers from getting the same value.
            val nextSequence = readSequence()
            writeSequence(nextSequence + 1L)
            return nextSequence
        }
    }
}
