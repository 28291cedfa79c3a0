/*
 * On click, resets the options of the entry and then those of the popup helper, in that order.
 */
package com.bramenia.tutor.module.lesson.filter

import android.view.View

import com.bramenia.tutor.module.lesson.filter.model.FilterEntry

internal class ResetClickListener(private val helper: FilterSubEntryPopupHelper, private val entry: FilterEntry, private val view: FilterSubEntryView) : View.OnClickListener {
    override fun onClick(it: View) {
        // When nothing is selected, the view selects its dummy option before either reset runs.
        if (entry.selectedOptions.isEmpty()) {
            view.selectDummyOption()
        }
        entry.resetOptions()
        helper.resetOptions()
    }
}
