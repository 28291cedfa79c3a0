/*
 * Appends each log as a JSON line to a per-day file, writing through memory-mapped windows of
 * bufferSize bytes. writeLog serialises on an IO coroutine under a mutex, and writeBytes splits
 * the bytes across windows. getMappedBuffer maps the first window after any existing data, and
 * maps a fresh window at the end of the file once the current one is full. Any file or mapping
 * failure sets disabled, which drops every later write. Construction starts a purge of files older
 * than the retention cutoff, and the companion maps dates to file names.
 */
package com.bramenia.android.common.log.offline

import android.content.Context
import com.bramenia.android.common.log.CommonLog
import com.bramenia.android.common.log.getDefaultConfig
import com.bramenia.android.common.log.util.CommonLogger
import com.bramenia.android.common.log.util.TimeUtils
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class OfflineCommonLog constructor(
    private val context: Context,
    private val bufferSize: Int = getDefaultConfig().offlineCacheBufferSize,
    private val singleLogMaxSize: Int = getDefaultConfig().offlineSingleLogMaxSize,
    private val fileMaxSize: Int = getDefaultConfig().offlineFileMaxSize,
    retention: Long = getDefaultConfig().offlineOutdatedThreshold,
) : CoroutineScope by CoroutineScope(Dispatchers.IO) {

    /**
     * Guards logFile, mappedBuffer and disabled, since writes launched on Dispatchers.IO can run
     * in parallel.
     */
    private val mutex = Mutex()

    private var logFile: File? = null
    private var mappedBuffer: MappedByteBuffer? = null
    /**
     * Never cleared once set, so one failure stops logging for this instance.
     */
    private var disabled = false

    init {
        launch {
            val retentionTime = TimeUtils.startOfDayAfter(-retention)
            deleteLogsBefore(Date(retentionTime))
        }
    }

    fun writeLog(commonLog: CommonLog) = launch {
        mutex.withLock {
            if (disabled) return@launch
            // Every entry ends with a newline, so its last byte is never zero, which
            // countUsedBytes relies on.
            val data = "${commonLog.toJson()}\n".toByteArray(Charsets.UTF_8)
            // skip the entry if it exceeds the size limit.
            if (data.size > singleLogMaxSize) {
                CommonLogger.logError("OfflineCommonLog: data size exceeds limit.")
                return@launch
            }
            // write entry.
            try {
                writeBytes(data)
            } catch (e: MapFileException) {
                disabled = true
                CommonLogger.logError("OfflineCommonLog: ${e.message ?: "Create mapped buffer failed."}")
            }
        }
    }

    /**
     * With 100 bytes and 30 left in the window, 30 go there, a new window is mapped, and the other
     * 70 follow.
     */
    private fun writeBytes(bytes: ByteArray) {
        var offset = 0
        while (offset < bytes.size) {
            val buffer = getMappedBuffer()
            val writeSize = minOf(bytes.size - offset, buffer.remaining())
            buffer.put(bytes, offset, writeSize)
            offset += writeSize
        }
    }

    private fun getMappedBuffer(): MappedByteBuffer {
        var mappedBuffer = mappedBuffer
        if (mappedBuffer == null) {
            mappedBuffer = mapBuffer(getLogFile(), bufferSize)
            this.mappedBuffer = mappedBuffer
        } else if (!mappedBuffer.hasRemaining()) {
            // Flushes the full window to the file before it is replaced.
            mappedBuffer.force()
            // Offset 0 maps from the current end of file, and mapping past the end grows the file
            // by bufferSize zero bytes.
            mappedBuffer = mapBufferWithOffset(getLogFile(), bufferSize, 0)
            this.mappedBuffer = mappedBuffer
        }
        return mappedBuffer
    }

    /**
     * The file is taken from the date of the first call and cached for this instance. Failures are
     * wrapped so that writeLog disables logging.
     */
    private fun getLogFile(): File {
        var logFile = logFile
        if (logFile == null) {
            logFile = getLogFileForDate(context)
            try {
                if (!logFile.exists()) {
                    logFile.createNewFile()
                }
            } catch (e: IOException) {
                throw MapFileException(e)
            } catch (e: SecurityException) {
                throw MapFileException(e)
            }
            this.logFile = logFile
        }
        return logFile
    }

    /**
     * Both guards throw, so writing stops when free space runs low or the file reaches
     * fileMaxSize. The size check runs before growth, so a file can exceed fileMaxSize by up to
     * bufferSize.
     */
    @Throws(MapFileException::class)
    private fun mapBufferWithOffset(file: File, size: Int, offset: Int): MappedByteBuffer {
        try {
            if (file.freeSpace < getDefaultConfig().offlineMinFreeSpace) {
                throw MapFileException("Free space is too small.")
            }
            // Closing the channel leaves the mapping valid until the buffer is garbage collected.
            RandomAccessFile(file, "rw").channel.use { channel ->
                if (channel.size() >= fileMaxSize) {
                    throw MapFileException("File size is too large.")
                }
                return channel.map(
                    FileChannel.MapMode.READ_WRITE,
                    channel.size() - offset,
                    size.toLong(),
                )
            }
        } catch (e: SecurityException) {
            throw MapFileException(e)
        } catch (e: IOException) {
            throw MapFileException(e)
        }
    }

    @Throws(MapFileException::class)
    private fun mapBuffer(file: File, size: Int): MappedByteBuffer {
        try {
            if (file.freeSpace < getDefaultConfig().offlineMinFreeSpace) {
                throw MapFileException("Free space is too small.")
            }
            RandomAccessFile(file, "rw").channel.use { channel ->
                if (channel.size() >= fileMaxSize) {
                    throw MapFileException("File size is too large.")
                }
                // Maps the file's last size bytes, or starts at 0 for a shorter file. A 10000-byte
                // file with size 4096 maps from 5904, and an empty file grows to 4096 zero bytes.
                var mappedBuffer = channel.map(
                    FileChannel.MapMode.READ_WRITE,
                    max(channel.size() - size, 0L),
                    size.toLong()
                )
                val usedBytes = countUsedBytes(mappedBuffer)
                // A window with no zero tail is full, so a new one is mapped past the end.
                if (usedBytes >= size) {
                    mappedBuffer = channel.map(
                        FileChannel.MapMode.READ_WRITE,
                        channel.size(),
                        size.toLong()
                    )
                } else {
                    // If the last 1000 bytes of a 4096-byte window are zero, writing resumes at
                    // 3096.
                    mappedBuffer.position(usedBytes)
                }
                return mappedBuffer
            }
        } catch (e: SecurityException) {
            throw MapFileException(e)
        } catch (e: IOException) {
            throw MapFileException(e)
        }
    }

    /**
     * Walks back over trailing zeros and returns the length before them, or 0 if every byte is
     * zero. It reads bufferSize bytes, so the buffer must be at least that large.
     */
    private fun countUsedBytes(buffer: ByteBuffer): Int {
        var currentIndex = bufferSize - 1
        while (currentIndex >= 0 && buffer.get(currentIndex) == 0.toByte()) {
            currentIndex--
        }
        return currentIndex + 1
    }

    fun deleteLogsBefore(dateBefore: Date) {
        val logDirectory = createLogDirectory(context)
        logDirectory
            .listFiles()
            .filter {
                // Only names that parse as a date before dateBefore are deleted, and unparsable
                // names are kept.
                val dateString = it.nameWithoutExtension.removePrefix("offline-log-")
                try {
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        .parse(dateString).before(dateBefore)
                } catch (e: ParseException) {
                    false
                }
            }
            .forEach {
                it.delete()
            }
    }

    companion object {
        private fun createLogDirectory(context: Context): File {
            val directory = File(context.filesDir, "offline-logs")
            if (!directory.exists()) {
                directory.mkdirs()
            }
            return directory
        }

        /**
         * Uses the default time zone and locale, and creates only the directory, not the file.
         */
        fun getLogFileForDate(context: Context, date: Date = Date()): File {
            val formattedDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
            return File(
                createLogDirectory(context),
                "offline-log-$formattedDate.log"
            )
        }

        /**
         * Gives one path per 24-hour step from the start of startMillis's day, up to but not
         * including endMillis. A start at 10:00 on day 1 and an end at 09:00 on day 3 give three
         * paths, which may not exist.
         */
        fun getLogFilesBetween(context: Context, startMillis: Long, endMillis: Long): List<File> {
            val singleDayMillis = 86400000L
            val startDayTimestamp = TimeUtils.startOfDay(startMillis)
            return (startDayTimestamp until endMillis step singleDayMillis)
                .map { Date(it) }
                .map { getLogFileForDate(context, it) }
        }
    }
}
