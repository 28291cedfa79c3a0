/*
 * Represents one option of a filter entry and keeps visible and selected consistent: hiding an
 * option clears its selection, and selecting a hidden option throws, while copyState merges both
 * flags from an equal copy.
 */
package com.bramenia.tutor.highschool.module.filter.model

import com.vallenix.tutor.common.model.BaseData

import java.security.InvalidParameterException

/**
 * 筛选项　科目，级别等
 */
data class FilterOption(
    val id: Int = 0,
    val name: String = "",
    var subName: String = "",
    val value: String = ""
) : BaseData() {
    var visible = true
        set(value) {
            field = value
            if (!value) {
                selected = false
            }
        }

    var selected = false
        set(value) {
            if (visible.not() && value) throw InvalidParameterException()
            field = value
        }

    fun copyState(modifiedOption: FilterOption?): Boolean {
        // Data class equality covers only constructor fields, so a copy that differs just in
        // visible or selected still matches, and true is returned only when a flag actually
        // changed.
        if (modifiedOption != null && modifiedOption == this && (visible != modifiedOption.visible || selected != modifiedOption.selected)) {
            visible = modifiedOption.visible
            selected = modifiedOption.selected
            return true
        }

        return false
    }

    companion object {
        val NullOption = FilterOption(0, "不限")
    }
}
