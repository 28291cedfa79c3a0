/*
 * Builds a grouping processor for one URL that groups that URL's entries by trace id alone, checks
 * each group with a Validator and an optional merger, and aggregates it into a SelfContainedEntry.
 * isGroupReady records failure reasons in a map that aggregate later reads, marks in the output
 * and clears, so the two calls share state by group key.
 */
package com.bramenia.android.common.events

import android.util.Log
import com.bramenia.android.catalytic.Aggregator
import com.bramenia.android.catalytic.EntryFilter
import com.bramenia.android.catalytic.GroupKeyProvider
import com.bramenia.android.catalytic.GroupingProcessor

class ValidatedGroupCatalytic (
    private val url: String,
    private val validator: Validator,
    private val merger: ((traceId: String, entries: List<PlainEntry>) -> Pair<Boolean, List<String>>)? = null
) : GroupingProcessor<PlainEntry, SelfContainedEntry>(
    object : EntryFilter<PlainEntry> {
        override fun accepts(entry: PlainEntry): Boolean {
            return entry.url == url
        }
    },
    null,
    object : GroupKeyProvider<PlainEntry> {
        override fun groupKey(entry: PlainEntry): String {
            return entry.traceId
        }
    },
    object : Aggregator<PlainEntry, SelfContainedEntry> {
        // Failure reasons by group key, kept until the group is aggregated
        private val reasons = mutableMapOf<String, String>()

        override fun accepts(entry: PlainEntry): Boolean = entry.action == "end"

        override fun isGroupReady(key: String, entries: List<PlainEntry>): Boolean {
            val validationResult = validator.validate(url, key, entries)
            // A null merger leaves the validator's result as it is; otherwise the flags are ANDed
            // and the merger's messages appended.
            val result = combineResults(validationResult, merger?.invoke(key, entries))
            if(!result.first) {
                // Messages are joined with newlines into one reason string.
                reasons[key] = result.second.joinToString("\n")
            }
            // Returns true whether or not validation passed; a failure only shows up later in
            // aggregate.
            return true
        }

        override fun aggregate(key: String, entries: List<PlainEntry>): SelfContainedEntry {
            var commonProps = emptyMap<String, String>()
            for (entry in entries) {
                commonProps += entry.commonProps
            }
            val props = commonProps.toMutableMap()
            val actionProps = entries
                .map { entry -> entry.action to entry.props }
                .flatMap { pair ->
                    pair.second.map { (pair.first + "." + it.key) to it.value }
                }
                .toMap()
            // A failed group gets _validated=fail and _reason, is logged, and its reason is
            // removed so the map does not keep the key.
            if(reasons.containsKey(key)) {
                props += "_validated" to "fail"
                props += "_reason" to reasons[key].orEmpty()
                Log.e("QoECatalytic", "Invalid group: $entries, \nReason: ${reasons[key]}")
                reasons.remove(key)
            }

            return SelfContainedEntry(url = url, props = props + actionProps)
        }
    }
) {
    companion object
}
