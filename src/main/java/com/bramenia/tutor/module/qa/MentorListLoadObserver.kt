/*
 * Observer for list loading. LOADING shows a dialog-style loading indicator, SUCCESS shows the
 * list with the view model's hasMore, and ERROR shows a network error whose retry action reloads
 * through bindLoader.
 */
package com.bramenia.tutor.module.qa

import androidx.lifecycle.Observer
import com.bramenia.tutor.module.qa.mentor.MentorQAViewModel
import com.bramenia.tutor.module.qa.view.MentorQAEntryView
import com.bramenia.tutor.viewmodel.Resource
import com.bramenia.tutor.viewmodel.Status

internal class MentorListLoadObserver(private val fragment: MentorQAListFragment, private val viewModel: MentorQAViewModel) : Observer<Resource<List<MentorQAEntryView.MentorQAEntryViewObject>>> {

    override fun onChanged(resource: Resource<List<MentorQAEntryView.MentorQAEntryViewObject>>?) {
        onLoadStatus(resource)
    }

    private fun onLoadStatus(resource: Resource<List<MentorQAEntryView.MentorQAEntryViewObject>>?) {
        resource ?: return
        when (resource.status) {
            Status.LOADING -> {
                fragment.showListLoading(isDialog = true)
            }
            Status.SUCCESS -> {
                fragment.showListContentWithSuccess(isEmpty = resource.data.isNullOrEmpty(), hasMore = viewModel.hasMore, isSuccess = true, list = resource.data)

            }
            Status.ERROR -> {
                // isInappropriate is the inverse of isEnableRefresh, which is then cleared. While
                // refresh is enabled, the first error passes false; every later error passes true.
                fragment.showListError(isNetworkError = true, isInappropriate = !fragment.isEnableRefresh, exception = resource.exception, action = {fragment.bindLoader().reload()})
                fragment.isEnableRefresh = false
            }
            else -> {
            }
        }
    }
}
