/*
 * Maps list resource states to fragment UI. Success shows the list, passing the view model's
 * hasMore, and clears the fragment's isNeedReload flag. Error shows an error view whose form
 * depends on that flag. Other states are ignored.
 */
package com.bramenia.tutor.module.qa

import androidx.lifecycle.Observer
import com.bramenia.tutor.module.qa.mentor.MentorQAViewModel
import com.bramenia.tutor.module.qa.view.MentorQAEntryView
import com.bramenia.tutor.viewmodel.Resource
import com.bramenia.tutor.viewmodel.Status

internal class MentorListErrorObserver(private val fragment: MentorQAListFragment, private val viewModel: MentorQAViewModel) : Observer<Resource<List<MentorQAEntryView.MentorQAEntryViewObject>>> {

    override fun onChanged(resource: Resource<List<MentorQAEntryView.MentorQAEntryViewObject>>?) {
        onListStatus(resource)
    }

    private fun onListStatus(resource: Resource<List<MentorQAEntryView.MentorQAEntryViewObject>>?) {
        resource ?: return
        when (resource.status) {
            Status.SUCCESS -> {
                fragment.showListContentWithSuccess(isEmpty = resource.data.isNullOrEmpty(), hasMore = viewModel.hasMore, isSuccess = true, list = resource.data)
                fragment.isNeedReload = false
            }
            Status.ERROR -> {
                // With isNeedReload set, the error shows with isInappropriate false and the flag
                // is cleared, so only the first error after it was set takes this branch;
                // otherwise the exception is passed along and the load-more footer is finished.
                if (fragment.isNeedReload) {
                    fragment.showListError(isInappropriate = false)
                    fragment.isNeedReload = false
                } else {
                    fragment.showListError(isInappropriate = true, exception = resource.exception)
                    fragment.loadMoreView.finish()
                }

            }
            else -> {
            }
        }
    }
}
