package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.module.episode.base.model.CommentQualification
import com.bramenia.tutor.module.lesson.base.model.AgendaCard
import com.bramenia.tutor.module.lesson.base.model.EpisodeAgendaCard
import com.bramenia.tutor.module.lesson.base.model.KeynoteName
import com.bramenia.tutor.module.lessonhome.helper.episodeNotEnterRequest
import com.bramenia.tutor.module.lessonhome.helper.withAgendaId
import com.bramenia.tutor.module.lessonhome.helper.withReason
import com.bramenia.tutor.viewmodel.BaseViewModel
import com.bramenia.tutor.viewmodel.Event
import com.bramenia.tutor.viewmodel.Resource
import com.bramenia.tutor.viewmodel.toEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LessonHomeViewModel : BaseViewModel(), AuthProvider { // 端内直播课首页 VM

    /**
     * The repository is created lazily on first use.
     */
    private val repository by lazyImpl<LessonHomeDataSource, LessonHomeRepository>() // 数据源

    private val featureEntryLiveData = MutableLiveData<Boolean>() // loading 状态

    val loading: LiveData<Boolean> = featureEntryLiveData

    private val mutableState = MutableLiveData<Resource?>() // 页面状态
    val state = mutableState.cast<Resource>()
    private val cardsData = MutableLiveData<LessonHomeListParams>()
    val cardsLiveData = cardsData.cast<LessonHomeListParams>()

    private val toastLiveData = MutableLiveData<Event<String>?>() // toast

    private val notificationLiveData = MutableLiveData<Event<NotificationEntry>?>() // 通知

    private val refreshEventLiveData = MutableLiveData<Event<Unit>?>()

    private val commentQualificationLiveData = MutableLiveData<Event<kotlin.Pair<Episode, CommentQualification>>?>() // 评价资格

    private val messageLiveData = MutableLiveData<Event<String>?>()

    val toastMessage = toastLiveData.cast<String>()

    val notification = notificationLiveData.cast<NotificationEntry>()

    val refreshEvent = refreshEventLiveData.cast<Unit>()

    val commentQualification = commentQualificationLiveData.cast<kotlin.Pair<Episode, CommentQualification>>()

    val message = messageLiveData.cast<String>()

    private var agendaCards: List<AgendaCard> = emptyList() // 代办卡片

    private val mutableAgendaCards = MutableLiveData<Event<kotlin.Triple<List<EpisodeAgendaCard>, List<KeynoteName>, Boolean>>?>()

    private fun fetchRoomKeys(card: EpisodeAgendaCard, onComplete: () -> Unit) { // 预换取 roomKey
        launch(Dispatchers.IO) {
            // postValue is used because this runs on the IO dispatcher.
            featureEntryLiveData.postValue(true)

            val episodeIds = collectMissingRoomKeyIds(card) // 收集未获取的 roomKey

            // Nothing to fetch: loading is cleared here and onComplete runs right away on Main, so
            // the caller continues without a network call.
            if (episodeIds.isEmpty()) {
                featureEntryLiveData.postValue(false)
                withContext(Dispatchers.Main) { onComplete() }
                return@launch
            }

            try {
                val keys = repository.fetchRoomKeysByEpisodeIds(lessonId, episodeIds) // 拿 roomKey

                // Keys are matched to cards by episodeId equal to agendaId; a key with no matching
                // episode card is dropped.
                keys.forEach { roomKeyData -> // 更新 courseCard 上的 roomKey 信息
                    val courseCard = agendaCards.firstOrNull { el ->
                        el.agendaId == roomKeyData.episodeId
                    }

                    if (courseCard is EpisodeAgendaCard) {
                        courseCard.roomKey = roomKeyData.toRoomKey()
                    }
                }

                withContext(Dispatchers.Main) { onComplete() }
            } catch (e: TutorApiException) { // 预换 roomKey 请求失败
                episodeNotEnterRequest()
                    .withAgendaId(card.agendaId)
                    .withReason("/enterLiveRoom/updateRoomKeyError")
                    .setThrowable(e).report()

                toastLiveData.postValue(ResourceUtils.getString(
                    R.string.tutor_can_not_enter_classroom_and_try_later
                ).toEvent())
            } finally {
                // Clears loading on success and on failure alike, once the try block has started.
                featureEntryLiveData.postValue(false)
            }
        }
    }

    fun collectMissingRoomKeyIds(episodeAgendaCard: EpisodeAgendaCard): List<Int> { // 收集未获取的 roomKey
        var begin = episodeAgendaCard
        val episodeIds = arrayListOf<Int>()
        // The starting card is collected first, so the list begins with it when its roomKey is
        // missing; an empty result means every key in the chain is already held.
        if (begin.roomKey == null) episodeIds += begin.agendaId

        for (next in agendaCards) {
            // 跳过非 episode 卡片和当前卡片
            if (next !is EpisodeAgendaCard || next.agendaId == begin.agendaId) continue

            // Walks agendaCards in list order, chaining each episode card from the previous one;
            // the first card that fails isWithinOpenWindow stops the walk, so later cards are
            // never collected even if they would qualify.
            if (!isWithinOpenWindow(begin, next)) break

            if (next.roomKey == null) episodeIds += next.agendaId

            begin = next
        }

        return episodeIds
    }

    override fun getToken() = ""
}
