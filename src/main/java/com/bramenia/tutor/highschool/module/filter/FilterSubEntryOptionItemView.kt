/*
 * A row view that inflates its option-item layout into itself at construction and shows the check
 * mark only while the row is selected.
 */
package com.bramenia.tutor.highschool.module.filter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bramenia.tutor.R

class FilterSubEntryOptionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        View.inflate(context, R.layout.tutor_h_filter_view_filter_sub_entry_option_item, this)
    }

    override fun setSelected(selected: Boolean) {
        // Passing the value to the base class keeps the view's own selected state, which the check
        // mark mirrors.
        super.setSelected(selected)
        // Looked up on every call, so the inflated layout must hold a check_mark ImageView; GONE
        // also frees the mark's space when the row is unselected.
        findViewById<ImageView>(R.id.check_mark).visibility =
            if (selected) View.VISIBLE else View.GONE
    }
}
