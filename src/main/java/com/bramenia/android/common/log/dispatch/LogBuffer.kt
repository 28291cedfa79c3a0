/*
 * The contract between encoding and upload: offer fills the buffer and poll drains all of it at
 * once.
 */
package com.bramenia.android.common.log.dispatch

/**
 * Holds encoded log records until the dispatcher takes them for upload.
 */
interface LogBuffer {
    val isEmpty: Boolean

    /**
     * Appends [data]; false when it does not fit, and then nothing is written.
     */
    fun offer(data: ByteArray): Boolean

    /**
     * Whether size more bytes would fit now, checked before offering.
     */
    fun canFit(size: Int): Boolean

    /**
     * Takes everything buffered so far; null when the buffer is empty.
     */
    fun poll(): ByteArray?
}
