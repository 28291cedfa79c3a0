/*
 * Routes filter events back to the fragment: resets and dismissals go to the fragment's handlers,
 * and a chosen option is marked selected on the fragment's filter view.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups

import com.bramenia.tutor.module.lesson.filter.model.FilterOption

internal class FilterCallback(private val fragment: BundleGroupsFragment) : AbsBundleGroupsFilterView.OnFilterListener {

    override fun onFilterReset() {
        fragment.handleFilterReset()
    }

    override fun onOptionChosen(option: FilterOption) {
        // The selection is applied before refreshList, so the reload sees the new option.
        fragment.filterView.selectOption(option)
        fragment.refreshList()
    }

    override fun onFilterDismissed() {
        fragment.handleFilterDismissed()
    }
}
