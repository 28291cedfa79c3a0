/*
 * Click handler that clears an entry's selected options and re-renders every option row in the
 * popup.
 */
package com.bramenia.tutor.highschool.module.filter

import android.view.View

import com.bramenia.tutor.highschool.module.filter.model.FilterEntry

internal class ResetOptionsClickListener(private val helper: FilterSubEntryPopupHelper, private val entry: FilterEntry, private val filterView: FilterSubEntryView) : View.OnClickListener {
    override fun onClick(v: View?) {
        // This check runs before resetOptions, so it sees the selection as it was when the click
        // happened.
        if (entry.selectedOptions.isEmpty()) {
            filterView.dummyFilterOption.isSelected = true
        }
        entry.resetOptions()
        FilterSubEntryPopupHelper.refreshChildViews(helper)
    }

}
