/*
 * Holds a filter panel's entries, selects each entry's default option at construction, and
 * flattens them into leaf entries: top-level leaves or the direct children of top-level parents.
 * Leaves drive the query map and the optional cascade from the first leaf to the rest, while
 * describeEntry builds display text.
 */
package com.bramenia.tutor.primary.module.filter.model

import android.text.TextUtils

import java.io.Serializable

class MultiLevelFilter(
        filterEntryList: List<FilterEntry>
) : Serializable {

    companion object {
        private const val levelSeparator = "/"
        private const val nameSeparator = ","
        private const val valueSeparator = ","
    }

    @JvmField
    val entries: MutableList<FilterEntry> = mutableListOf()
    private val leafEntries: MutableList<FilterEntry> = mutableListOf()
    /**
     * 是否使用级联过滤
     */
    private var cascadeEnabled: Boolean = false

    init {
        filterEntryList.forEach { entry ->
            entry.defaultOption.selected = true
            entries.add(entry)
            if (entry.isLeafEntry) {
                leafEntries.add(entry)
            } else {
                entry.subEntries?.forEach { entry ->
                    entry.defaultOption.selected = true
                    leafEntries.add(entry)
                }
            }
        }
    }

    /**
     * Maps each leaf's queryName to its selected values joined by commas, with blank values
     * dropped; a repeated queryName keeps the later leaf's value.
     */
    fun toQueryMap(): Map<String, String> = mapOf(*leafEntries.map { it.queryName to it.selectedOptions.joinOptionValues() }.toTypedArray())

    fun updateSubsequentOptions(changedEntry: FilterEntry) {
        if (!cascadeEnabled) return
        when (changedEntry) {
            leafEntries[0] -> {
                leafEntries.drop(1).forEach { entry ->
                    changedEntry.selectedOptions.map { it.id }.let { selectedIds ->
                        entry.options?.partition { option ->
                            selectedIds.any {
                                // An option stays enabled only when its parentOptionIdsMap entry
                                // lists one of the first leaf's selected ids; options missing from
                                // the map are disabled, which also deselects them. Example:
                                // selected id 3 with map {10:[3], 11:[5]} enables 10 and disables
                                // 11.
                                entry.parentOptionIdsMap[option.id]?.contains(it) ?: false
                            }
                        }?.let { (enabledOptions, disabledOptions) ->
                            enabledOptions.forEach { it.enabled = true }
                            disabledOptions.forEach { it.enabled = false }
                        }
                    }
                }
            }
        }
    }

    fun describeEntry(entry: FilterEntry): String = if (entry.isLeafEntry) {
        if (entry.hasValidOption()) {
            entry.selectedOptions.joinToString(nameSeparator) { it.name }
        } else {
            // An unselected sub-entry yields an empty string so the parent's join skips it, while
            // a top-level leaf falls back to its filterName.
            if (entries.contains(entry)) {
                entry.filterName
            } else {
                ""
            }
        }
    } else {
        if (entry.hasValidOption()) {
            entry.subEntries?.map { describeEntry(it) }?.filter { !TextUtils.isEmpty(it) }?.joinToString(levelSeparator) ?: ""
        } else {
            entry.filterName
        }
    }

    private fun List<FilterOption>.joinOptionValues(): String =
            this.filter { !it.value.isBlank() }.joinToString(valueSeparator) { it.value }

}
