/*
 * Builds the log buffer, using the file-backed MappedLogCache when mapping its file succeeds and
 * otherwise a MemoryLogBuffer of the same capacity, whose contents are lost when the process ends.
 */
package com.bramenia.android.common.log.cache

import android.content.Context

import com.bramenia.android.common.log.dispatch.LogBuffer
import com.bramenia.android.common.log.getDefaultConfig
import com.bramenia.android.common.log.util.CommonLogger

import java.io.IOException

internal object CacheFactory {
    fun create(context: Context, isOnline: Boolean, capacity: Int = getDefaultConfig().cacheCapacity): LogBuffer =
        try {
            MappedLogCache(
                context = context,
                isOnline = isOnline,
                capacity = capacity
            )
        } catch (e: IOException) {
            // Only IOException falls back here; any other exception propagates to the caller.
            MemoryLogBuffer(capacity).also { CommonLogger.logError("Mmap cache created failed, using in-memory cache instead.") }
        }
}
