/*
 * Builds a statistics log entry from a URL, timestamp and property map, passing them to BaseEntry
 * with a fixed log level of 1 and reporting entry type 1.
 */
package com.bramenia.tutor.android.statlog

import com.vallenix.tutor.live.engine.lark.data.BaseEntry

/**
 * 统计日志
 */
class StatEntry(
        url: String?,
        timestamp: Long,
        properties: Map<String, String>?
) : BaseEntry(
        url,
        timestamp,
        properties,
        DEFAULT_LOG_LEVEL
) {

    companion object {
        private const val ENTRY_TYPE_EVENT = 1
        private const val DEFAULT_LOG_LEVEL = 1
    }

    override fun getEntryType(): Int = ENTRY_TYPE_EVENT
}
