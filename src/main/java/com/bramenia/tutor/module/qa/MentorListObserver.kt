/*
 * Shows each unhandled list event as successful content, marking it empty when the list has no
 * items and taking hasMore from the view model. A null event or already-consumed content changes
 * nothing, and no error state exists here.
 */
package com.bramenia.tutor.module.qa

import androidx.lifecycle.Observer
import com.bramenia.tutor.module.qa.mentor.MentorQAViewModel
import com.bramenia.tutor.module.qa.view.MentorQAEntryView
import com.bramenia.tutor.viewmodel.Event

internal class MentorListObserver(private val fragment: MentorQAListFragment, private val viewModel: MentorQAViewModel) : Observer<Event<List<MentorQAEntryView.MentorQAEntryViewObject>>> {

    override fun onChanged(listEvent: Event<List<MentorQAEntryView.MentorQAEntryViewObject>>?) {
        onListChanged(listEvent)
    }

    private fun onListChanged(listEvent: Event<List<MentorQAEntryView.MentorQAEntryViewObject>>?) {
        val list = listEvent?.getContentIfNotHandled() ?: return
        fragment.showListContentWithSuccess(isEmpty = list.isEmpty(), hasMore = viewModel.hasMore, isSuccess = true, list = list)
    }
}
