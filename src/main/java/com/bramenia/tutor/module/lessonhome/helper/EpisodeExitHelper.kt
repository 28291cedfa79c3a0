/*
 * Runs the exit flow for a live episode and reports each step to a listener. launchExitFlow first
 * fetches an in-room summary. When class-end reward is enabled, it sends honor and qualification
 * to onResult. Otherwise, or on a TutorApiException, it fetches a report entry: an H5 URL goes to
 * onReportUrlReady, and a missing URL or an error leads to the comment check, whose own error
 * leads to a qualification query. Flags inside each callback leave the onFinished call to
 * whichever step ends the flow.
 */
package com.bramenia.tutor.module.lessonhome.helper

import com.bramenia.android.common.helper.NetworkStateHelper
import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.ClassResultCallback
import com.bramenia.tutor.infra.api.retrofit.ApiCallback
import com.bramenia.tutor.infra.api.retrofit.RetrofitApiError
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.model.comment.Comment
import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.module.comment.base.gateway.CommentApi
import com.bramenia.tutor.module.episode.base.model.CommentQualification
import com.bramenia.tutor.module.lesson.base.model.EpisodeReportEntry
import com.bramenia.tutor.module.lessonhome.EpisodeSummaryRepository
import com.bramenia.tutor.module.lessonhome.api.EpisodeReportEntryApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object EpisodeExitHelper {

    fun launchExitFlow(
        episode: Episode,
        episodeId: Int,
        lessonId: Int,
        collectionId: Int,
        apiManager: AuthProvider,
        liveExitPage: StatusListener
    ) {
        liveExitPage.onExitStarted()
        // Listener calls from the summary path happen on the main thread. Only TutorApiException
        // is caught, so any other exception from the summary fetch is not handled here.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val summary = EpisodeSummaryRepository().fetchInRoomSummary(episodeId, lessonId, episode.id)
                // With the reward enabled, the flow ends here with onResult then onFinished, and
                // no report or comment request is made.
                if (summary.enableClassEndReward) {
                    finishWithResult(collectionId, summary.userHonor, summary.qualification, liveExitPage)
                } else {
                    fetchReportEntry(episode, episodeId, lessonId, apiManager, liveExitPage)
                }
            } catch (e: TutorApiException) {
                // A failed summary request falls back to the same report path as a disabled
                // reward.
                fetchReportEntry(episode, episodeId, lessonId, apiManager, liveExitPage)
            }
        }
    }

    private fun fetchReportEntry(
        episode: Episode,
        episodeId: Int,
        lessonId: Int,
        apiManager: AuthProvider,
        liveExitPage: StatusListener
    ) {
        // Offline, the flow ends at once with onFinished and no report request is sent.
        if (!NetworkStateHelper.isNetworkAvailable()) {
            liveExitPage.onFinished()
            return
        }
        EpisodeReportEntryApi(apiManager.token)
            .fetchEpisodeReportEntry(episode.id,
                episodeId,
                lessonId,
                object : ApiCallback<EpisodeReportEntry>() {
                    // Set before exitWithCommentCheck runs, so onFinish leaves onFinished to that
                    // check. It stays false when the URL is delivered, so onFinish then ends the
                    // flow.
                    private var commentCheckStarted = false

                    override fun onSuccess(result: EpisodeReportEntry) {
                        val h5ReportUrl = result.h5ReportUrl
                        // A null URL or a whitespace-only one such as "  " counts as no report.
                        if (h5ReportUrl.isNullOrBlank()) {
                            commentCheckStarted = true
                            exitWithCommentCheck(episode, apiManager, liveExitPage)
                        } else {
                            liveExitPage.onReportUrlReady(h5ReportUrl)
                        }
                    }

                    override fun onError(apiError: RetrofitApiError) {
                        commentCheckStarted = true
                        exitWithCommentCheck(episode, apiManager, liveExitPage)
                    }

                    // Called in addition to onSuccess or onError; when exitWithCommentCheck has
                    // started, that check sends onFinished instead.
                    override fun onFinish() {
                        if (!commentCheckStarted) {
                            liveExitPage.onFinished()
                        }
                    }
                })
    }

    /**
     * Checks for an existing comment on the episode. This callback handles no result, so a
     * successful reply just ends the flow in onFinish. It sends onExitStarted on every call,
     * including when reached from fetchReportEntry.
     */
    fun exitWithCommentCheck(
        episode: Episode,
        apiManager: AuthProvider,
        launcher: ExitNavigator
    ) {
        launcher.onExitStarted()
        CommentApi(apiManager).checkComment(episode.id,
            object : ClassResultCallback<Comment>() {
                private var qualificationPending = false

                override fun getResultClass(): Class<Comment> {
                    return Comment::class.java
                }

                override fun onFinish() {
                    if (!qualificationPending) {
                        launcher.onFinished()
                    }
                }

                // Every error returns true. The pending flag is set before the query, so onFinish
                // skips onFinished. The query's callback sends onQualified only when
                // isQualification is true, then onFinished.
                override fun shouldIgnoreError(error: NetApiException): Boolean {
                    qualificationPending = true
                    queryCommentQualification(episode, apiManager) {
                        if (it.isQualification) {
                            launcher.onQualified(episode, it)
                        }
                        launcher.onFinished()
                    }
                    return true
                }
            })
    }

    /**
     * callBack runs on both result and error; on error it gets CommentQualification(true) instead
     * of a server value.
     */
    fun queryCommentQualification(
        episode: Episode,
        apiManager: AuthProvider,
        callBack: (commentQualification: CommentQualification) -> Unit
    ) {
        CommentApi(apiManager).fetchQualification(episode.id,
            object : ClassResultCallback<CommentQualification>() {
                override fun getResultClass(): Class<CommentQualification> {
                    return CommentQualification::class.java
                }

                override fun onResult(result: CommentQualification) {
                    callBack.invoke(result)
                }

                override fun shouldIgnoreError(error: NetApiException): Boolean {
                    callBack.invoke(CommentQualification(true))
                    return true
                }
            })
    }

    private fun finishWithResult(
        collectionId: Int,
        userHonor: String?,
        qualification: Boolean,
        launcher: ExitNavigator
    ) {
        // A null userHonor is sent as an empty string, and onResult comes before onFinished.
        launcher.onResult(userHonor ?: "", collectionId, qualification)
        launcher.onFinished()
    }

}
