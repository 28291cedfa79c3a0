/*
 * Supplies the default settings, built once on first access and shared afterwards.
 */
package com.bramenia.android.carp

/**
 * 默认配置
 */
val config by lazy {
    // outdatedThreshold is 7 * 24 * 60 * 60 * 1000 = 604,800,000, one week counted in
    // milliseconds; the L suffix makes the product a Long, as the field requires.
    CarpConfig(
            cacheCapacity = 1000 * 1024,
            cacheUploadInterval = 5 * 1000,
            retryQuantity = 1000,
            retryUploadInterval = 20 * 1000,
            uploadMaxParallelRequestNum = 5,
            uploadMaxSizePerSecond = 32 * 1024,
            uploadConnectTimeout = 10 * 1000,
            uploadReadTimeout = 45 * 1000,
            outdatedThreshold = 7 * 24 * 60 * 60 * 1000L
    )
}
