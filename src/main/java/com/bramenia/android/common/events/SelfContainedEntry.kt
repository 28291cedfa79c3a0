/*
 * Result of aggregating one group: the group's URL and its flattened properties, with value
 * equality over both fields.
 */
package com.bramenia.android.common.events

import com.bramenia.android.catalytic.AggregatedEntry

class SelfContainedEntry(
    val url: String,
    val props: Map<String, String>
) : AggregatedEntry {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelfContainedEntry) return false

        if (url != other.url) return false
        if (props != other.props) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same two fields equals compares, so equal entries share a hash.
        var result = url.hashCode()
        result = 31 * result + props.hashCode()
        return result
    }

    override fun toString(): String {
        return "QoESelfContainedEntry(url=$url, props=$props)"
    }
}
