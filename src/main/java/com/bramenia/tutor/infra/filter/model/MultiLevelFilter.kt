/*
 * Holds a set of filter entries and keeps a flat leaf list: top-level leaf entries plus the direct
 * sub-entries of nested ones, each with its default option marked selected at construction. Query
 * maps and display strings are built from the leaves' selected options. propagateSelection lets
 * the first leaf's selection enable or disable options in every later leaf. entries and
 * leafEntries hold the same FilterEntry objects, so option changes made through either list show
 * in both.
 */
package com.bramenia.tutor.infra.filter.model

import android.text.TextUtils
import com.bramenia.android.common.helper.GsonHelper
import java.io.Serializable

class MultiLevelFilter(filterEntryList: List<FilterEntry>) : Serializable {
    val entries = mutableListOf<FilterEntry>()
    private val leafEntries = mutableListOf<FilterEntry>()

    var linkageEnabled = true

    init {
        filterEntryList.forEach { filterEntry ->
            filterEntry.defaultOption.selected = true
            entries.add(filterEntry)
            // Only one level of nesting is flattened: sub-entries go into leafEntries as they are,
            // and their own sub-entries are never visited.
            when {
                filterEntry.isLeafEntry() -> leafEntries.add(filterEntry)
                else -> filterEntry.subEntries?.forEach { subEntry ->
                    subEntry.defaultOption.selected = true
                    leafEntries.add(subEntry)
                }
            }
        }
    }

    /**
     * associate keeps the last pair for a repeated key, so two leaves sharing a queryName yield a
     * single map entry.
     */
    fun toQueryMap(): Map<String, String> = leafEntries.associate { entry ->
        entry.queryName to entry.getSelectedOptions().joinValues()
    }

    fun toFilterNameMap(): Map<String, String> = leafEntries.associate { entry ->
        entry.filterName to entry.getSelectedOptions().joinNames()
    }

    fun propagateSelection(changedEntry: FilterEntry) {
        if (!linkageEnabled) return
        // 只有第一个筛选项变化时才联动其余筛选项
        if (changedEntry != leafEntries[0]) return

        leafEntries.subList(1, leafEntries.size).forEach { entry ->
            updateOptionEnabled(entry, changedEntry)
        }
    }

    private fun updateOptionEnabled(entry: FilterEntry, changedEntry: FilterEntry) {
        val changedOptionIds = changedEntry.getSelectedOptions().map { it.id }
        // An option is enabled only when its parentOptionIdsMap list holds an id selected in the
        // changed entry. With id 3 selected, parents [1,3] enable the option, while [2] or no map
        // entry disable it.
        entry.options?.partition { option ->
            entry.parentOptionIdsMap[option.id]?.let { relates ->
                changedOptionIds.any { id -> relates.contains(id) }
            } ?: false }?.also { (enabled, disabled) ->
                enabled.forEach { option -> option.enabled = true }
                disabled.forEach { option -> option.enabled = false }
        }
    }

    fun resetAllOptions() {
        entries.forEach { entry ->
            entry.resetOptions()
            entry.subEntries?.forEach { subEntry ->
                subEntry.resetOptions()
            }
        }
    }

    fun toFilterValue(filterEntry: FilterEntry): String = when {
        // 一级筛选项
        filterEntry.isLeafEntry() -> when {
            filterEntry.hasValidOption() -> filterEntry.getSelectedOptions().joinToString(separator = optionSeparator, transform = { it.name })
            // A top-level leaf with no valid option shows its filterName. A sub-entry leaf gives
            // "", which the filter in the nested branch drops.
            entries.contains(filterEntry) -> filterEntry.filterName
            else -> ""
        }
        // 二级及多级筛选项
        else -> when {
            filterEntry.hasValidOption() -> filterEntry.subEntries?.map { toFilterValue(it) }
                    ?.filter { !TextUtils.isEmpty(it) }
                    ?.joinToString(separator = levelSeparator) ?: ""
            else -> filterEntry.filterName
        }
    }

    /**
     * Options with an empty value are skipped, and leaves left with no names are dropped before
     * joining with "/".
     */
    fun toQueryValue(): String = leafEntries.map {
        it.getSelectedOptions().filter { option -> option.value.isNotEmpty() }
                .joinToString(separator = optionSeparator, transform = { option -> option.name })
    }.filter { it.isNotEmpty() }.joinToString(separator = levelSeparator)

    private fun List<FilterOption>.joinValues() : String {
        return filter { !it.value.isNullOrBlank() }
                .joinToString(separator = listSeparator, transform = { it.value })
    }

    private fun List<FilterOption>.joinNames() : String {
        return filter { !it.name.isNullOrBlank() }
                .joinToString(separator = listSeparator, transform = { it.name })
    }

    fun hasAnyValidOption(): Boolean {
        leafEntries.forEach {
            if (it.hasValidOption()) return true
        }
        return false
    }

    companion object {
        private var levelSeparator = "/"

        private var optionSeparator = ","

        private var listSeparator = ","

        /**
         * Round-trips the entry through JSON, so the result is a new object tree.
         */
        fun copyEntry(filterEntry: FilterEntry): FilterEntry =
                GsonHelper.fromJson(GsonHelper.toJson(filterEntry), FilterEntry::class.java)
    }
}
