/*
 * Backs a comment aggregation card: it loads the card's agenda through mRepo and reacts to card
 * clicks. A click first records a tip event, then either shows the item's message as a toast or
 * fetches the episode comment and publishes the episode, comment and qualification together. Each
 * output is a private MutableLiveData exposed read-only and wrapped in an Event.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bramenia.tutor.infra.api.retrofit.toApiError
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.model.comment.Comment
import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.module.episode.base.model.CommentQualification
import com.bramenia.tutor.viewmodel.Event
import com.bramenia.tutor.viewmodel.asEvent
import com.bramenia.tutor.viewmodel.asLiveData
import java.util.ArrayList
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * 点评聚合卡片 ViewModel
 */
class CommentCardViewModel(
    private val mRepo: CommentAgendaService,
    private val agendaId: Int,
    private val aggregationEpisodes: ArrayList<Episode>
) : AgendaViewModel<AggregationCommentDescInfo>() {

    /**
     * Carries the matching episode (null when none in aggregationEpisodes has the item's id), the
     * fetched comment (null when the fetch failed with code 903) and the qualification built from
     * the desc info.
     */
    private val qualificationResultLiveData = MutableLiveData<Event<Triple<Episode?, Comment?, CommentQualification>>>()
    val qualificationLiveData: LiveData<Event<Triple<Episode?, Comment?, CommentQualification>>> =
        qualificationResultLiveData.asLiveData()

    private val toastResultLiveData = MutableLiveData<Event<String>>()
    val toastLiveData: LiveData<Event<String>> = toastResultLiveData.asLiveData()

    /**
     * Example: a descInfo with hasComment false and isQualification false only toasts its message,
     * while either flag being true loads the comment; a null descInfo still records the tip event
     * but does nothing else.
     */
    private val cardClickHandler: (AggregationAgendaCardItem<AggregationCommentDescInfo>) -> (Unit) = {
        tipSource.value = Triple(agendaId, it.agendaId, "/click/comment/cell").asEvent()
        val descInfo = it.descInfo
        when {
            descInfo == null -> Unit
            !descInfo.hasComment && !descInfo.isQualification -> {
                toastResultLiveData.value = descInfo.message.asEvent()
            }
            else -> loadCommentAndShow(it, buildQualification(descInfo))
        }
    }

    override val itemClickListener: (AggregationAgendaCardItem<AggregationCommentDescInfo>) -> Unit
        get() = cardClickHandler

    /**
     * A null agenda from mRepo becomes an IllegalStateException naming agendaId.
     */
    override suspend fun fetchAgenda(): AggregationAgenda<AggregationCommentDescInfo> {
        return mRepo.fetchCommentAgenda(agendaId)
            ?: throw IllegalStateException("No comment agenda for id $agendaId")
    }

    /**
     * 请求点评内容：成功或错误码为 903 时发出点评结果，其他错误发出错误信息
     */
    private fun loadCommentAndShow(
        item: AggregationAgendaCardItem<AggregationCommentDescInfo>,
        qualification: CommentQualification
    ) {
        val cItem = aggregationEpisodes.firstOrNull { it.id == item.agendaId }
        // Stays null if fetchComment throws, so the 903 branch publishes a Triple with a null
        // comment.
        var commentApiData: Comment? = null
        launch {
            coroutineScope {
                try {
                    commentApiData = mRepo.fetchComment(item.agendaId)
                    qualificationResultLiveData.value = Triple(cItem, commentApiData, qualification).asEvent()
                } catch (e: TutorApiException) {
                    // With CommentRepository as mRepo, every failure other than cancellation
                    // arrives as TutorApiException, so this catch covers them all.
                    if (e.code == 903) {
                        qualificationResultLiveData.value = Triple(cItem, commentApiData, qualification).asEvent()
                    } else {
                        errorSource.value = e.toApiError().errorMessage.asEvent()
                    }
                }
            }
        }
    }

    /**
     * Copies four fields of the desc info into CommentQualification in constructor order.
     */
    private fun buildQualification(info: AggregationCommentDescInfo): CommentQualification {
        return CommentQualification(
            info.isQualification,
            info.isShowCommentEntrance,
            info.message,
            info.isSupportTag
        )
    }
}
