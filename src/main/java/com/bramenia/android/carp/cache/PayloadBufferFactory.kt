/*
 * Builds the payload buffer by trying the file-backed mapped buffer first. If that throws an
 * IOException, it logs an error and falls back to an in-memory buffer of the same capacity, which
 * keeps nothing across restarts.
 */
package com.bramenia.android.carp.cache

import android.content.Context
import com.bramenia.android.carp.codec.CarpLog
import com.bramenia.android.carp.dispatcher.PayloadBuffer
import java.io.IOException

object PayloadBufferFactory {

    fun create(
        context: Context,
        isOnline: Boolean,
        cacheCapacity: Int
    ): PayloadBuffer {
        return try {
            MappedPayloadBuffer(context, isOnline, cacheCapacity)
        } catch (e: IOException) {
            InMemoryPayloadBuffer(cacheCapacity)
                .also { CarpLog.logError("Mmap cache created failed, using in-memory cache instead.") }
        }
    }
}
