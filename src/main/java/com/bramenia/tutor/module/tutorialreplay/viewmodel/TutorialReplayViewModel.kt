/*
 * Loads paginated tutorial replays from the repository and publishes them through three list
 * streams, plus one-shot events for opening a replay and for showing a toast. All three reload
 * methods share one cursor and one accumulated items list through fetchPage. The first two reset
 * both before fetching, while the third continues from wherever the last fetch stopped. Item
 * clicks look up that shared list by the index stored in each view object, so the list must stay
 * in step with what the screen shows.
 */
package com.bramenia.tutor.module.tutorialreplay.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.bramenia.android.common.util.ResUtils
import com.bramenia.tutor.infra.api.retrofit.toApiError
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.module.tutorialreplay.R
import com.bramenia.tutor.module.tutorialreplay.repository.TutorialReplayRepository
import com.bramenia.tutor.module.tutorialreplay.model.TutorialReplayInfo
import com.bramenia.tutor.module.tutorialreplay.view.TutorialReplayItemView
import com.bramenia.tutor.module.tutorialreplay.view.toViewObject
import com.bramenia.tutor.viewmodel.BaseViewModel
import com.bramenia.tutor.viewmodel.Event
import com.bramenia.tutor.viewmodel.Resource
import com.bramenia.tutor.viewmodel.Status
import com.bramenia.tutor.viewmodel.toEvent
import com.bramenia.tutor.viewmodel.toLiveData

import kotlinx.coroutines.launch

internal class TutorialReplayViewModel(private val mRepo: TutorialReplayRepository) : BaseViewModel() {
    private val mainListSource = MutableLiveData<Resource<List<TutorialReplayItemView.TutorialReplayItemViewObject>>>()
    val mainList: LiveData<Resource<List<TutorialReplayItemView.TutorialReplayItemViewObject>>>
            = mainListSource.toLiveData()
    private val secondListSource = MutableLiveData<Resource<List<TutorialReplayItemView.TutorialReplayItemViewObject>>>()
    val secondList: LiveData<Resource<List<TutorialReplayItemView.TutorialReplayItemViewObject>>>
            = secondListSource.toLiveData()
    private val thirdListSource = MutableLiveData<Resource<List<TutorialReplayItemView.TutorialReplayItemViewObject>>>()
    val thirdList: LiveData<Resource<List<TutorialReplayItemView.TutorialReplayItemViewObject>>>
            = thirdListSource.toLiveData()
    private val openInfoSource = MutableLiveData<Event<TutorialReplayInfo>>()
    val openInfo: LiveData<Event<TutorialReplayInfo>> = openInfoSource.toLiveData()
    private val toastSource = MutableLiveData<Event<String>>()
    val toast: LiveData<Event<String>> = toastSource.toLiveData()

    /**
     * Every fetched replay in load order; a position here is the index that onItemClick receives.
     */
    private val items = mutableListOf<TutorialReplayInfo>()
    private var cursor = "0"
    var hasMore: Boolean = false
        private set

    /**
     * True while any of the three streams holds a loading resource; a stream with no value yet
     * counts as not loading.
     */
    val isLoading get() = mainListSource.value?.status == Status.LOADING
            || secondListSource.value?.status == Status.LOADING
            || thirdListSource.value?.status == Status.LOADING

    /**
     * Returns pagination to the starting cursor so that view-object indices restart at zero.
     */
    private fun reset() {
        cursor = "0"
        items.clear()
    }

    fun reloadMainList() = launch {
        reset()
        mainListSource.value = Resource.loading()
        try {
            mainListSource.value = Resource.success(fetchPage(cursor))
        } catch (e: TutorApiException) {
            // Only TutorApiException becomes an error resource, carrying the message from its
            // converted API error.
            mainListSource.value = Resource.error(e.toApiError().errorMessage)
        }
    }

    fun reloadSecondList() = launch {
        reset()
        secondListSource.value = Resource.loading()
        try {
            secondListSource.value = Resource.success(fetchPage(cursor))
        } catch (e: TutorApiException) {
            secondListSource.value = Resource.error(e.toApiError().errorMessage)
        }
    }

    // Continues from the current cursor without resetting the loaded items.
    fun reloadThirdList() = launch {
        thirdListSource.value = Resource.loading()
        try {
            thirdListSource.value = Resource.success(fetchPage(cursor))
        } catch (e: TutorApiException) {
            thirdListSource.value = Resource.error(e.toApiError().errorMessage)
        }
    }

    internal suspend fun fetchPage(cursor: String): List<TutorialReplayItemView.TutorialReplayItemViewObject> {
        val data = mRepo.getTutorialReplays(cursor)
        // Stores the response's end cursor for the next call, replacing whatever cursor was passed
        // in.
        this.cursor = data.endCursor
        hasMore = data.hasMore()
        // Indices are offset by items.size, which is read before addAll runs. For example, with 20
        // items already loaded, a 10-item page is numbered 20 through 29, matching those items'
        // later positions in items.
        return data.list.mapIndexed { index, info -> info.toViewObject(items.size + index) }.also {
            items.addAll(data.list)
        }
    }

    fun onItemClick(index: Int) {
        // An out-of-range index returns early, so neither a toast nor the route call below
        // happens.
        val item = items.getOrNull(index) ?: return
        when (item.status) {
            TutorialReplayInfo.Status.CONVERTING -> postToast(ResUtils.getString(R.string.tutor_tutorial_replay_converting))
            TutorialReplayInfo.Status.SUCCESS -> openInfoSource.value = item.toEvent()
            TutorialReplayInfo.Status.FAILED -> postToast(ResUtils.getString(R.string.tutor_tutorial_replay_convert_failed))
            else -> postToast(ResUtils.getString(R.string.tutor_tutorial_replay_converting))
        }
        // Runs after every status branch and passes the item's episode id along with the fixed
        // path.
        RouteBuilder.create().put("EpisodeId", item.episodeId).openUrl("/click/1v1Cell/episodeCell")
    }

    private fun postToast(hint: String) {
        toastSource.value = hint.toEvent()
    }
}
