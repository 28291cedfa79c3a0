/*
 * Immutable record of one tracked action, carrying its URL, action name, trace id and two property
 * maps, with value equality so equal events compare and hash alike.
 */
package com.bramenia.android.common.events

import com.bramenia.android.catalytic.PlainEntry as Entry

/**
 * Implements the catalytic PlainEntry interface, imported as Entry because this class has the same
 * simple name.
 */
class PlainEntry(
    val url: String,
    val action: String,
    val traceId: String,
    val commonProps: Map<String, String>,
    val props: Map<String, String>
) : Entry {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlainEntry) return false

        if (url != other.url) return false
        if (action != other.action) return false
        if (traceId != other.traceId) return false
        if (commonProps != other.commonProps) return false
        if (props != other.props) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines all five fields with the factor 31, the same fields equals compares.
        var result = url.hashCode()
        result = 31 * result + action.hashCode()
        result = 31 * result + traceId.hashCode()
        result = 31 * result + commonProps.hashCode()
        result = 31 * result + props.hashCode()
        return result
    }

    override fun toString(): String {
        return "QoEPlainEntry(" +
                "url=$url, " +
                "action=$action, " +
                "traceId=$traceId, " +
                "commonProps=$commonProps, " +
                "props=$props)"
    }
}
