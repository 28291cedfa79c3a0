/*
 * Status observer for the list. On SUCCESS it shows content with isEmpty and isSuccess both false,
 * whatever the data holds. On ERROR it shows an error with isInappropriate true and finishes the
 * load-more footer. LOADING and any other state do nothing.
 */
package com.bramenia.tutor.module.qa

import androidx.lifecycle.Observer
import com.bramenia.tutor.module.qa.mentor.MentorQAViewModel
import com.bramenia.tutor.module.qa.view.MentorQAEntryView
import com.bramenia.tutor.viewmodel.Resource
import com.bramenia.tutor.viewmodel.Status

internal class MentorListStatusObserver(private val fragment: MentorQAListFragment, private val viewModel: MentorQAViewModel) : Observer<Resource<List<MentorQAEntryView.MentorQAEntryViewObject>>> {

    override fun onChanged(resource: Resource<List<MentorQAEntryView.MentorQAEntryViewObject>>?) {
        onStatusChanged(resource)
    }

    private fun onStatusChanged(resource: Resource<List<MentorQAEntryView.MentorQAEntryViewObject>>?) {
        resource ?: return
        when (resource.status) {
            Status.SUCCESS -> {
                fragment.showListContentWithSuccess(isEmpty = false, hasMore = viewModel.hasMore, isSuccess = false, list = resource.data)
            }
            Status.ERROR -> {
                fragment.showListError(isInappropriate = true)
                fragment.loadMoreView.finish()
            }
            else -> {
            }
        }
    }
}
