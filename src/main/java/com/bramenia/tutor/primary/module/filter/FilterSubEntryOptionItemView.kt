/*
 * A filter option row whose layout is inflated into this LinearLayout. Enabling or disabling the
 * row passes the same state to its option text. Selecting it shows the check mark; deselecting
 * sets the mark to GONE, so it no longer takes up space in the row.
 */
package com.bramenia.tutor.primary.module.filter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class FilterSubEntryOptionItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.tutor_p_view_filter_sub_entry_option_item, this)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        findViewById<TextView>(R.id.filter_option).isEnabled = enabled
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        findViewById<ImageView>(R.id.check_mark).visibility = if (selected) View.VISIBLE else View.GONE
    }
}
