/*
 * Applies refresh results to the replay list. On success, content is redrawn with the empty flag
 * taken from the data and the more-pages flag taken from the view model. On error, a full error
 * state is shown with no retry action.
 */
package com.bramenia.tutor.module.tutorialreplay

import androidx.lifecycle.Observer
import com.bramenia.tutor.module.tutorialreplay.view.TutorialReplayItemView.TutorialReplayItemViewObject
import com.bramenia.tutor.module.tutorialreplay.viewmodel.TutorialReplayViewModel
import com.bramenia.tutor.viewmodel.Resource
import com.bramenia.tutor.viewmodel.Status

internal class ReplayListRefreshObserver(val fragment : TutorialReplayListFragment, val viewModel : TutorialReplayViewModel) : Observer<Resource<List<TutorialReplayItemViewObject>?>> {

	override fun onChanged(it: Resource<List<TutorialReplayItemViewObject>?>?) {
		handleRefreshState(it)
	}

	fun handleRefreshState(it: Resource<List<TutorialReplayItemViewObject>?>?) {
		when (it?.status) {
			// LOADING leaves the screen unchanged.
			Status.LOADING -> {}
			Status.SUCCESS -> {
				fragment.showListContentWithSuccess(
						empty = it.data.isNullOrEmpty(),
						hasMore = viewModel.hasMore,
						isEnabled = true,
						data = it.data
				)
			}
			Status.ERROR -> {
				fragment.showListError(
						isFull = true,
						throwable = it.exception)
				// Hides the load-more footer after the error state is shown.
				fragment.loadMoreView.hide()
			}
		}
	}

}
