/*
 * Describes one filter dimension: its options, which one is the default, and helpers to read the
 * selection, reset it and merge option states from a modified copy. The default is resolved lazily
 * from defaultOptionId and then cached.
 */
package com.bramenia.tutor.module.lesson.filter.model

import com.vallenix.tutor.common.model.BaseData

data class FilterEntry(
        val filterName: String = "",
        val queryName: String = "",
        val options: List<FilterOption>? = null
): BaseData() {
    @Transient
    private var _defaultOption: FilterOption? = null

    private var defaultOptionId: Int = 0
    var supportMultiSelect = false
    var displayColumns = 2

    val defaultOption: FilterOption
        get() {
            if (_defaultOption == null) {
                // If options is null or no option's id equals defaultOptionId, the shared
                // NullOption becomes the default.
                _defaultOption = options?.firstOrNull { it.id == defaultOptionId } ?: FilterOption.NullOption
            }
            return _defaultOption ?: throw IllegalStateException("defaultOption should not be null")
        }

    val selectedOptions: List<FilterOption>
        get() = options?.filter { it.selected } ?: emptyList()


    fun copyOptionsState(modifiedEntry: FilterEntry): Boolean {
        // Data-class equality covers only constructor properties, so options are compared without
        // their visible and selected flags. map runs copyState on every zipped pair before any
        // reads the results.
        if (this != modifiedEntry) return false
        return modifiedEntry.options?.zip(options ?: return false)
                ?.map { (modified, current) -> current.copyState(modified) }
                ?.any { it } ?: false
    }

    fun resetOptions() {
        // Relies on defaultOption being one of options; with NullOption as default, or a hidden
        // default, every option ends up deselected.
        options?.forEach { it.selected = it == defaultOption && it.visible }
    }

    fun hasValidOption(): Boolean {
        // NullOption has an empty value, so an entry with only NullOption selected has no valid
        // option.
        return selectedOptions.any { it.value.isNotEmpty() }
    }
}
