/*
 * Maps the status of main-list load results onto the fragment's loading, content and error states.
 * On success, the empty flag comes from the data and the more-pages flag comes from the view
 * model. On error, a retry action reloads the main list.
 */
package com.bramenia.tutor.module.tutorialreplay

import androidx.lifecycle.Observer
import com.bramenia.tutor.module.tutorialreplay.view.TutorialReplayItemView.TutorialReplayItemViewObject
import com.bramenia.tutor.module.tutorialreplay.viewmodel.TutorialReplayViewModel
import com.bramenia.tutor.viewmodel.Resource
import com.bramenia.tutor.viewmodel.Status

internal class ReplayListLoadObserver(val fragment : TutorialReplayListFragment, val viewModel : TutorialReplayViewModel) : Observer<Resource<List<TutorialReplayItemViewObject>?>> {

	override fun onChanged(it: Resource<List<TutorialReplayItemViewObject>?>?) {
		handleListLoad(it)
	}

	fun handleListLoad(it: Resource<List<TutorialReplayItemViewObject>?>?) {
		// A null resource does nothing.
		when (it?.status) {
			Status.LOADING -> {
				// Every LOADING status reaching this observer is shown as a first load.
				fragment.showListLoading(firstLoad = true)
			}
			Status.SUCCESS -> {
				fragment.showListContentWithSuccess(
						empty = it.data.isNullOrEmpty(),
						hasMore = viewModel.hasMore,
						isEnabled = true,
						data = it.data
				)
			}
			Status.ERROR -> {
				// The full-screen error is used only while firstLoadPending is still true, so the
				// first failure shows isFull = true.
				fragment.showListError(
						isFront = true,
						isFull = fragment.firstLoadPending,
						throwable = it.exception,
						retryClick = { fragment.viewModel.reloadMainList() })
				// Cleared after any error, so later errors are reported with isFull = false.
				fragment.firstLoadPending = false
			}
		}
	}

}
