/*
 * One option row in a filter grid, inflated into itself; bindOption copies an option's name,
 * selected and enabled flags onto the view. The setEnabled and setSelected overrides mirror those
 * flags onto the child label and check mark, so a plain isSelected assignment also shows or hides
 * the mark.
 */
package com.bramenia.tutor.infra.filter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bramenia.tutor.infra.filter.model.FilterOption
import kotlin.jvm.JvmOverloads

class FilterSubEntryOptionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.tutor_view_filter_sub_entry_option_item, this)
    }

    fun bindOption(filterOption: FilterOption) {
        findViewById<TextView>(R.id.filter_option).run {
            text = filterOption.name
        }
        // Goes through the setSelected override below, so the check mark follows the option's
        // selection.
        isSelected = filterOption.selected
        isEnabled = filterOption.enabled
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        findViewById<TextView>(R.id.filter_option).run {
            isEnabled = enabled
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        findViewById<ImageView>(R.id.check_mark).run {
            // GONE rather than INVISIBLE, so an unselected row leaves no space for the mark.
            visibility = if(selected) View.VISIBLE else View.GONE
        }
    }

}
