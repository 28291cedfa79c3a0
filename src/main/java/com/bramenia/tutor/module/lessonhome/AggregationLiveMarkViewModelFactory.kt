/*
 * Builds AggregationLiveMarkViewModel from a new LoginRepositoryImpl, the lesson id and the
 * episode list. It casts the result to whichever class was requested without checking aClass.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bramenia.tutor.model.common.episode.Episode
import java.util.ArrayList

class AggregationLiveMarkViewModelFactory(
    private val lessonId: Int,
    private val episodesArgs: ArrayList<Episode>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(aClass: Class<T>): T {
        return AggregationLiveMarkViewModel(LoginRepositoryImpl(), lessonId, episodesArgs) as T
    }
}
