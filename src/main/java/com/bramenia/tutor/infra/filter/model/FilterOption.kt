/*
 * Holds one option's identity (id, name, value) plus mutable enabled and selected flags, whose
 * setters keep a disabled option from being selected. Equality uses only identity, so copyState
 * can move the flags between equal options held by different entries.
 */
package com.bramenia.tutor.infra.filter.model

import com.vallenix.tutor.common.model.BaseData

import java.security.InvalidParameterException

data class FilterOption(
        val id: Int = 0,
        val name: String = "",
        val value: String = ""
) : BaseData() {
    var enabled = true
        set(value) {
            field = value
            // Clearing selection here keeps the rule that a disabled option is never selected.
            if (!value) {
                selected = false
            }
        }
    var selected = false
        set(value) {
            // Setting false is always allowed; only selecting a disabled option throws.
            if (!enabled && value) throw InvalidParameterException()
            field = value
        }

    companion object {
        /**
         * One shared instance, so its mutable flags are seen by every entry that falls back to it.
         */
        val NullOption = FilterOption(0, "不限", "")
    }

    fun copyState(modifiedOption: FilterOption?): Boolean {
        return if (modifiedOption != null && modifiedOption == this) {
            if (this.enabled != modifiedOption.enabled || this.selected != modifiedOption.selected) {
                // Enabled is set first: copying enabled=true, selected=true onto a disabled option
                // would throw if selected were assigned before enabled.
                this.enabled = modifiedOption.enabled
                this.selected = modifiedOption.selected
                true
            } else false
        } else false
    }

    override fun equals(other: Any?): Boolean {
        // Ignores enabled and selected.
        return this === other || other is FilterOption
                && id == other.id
                && name == other.name
                && value == other.value
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "FilterOption(id=$id, name=$name, value=$value)"
    }
}
