/*
 * Immutable record of one log entry with header, URL, network status, extras, category and
 * priority.
 */
package com.bramenia.android.common.log.model

/**
 * Unless passed, timestamp is construction time in epoch milliseconds and id is zero.
 */
data class LogItem(
    val header: CommonLogHeader,
    val url: String,
    val networkStatus: Int,
    val extras: Map<String, String>,
    val category: String,
    val priority: CommonLogPriority,
    val timestamp: Long = System.currentTimeMillis(),
    val id: Long = 0
)
