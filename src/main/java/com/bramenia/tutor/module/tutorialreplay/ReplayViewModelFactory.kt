/*
 * Builds the replay view model with a new repository instance for a ViewModelProvider.
 */
package com.bramenia.tutor.module.tutorialreplay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bramenia.tutor.module.tutorialreplay.repository.TutorialReplayRepositoryImpl
import com.bramenia.tutor.module.tutorialreplay.viewmodel.TutorialReplayViewModel

class ReplayViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Ignores modelClass and returns a TutorialReplayViewModel for any request, cast unchecked
        // to T.
        return TutorialReplayViewModel(TutorialReplayRepositoryImpl()) as T
    }
}
