/*
 * Models one filter category whose options carry selection state and which may split into
 * sub-entries that are themselves entries. State is read through the selected options and the
 * recursive valid-option check, cleared by a recursive reset, and synchronised from an equal copy
 * by copyOptionsState, which walks options and sub-entries pairwise.
 */
package com.bramenia.tutor.primary.module.filter.model

import com.vallenix.tutor.common.model.BaseData

data class FilterEntry( //筛选项类型
        val parentOptionIdsMap: Map<Int, List<Int>> = emptyMap(),
        val filterName: String = "",
        val queryName: String = "",
        val options: List<FilterOption>? = null
) : BaseData() {
    /**
     * 设置默认选项的ID
     */
    private var defaultOptionId: Int = 0

    /**
     * 子级筛选项
     */
    var subEntries: List<FilterEntry>? = null
        private set

    /**
     * 是否支持多选
     */
    var supportMultiSelect: Boolean = false

    /**
     * 默认选项
     */
    @delegate:Transient
    val defaultOption: FilterOption by lazy { options?.firstOrNull { it.id == defaultOptionId } ?: FilterOption.NullOption }

    /**
     * 筛选项显示时的列数
     */
    var displayColumns: Int = 2

    val selectedOptions: List<FilterOption>
        get() = options?.filter { it.selected } ?: emptyList()

    val isLeafEntry: Boolean
        get() = subEntries.isNullOrEmpty()

    fun copyOptionsState(modifiedEntry: FilterEntry): Boolean {
        // Data-class equality covers only the constructor properties, so the copy runs only when
        // both entries share names, parent map and option ids, names and values; subEntries and
        // selection flags are not compared.
        if (this.equals(modifiedEntry)) {
            val optionsChanged = modifiedEntry.options?.let { modifiedOptions ->
                options?.zip(modifiedOptions)?.map { pair ->
                    val (option, modifiedOption) = pair
                    // map runs before any, so every pair is copied even after a change is found;
                    // zip stops at the shorter list.
                    option.copyState(modifiedOption)
                }?.any { it }
            } ?: false
            val subEntriesChanged = modifiedEntry.subEntries?.let { modifiedSubEntries ->
                subEntries?.zip(modifiedSubEntries)?.map { pair ->
                    val (entry, modifiedEntry) = pair
                    entry.copyOptionsState(modifiedEntry)
                }?.any { it }
            } ?: false
            return optionsChanged || subEntriesChanged
        }
        return false
    }

    fun resetOptions() {
        options?.forEach {
            it.selected = false
        }
        subEntries?.forEach {
            it.resetOptions()
        }
    }

    fun hasValidOption(): Boolean =
            if (isLeafEntry) {
                // An option with an empty value, such as the placeholder default, does not count
                // as a valid choice.
                selectedOptions.any { it.value.isNotEmpty() }
            } else {
                subEntries?.any { it.hasValidOption() } ?: false
            }

}
