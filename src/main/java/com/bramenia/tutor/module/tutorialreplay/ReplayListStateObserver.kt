/*
 * Applies list-state results to the fragment in the same way as the refresh observer, with two
 * differences: success always reports non-empty content and passes isEnabled = false. Loading is
 * ignored.
 */
package com.bramenia.tutor.module.tutorialreplay

import androidx.lifecycle.Observer
import com.bramenia.tutor.module.tutorialreplay.view.TutorialReplayItemView.TutorialReplayItemViewObject
import com.bramenia.tutor.module.tutorialreplay.viewmodel.TutorialReplayViewModel
import com.bramenia.tutor.viewmodel.Resource
import com.bramenia.tutor.viewmodel.Status

internal class ReplayListStateObserver(val fragment: TutorialReplayListFragment,val viewModel: TutorialReplayViewModel) : Observer<Resource<List<TutorialReplayItemViewObject>?>> {

    override fun onChanged(it: Resource<List<TutorialReplayItemViewObject>?>?) {
        handleListState(it)
    }

    fun handleListState(it: Resource<List<TutorialReplayItemViewObject>?>?) {
        when (it?.status) {
            Status.LOADING -> {}
            Status.SUCCESS -> {
                // Because empty is fixed to false, an empty or null data list is still drawn as
                // content rather than as the empty state.
                fragment.showListContentWithSuccess(
                        empty = false,
                        hasMore = viewModel.hasMore,
                        isEnabled = false,
                        data = it.data
                )
            }
            // Shows a full error with no retry action, then hides the load-more footer.
            Status.ERROR -> {
                fragment.showListError(
                        isFull = true,
                        throwable = it.exception)
                fragment.loadMoreView.hide()
            }
        }
    }

}
