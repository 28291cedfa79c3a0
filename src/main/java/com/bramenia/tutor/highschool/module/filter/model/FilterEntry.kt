package com.bramenia.tutor.highschool.module.filter.model

import com.vallenix.tutor.common.model.BaseData

/**
 * 筛选项入口　一般是老师类目，学习阶段等
 *
 */
data class FilterEntry(
    /**
     * 筛选项名称 原型上呈现的名称 比如"老师类型", "学习阶段"
     */
    val filterName: String = "",
    /**
     * 查询参数名
     */
    val queryName: String = "",

    /** 筛选项选项列表 */
    val options: MutableList<FilterOption>? = null) : BaseData() {

    @Transient
    private var _defaultOption: FilterOption? = null

    /** 默认选项id */
    private var defaultOptionId = 0
    /** 是否支持多选 */
    var supportMultiSelect = false
    /** 显示列数 */
    var displayColumns = 2

    val defaultOption: FilterOption
        get() {
            // Resolved lazily once and cached; falls back to NullOption when options is null or no
            // option carries defaultOptionId.
            if (_defaultOption == null) {
                _defaultOption = options?.find { it.id == defaultOptionId } ?: FilterOption.NullOption
            }
            return _defaultOption ?: throw IllegalStateException("defaultOption should not be null")
        }

    val selectedOptions: List<FilterOption>
        get() = options?.filter { it.selected }.orEmpty()

    /**
     * Copies visible/selected pairwise only when both entries are equal by data-class fields;
     * returns true if any option changed. zip stops at the shorter list.
     */
    fun copyOptionsState(modifiedEntry: FilterEntry): Boolean {
        if (this == modifiedEntry) {
            return modifiedEntry.options?.let { modifiedOptions ->
                options?.zip(modifiedOptions)?.map { it.first.copyState(it.second) }?.any { it }
            } ?: false
        }
        return false
    }

    fun resetOptions() {
        options?.forEach {
            // Leaves exactly the default option selected; if the default is NullOption or hidden,
            // none of this entry's options end up selected.
            it.selected = it == defaultOption && it.visible
        }
    }

    /**
     * An entry whose only selected option has an empty value, such as NullOption, counts as having
     * no valid option.
     */
    fun hasValidOption(): Boolean = selectedOptions.any { it.value.isNotEmpty() }
}
