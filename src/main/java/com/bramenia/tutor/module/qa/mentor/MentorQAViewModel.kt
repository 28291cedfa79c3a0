/*
 * Loads paged mentor Q&A episodes from MentorQARepository, turns them into list view objects, and
 * turns taps on list rows into open, replay or toast events. The upcoming, today and past list
 * streams are all filled by loadEntriesInto, which calls fetchEntryPage. That method keeps the
 * shared episodes list, endCursor and hasMore in step with each page. Row positions index into
 * episodes, so the click handlers rely on that list matching the rows on screen. After the
 * upcoming or today list loads, a single countdown coroutine waits until the next room opens,
 * rebuilds every row and pushes them through mentorEntriesData.
 */
package com.bramenia.tutor.module.qa.mentor

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bramenia.android.common.helper.NetworkHelper2
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.infra.api.retrofit.toApiError
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.module.lesson.base.model.EpisodeAgendaCard
import com.bramenia.tutor.module.qa.R
import com.bramenia.tutor.module.qa.repository.MentorQARepository
import com.bramenia.tutor.module.qa.model.MentorQAEpisode
import com.bramenia.tutor.module.qa.view.MentorQAEntryView
import com.bramenia.tutor.module.qa.view.toViewObject
import com.bramenia.tutor.viewmodel.BaseViewModel
import com.bramenia.tutor.viewmodel.Event
import com.bramenia.tutor.viewmodel.Resource
import com.bramenia.tutor.viewmodel.Status
import com.bramenia.tutor.viewmodel.toEvent
import com.bramenia.tutor.viewmodel.toLiveData
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 答疑列表 ViewModel
 */
