/*
 * Holds the cache, retry, upload-rate, timeout and outdated-threshold settings as one immutable
 * value.
 */
package com.bramenia.android.carp

data class CarpConfig constructor(
    val cacheCapacity: Int,
    val cacheUploadInterval: Long,
    val retryQuantity: Int,
    val retryUploadInterval: Long,
    val uploadMaxParallelRequestNum: Int,
    val uploadMaxSizePerSecond: Long,
    val uploadConnectTimeout: Int,
    val uploadReadTimeout: Int,
    val outdatedThreshold: Long
)
