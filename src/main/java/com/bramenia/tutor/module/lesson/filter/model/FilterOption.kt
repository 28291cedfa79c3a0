/*
 * Holds one selectable filter value whose visible and selected flags stay consistent: hiding an
 * option deselects it, and selecting a hidden one throws.
 */
package com.bramenia.tutor.module.lesson.filter.model

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.model.common.lesson.DifficultRating
import java.security.InvalidParameterException

data class FilterOption(
        val id: Int = 0,
        val name: String = "",
        var subName: String = "",
        val value: String = "",
private val lessonLevelId: String = ""
): BaseData() {

    var visible = true
        set(value) {
            field = value
            if (!value) selected = false
        }

    var selected = false
        set(value) {
            if (!visible && value) throw InvalidParameterException()
            field = value
        }

    val difficultRating: DifficultRating
        get() = DifficultRating.fromValue(lessonLevelId)

    val hasSubTitle: Boolean
        get() = subName.isNotBlank() || difficultRating != DifficultRating.NONE


    fun copyState(modifiedOption: FilterOption?): Boolean {
        if ((modifiedOption ?: return false) != this) return false
        if (visible != modifiedOption.visible || selected != modifiedOption.selected) {
            // visible is copied before selected. Otherwise, turning a hidden option into a
            // visible, selected one would hit the selected setter's throw.
            visible = modifiedOption.visible
            selected = modifiedOption.selected
            return true
        }
        return false
    }

    companion object {
        /**
         * This is one shared instance with id 0 and an empty value, so its selected and visible
         * flags are common to every entry that falls back to it.
         */
        val NullOption = FilterOption(name = "不限")
    }
}
