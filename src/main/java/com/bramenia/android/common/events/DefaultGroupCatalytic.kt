/*
 * Defines the catch-all grouping processor, which takes every PlainEntry, groups by URL plus trace
 * id and folds each group into one SelfContainedEntry, plus a helper that merges two validation
 * results. Its aggregator accepts only "end" entries and reports every group as ready.
 */
package com.bramenia.android.common.events

import com.bramenia.android.catalytic.Aggregator
import com.bramenia.android.catalytic.EntryFilter
import com.bramenia.android.catalytic.GroupKeyProvider
import com.bramenia.android.catalytic.GroupingProcessor

val defaultCatalytic = GroupingProcessor<PlainEntry, SelfContainedEntry>(
    object : EntryFilter<PlainEntry> {
        override fun accepts(entry: PlainEntry): Boolean {
            return true
        }
    },
    null,
    object : GroupKeyProvider<PlainEntry> {
        override fun groupKey(entry: PlainEntry): String {
            // The key is the plain concatenation, so url "home" with traceId "42" gives "home42".
            return entry.url + entry.traceId
        }
    },
    object : Aggregator<PlainEntry, SelfContainedEntry> {
        override fun accepts(entry: PlainEntry): Boolean = entry.action == "end"

        override fun aggregate(key: String, entries: List<PlainEntry>): SelfContainedEntry {
            var commonProps = emptyMap<String, String>()
            for (entry in entries) {
                // Later entries overwrite earlier ones on the same common key.
                commonProps += entry.commonProps
            }
            val props = commonProps.toMutableMap()
            // Each per-action prop is keyed as action.key, so an "end" entry with {"ms":"30"}
            // gives "end.ms"; these keys win over common props of the same name.
            val actionProps = entries
                .map { entry -> entry.action to entry.props }
                .flatMap { pair ->
                    pair.second.map { (pair.first + "." + it.key) to it.value }
                }
                .toMap()
            // Needs a non-empty list, since the URL is read from the first entry.
            return SelfContainedEntry(url = entries[0].url, props = props + actionProps)
        }

        override fun isGroupReady(key: String, entries: List<PlainEntry>): Boolean {
            return true
        }
    }
)

internal fun combineResults(
    validationResult: Pair<Boolean, List<String>>,
    pair: Pair<Boolean, List<String>>?
): Pair<Boolean, List<String>> {
    return mergeResults(validationResult, pair)
}

// Appends the second result's messages to the first result's own list
private fun mergeResults(pair1: Pair<Boolean, List<String>>, pair2: Pair<Boolean, List<String>>?): Pair<Boolean, List<String>> {
    // The merged flag is true only when both flags are true; a null second result returns the
    // first unchanged.
    if(pair2 != null) {
        return (pair1.first && pair2.first) to (pair1.second as MutableList<String>).apply { addAll(pair2.second) }
    } else {
        return pair1
    }
}
