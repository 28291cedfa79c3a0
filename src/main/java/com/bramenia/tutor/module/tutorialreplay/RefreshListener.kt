/*
 * Forwards the pull-to-refresh gesture to the fragment's view model, which reloads the second
 * list.
 */
package com.bramenia.tutor.module.tutorialreplay

import com.dinuscxj.refresh.tutor.RecyclerRefreshLayout

internal class RefreshListener(val fragment: TutorialReplayListFragment) : RecyclerRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.viewModel.reloadSecondList()
    }
}
