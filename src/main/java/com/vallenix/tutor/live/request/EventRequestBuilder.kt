/*
 * Builds a LarkV2.ValueEntry for a live-student event, chaining setAction and putValue before
 * getValueEntry returns the same mutable entry.
 */
package com.vallenix.tutor.live.request

import com.vallenix.engine.sdk.api.LarkV2

class EventRequestBuilder {
    private val valueEntry: LarkV2.ValueEntry = LarkV2.ValueEntry()

    fun setAction(action: String): EventRequestBuilder {
        valueEntry.url = "/event/live-student/$action"
        return this
    }

    fun putValue(key: String, value: String?): EventRequestBuilder {
        // The map is created on the first putValue; insertion order is kept, null values are
        // stored, and a repeated key overwrites.
        ensureStrValues()
        valueEntry.strValues[key] = value
        return this
    }

    fun getValueEntry() = valueEntry

    private fun ensureStrValues() {
        if (valueEntry.strValues == null) {
            valueEntry.strValues = LinkedHashMap()
        }
    }
}
