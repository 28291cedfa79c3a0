/*
 * Represents one selectable filter choice whose enabled and selected flags keep the rule that a
 * disabled option is never selected; copyState pulls both flags from an equal option.
 */
package com.bramenia.tutor.primary.module.filter.model

import com.vallenix.tutor.common.model.BaseData

import java.security.InvalidParameterException

data class FilterOption(
        val id: Int = 0,
        val name: String = "",
        val value: String = ""
) : BaseData() {
    /**
     * Option 是否可以用性
     */
    var enabled: Boolean = true
        set(value) {
            field = value
            if (!value) selected = false
        }
    /**
     * Option是否被选中
     */
    var selected: Boolean = false
        set(value) {
            if (!enabled && value) throw InvalidParameterException()
            field = value
        }

    fun copyState(modifiedOption: FilterOption?): Boolean =
            modifiedOption?.let {
                if (it == this) {
                    if (enabled != it.enabled || selected != it.selected) {
                        // Enabled is copied first so that a source that is enabled and selected
                        // does not trip the throw in the selected setter while this option is
                        // still disabled.
                        enabled = it.enabled
                        selected = it.selected
                        return true
                    }
                }
                false
            } ?: false

    companion object {
        //空占位的Option
        internal val NullOption = FilterOption(name = "不限")
    }

}