internal class MentorQAViewModel(
    private val repository: MentorQARepository,
) : BaseViewModel() {

    /**
     * Each list stream goes to loading and then to success or error on every request; observers
     * read it through the read-only view beside it.
     */
    private val upcomingEntries = MutableLiveData<Resource<List<MentorQAEntryView.MentorQAEntryViewObject>>>()
    val upcomingEntriesData: LiveData<Resource<List<MentorQAEntryView.MentorQAEntryViewObject>>> = upcomingEntries.toLiveData()
    private val todayEntries = MutableLiveData<Resource<List<MentorQAEntryView.MentorQAEntryViewObject>>>()
    val todayEntriesData: LiveData<Resource<List<MentorQAEntryView.MentorQAEntryViewObject>>> = todayEntries.toLiveData()
    private val pastEntries = MutableLiveData<Resource<List<MentorQAEntryView.MentorQAEntryViewObject>>>()
    val pastEntriesData: LiveData<Resource<List<MentorQAEntryView.MentorQAEntryViewObject>>> = pastEntries.toLiveData()

    private val toastMessage = MutableLiveData<Event<String>>()
    val toastMessageData: LiveData<Event<String>> = toastMessage.toLiveData()
    /**
     * Set by both click handlers to open a room live; replayEpisode is set only for finished
     * episodes.
     */
    private val openEpisode = MutableLiveData<Event<Episode>>()
    val openEpisodeData: LiveData<Event<Episode>> = openEpisode.toLiveData()
    private val replayEpisode = MutableLiveData<Event<Episode>>()
    val replayEpisodeData: LiveData<Event<Episode>> = replayEpisode.toLiveData()
    /**
     * Filled only by refreshEntries, with rows for every loaded episode, not by the paged loads.
     */
    private val mentorEntries = MutableLiveData<Event<List<MentorQAEntryView.MentorQAEntryViewObject>>>()
    val mentorEntriesData: LiveData<Event<List<MentorQAEntryView.MentorQAEntryViewObject>>> = mentorEntries.toLiveData()

    /** 已加载的全部答疑场次，顺序与列表位置一致 */
    private val episodes = mutableListOf<MentorQAEpisode>()
    /**
     * The value "0" marks a first load, so calling loadMoreEntries before any page has set the
     * cursor starts over and clears episodes.
     */
    private var endCursor = "0"
    var hasMore = false
        private set

    /** 任一列表正在加载时返回 true */
    fun isLoading(): Boolean {
        // A list that has never loaded has a null value and counts as not loading.
        return upcomingEntries.value?.status == Status.LOADING ||
                todayEntries.value?.status == Status.LOADING ||
                pastEntries.value?.status == Status.LOADING
    }

    /**
     * This and loadTodayEntries both start at cursor "0", so whichever finishes last replaces the
     * shared episodes list and rearms the countdown against it.
     */
    fun loadUpcomingEntries() = launch {
        loadEntriesInto("0", upcomingEntries)
        scheduleCountdown()
    }

    fun loadTodayEntries() = launch {
        loadEntriesInto("0", todayEntries)
        scheduleCountdown()
    }

    fun loadMoreEntries() = launch {
        loadEntriesInto(endCursor, pastEntries)
    }

    internal suspend fun fetchEntryPage(cursor: String): List<MentorQAEntryView.MentorQAEntryViewObject> {
        val initialLoad = cursor == "0"
        val isFinished = if (initialLoad) {
            false
        } else {
            // For a later page, the finished flag sent to the repository follows the last loaded
            // episode; if none is loaded it sends false.
            episodes.isNotEmpty() && episodes.last().isFinished
        }
        val episodePage = repository.getMentorQAList(isFinished, cursor)
        // The cursor and hasMore change before mapping, and stay unchanged if the repository call
        // throws.
        endCursor = episodePage.endCursor
        hasMore = episodePage.hasMore()
        val style = MentorQAEntryView.ExtraStyle()
        // Positions continue from what is already loaded: with 20 episodes held, a page of 10 gets
        // positions 20 to 29, which is where addAll puts them.
        val baseIndex = if (initialLoad) 0 else episodes.size
        val viewObjects = episodePage.list.mapIndexed { index, entry ->
            entry.toViewObject(index + baseIndex, style)
        }
        // The list is cleared only after mapping and just before adding, so a first load leaves
        // episodes holding exactly this page.
        if (initialLoad) {
            episodes.clear()
        }
        episodes.addAll(episodePage.list)
        return viewObjects
    }

    internal suspend fun loadEntriesInto(
        cursor: String,
        target: MutableLiveData<Resource<List<MentorQAEntryView.MentorQAEntryViewObject>>>,
    ) {
        // Only TutorApiException becomes an error Resource; any other exception leaves the target
        // in LOADING and propagates out of the coroutine.
        target.value = Resource.loading()
        try {
            val viewObjects = fetchEntryPage(cursor)
            target.value = Resource.success(viewObjects)
        } catch (e: TutorApiException) {
            target.value = Resource.error(e.toApiError().toNetApiException())
        }
    }

    /**
     * 处理答疑列表点击事件
     *
     * @param entryIndex 答疑列表的位置
     */
    fun handleEpisodeClick(entryIndex: Int) {
        // The network check comes first, so an offline tap shows a toast even for a row that is
        // out of range; an unknown index after that is ignored.
        if (!NetworkHelper2.isNetworkAvailable()) {
            showErrorToast(R.string.tutor_api_net_error)
            return
        }
        val episode = episodes.getOrNull(entryIndex) ?: return
        // A not-started room opens only if the episode allows it, a started one opens live and a
        // finished one opens as a replay, and each of these tells the repository. Ended and error
        // states only show a toast; any other status does nothing.
        when (episode.getStatus()) {
            EpisodeAgendaCard.Status.NOT_STARTED -> {
                if (episode.isOpenedWhenNotStarted) {
                    openEpisode.value = episode.toEpisode().toEvent()
                    repository.onEpisodeOpened()
                } else {
                    showErrorToast(R.string.tutor_qa_room_not_opened)
                }
            }
            EpisodeAgendaCard.Status.STARTED -> {
                openEpisode.value = episode.toEpisode().toEvent()
                repository.onEpisodeOpened()
            }
            EpisodeAgendaCard.Status.EPISODE_END -> {
                showErrorToast(R.string.tutor_qa_replay_generating)
            }
            EpisodeAgendaCard.Status.FINISHED -> {
                replayEpisode.value = episode.toEpisode().toEvent()
                repository.onEpisodeOpened()
            }
            EpisodeAgendaCard.Status.ERROR -> {
                showErrorToast(R.string.tutor_qa_episode_error)
            }
            else -> {
            }
        }
    }

    /**
     * 进入直播间答疑
     */
    fun openEpisodeIfAvailable(entryIndex: Int): Boolean {
        // Unlike handleEpisodeClick, this opens the room without checking its status or notifying
        // the repository, and it returns true on every path.
        if (!NetworkHelper2.isNetworkAvailable()) {
            showErrorToast(R.string.tutor_api_net_error)
            return true
        }
        episodes.getOrNull(entryIndex)?.let {
            openEpisode.value = it.toEpisode().toEvent()
        }
        return true
    }

    private fun showErrorToast(@StringRes message: Int) {
        toastMessage.value = ResourceUtils.getString(message).toEvent()
    }

    private var pendingCountdownJob: Job? = null

    /** 等到下一个场次可以进入教室时刷新列表 */
    private fun scheduleCountdown() {
        // Cancelling first keeps at most one countdown pending.
        pendingCountdownJob?.cancel()
        // This picks the first episode in list order that has time left, which is not necessarily
        // the soonest.
        episodes.firstOrNull { it.timeLeftToOpenRoom() > 0 }?.let { episode ->
            pendingCountdownJob = launch {
                // The time left is read again when the coroutine starts, and the coroutine waits
                // that long before refreshing.
                val timeDiff = episode.timeLeftToOpenRoom()
                delay(timeDiff)
                refreshEntries()
            }
        }
    }

    private fun refreshEntries() {
        val style = MentorQAEntryView.ExtraStyle()
        // Rows are rebuilt from position 0 over every loaded episode, so their statuses reflect
        // the current time; scheduleCountdown then picks the next episode and repeats until none
        // has time left.
        val viewObjects = episodes.mapIndexed { index, episode -> episode.toViewObject(index, style) }
        mentorEntries.value = viewObjects.toEvent()
        scheduleCountdown()
    }

    companion object

}
