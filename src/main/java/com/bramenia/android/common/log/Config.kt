/*
 * Lazily creates the shared default Config of cache watermarks, send intervals, retry delays and
 * file size limits.
 */
package com.bramenia.android.common.log

/**
 * Built on first access and reused by every later reader.
 */
val DefaultConfig: Config by lazy {
    Config(
        memCacheThrottleHighWatermark = 16384,
        memCacheThrottleMaxWatermark = 1024000,
        entrySendInterval = 5000L,
        entrySendFlush = 1000,
        chunkSendInterval = 20000L,
        chunkSendRetryDelayInitial = 5,
        fileCacheThrottleHighWatermark = 32768L,
        fileCacheFlushInterval = 10000,
        fileCacheSendRetryDelayImmediately = 45000,
        fileCacheSendRetryDelayInitial = 604800000L,
        readerBufferSize = 65536,
        maxSinglePieceSize = 1048576,
        maxPieceFileLifetime = 604800000L,
        maxSingleRaceFileSize = 524288000,
        maxRaceFileCacheSize = 1073741824L
    )
}
