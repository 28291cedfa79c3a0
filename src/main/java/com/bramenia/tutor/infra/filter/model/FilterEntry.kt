/*
 * Models one filter entry as a tree: its own options plus optional nested sub-entries, and walks
 * that tree to read, reset, copy or check selection. Selection state lives in the FilterOption
 * objects, not in the entry. Equality covers only the parent map, the two names and the options,
 * so states can be copied between two separately built but equal trees.
 */
package com.bramenia.tutor.infra.filter.model

import com.vallenix.tutor.common.model.BaseData

data class FilterEntry(
        val parentOptionIdsMap: Map<Int, List<Int>> = mapOf(),
        val filterName: String = "",
        val queryName: String = "",
        val options: List<FilterOption>? = null
) : BaseData() {
    /**
     * Read only by the lazy defaultOption, which keeps the match found on its first read, so later
     * changes to this id are not seen there.
     */
    private var defaultOptionId = 0
    var subEntries: List<FilterEntry>? = null
        private set
    var supportMultiSelect = false
    // Falls back to the shared "no limit" option when no option matches defaultOptionId
    @delegate:Transient
    val defaultOption: FilterOption by lazy {
        options?.firstOrNull { it.id == defaultOptionId } ?: FilterOption.NullOption
    }
    var displayColumns = 2

    fun getSelectedOptions(): List<FilterOption> {
        return options?.filter { it.selected } ?: emptyList()
    }

    fun isLeafEntry(): Boolean {
        return subEntries.isNullOrEmpty()
    }

    // Copies option states from an equal entry, recursing into sub-entries; returns true if anything changed
    fun copyOptionsState(modifiedEntry: FilterEntry): Boolean {
        if (!this.equals(modifiedEntry)) {
            return false
        }
        val optionsHasCopy = modifiedEntry.options?.let {
            // Pairs options by position; the equality check above makes both option lists equal,
            // so the lengths match. Mapping before any() copies every pair, where any() alone
            // would stop at the first change.
            this.options?.zip(it)?.map { it.first.copyState(it.second) }?.any { it }
        } ?: false
        val subEntriesHasCopy = modifiedEntry.subEntries?.let {
            // Sub-entries are not part of equals, so zip stops at the shorter list and any extra
            // sub-entries are left untouched.
            subEntries?.zip(it)?.map { it.first.copyOptionsState(it.second) }?.any { it }
        } ?: false
        return optionsHasCopy || subEntriesHasCopy
    }

    fun resetOptions() {
        options?.forEach {
            // Selects only the option equal to defaultOption; if none equals it, or it is
            // disabled, no option is selected.
            it.selected = (it == defaultOption) && it.enabled
        }
        subEntries?.forEach {
            it.resetOptions()
        }
    }

    fun hasValidOption(): Boolean {
        if (isLeafEntry()) {
            // The NullOption fallback has an empty value, so a leaf whose only selection is that
            // option counts as having no valid option.
            return getSelectedOptions().any { it.value.isNotEmpty() }
        }
        // A non-leaf ignores its own options and is valid if any sub-entry is.
        return subEntries?.any { it.hasValidOption() } ?: false
    }

    override fun equals(other: Any?): Boolean {
        // Leaves out subEntries, defaultOptionId, supportMultiSelect and displayColumns, matching
        // hashCode below.
        return this === other || other is FilterEntry
                && parentOptionIdsMap == other.parentOptionIdsMap
                && filterName == other.filterName
                && queryName == other.queryName
                && options == other.options
    }

    override fun hashCode(): Int {
        var result = parentOptionIdsMap.hashCode()
        result = 31 * result + filterName.hashCode()
        result = 31 * result + queryName.hashCode()
        result = 31 * result + (options?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FilterEntry(parentOptionIdsMap=$parentOptionIdsMap, filterName=$filterName, queryName=$queryName, options=$options)"
    }
}
