/*
 * Backs the Q&A repository with network calls and stored flags. Both fetches call the lazily built
 * Retrofit service and turn any failure into a TutorApiException, except cancellation, which
 * passes through unchanged. HTTP 401 and forbidden codes first trigger app-wide handling. The
 * episode and guide flags are booleans kept in the default prefs store; each reads false until
 * set. Opening an episode sets the guide flag.
 */
package com.bramenia.tutor.module.qa.repository

import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.infra.api.ApiErrorHandler
import com.bramenia.tutor.infra.network.retrofit.ListEnvelope
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.infra.prefs.PrefsStore
import com.bramenia.tutor.module.qa.api.MentorQAService
import com.bramenia.tutor.module.qa.model.MentorQAEntry
import com.bramenia.tutor.module.qa.model.MentorQAEpisode
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

internal class MentorQaRepoImpl : MentorQARepository {
    companion object {
        private const val STORE = "has_mentor_qa_episode"
        private const val MENTOR_QA_GUIDE_SHOWED = "mentor_qa_guide_showed"
    }

    /**
     * The service is created once, on the first network call.
     */
    private val mentorQAService: MentorQAService by lazy {
        RetrofitClient.createRetrofit(timeout = 12000).create(MentorQAService::class.java)
    }


    override suspend fun getMentorQAEntry(): MentorQAEntry {
        try {
            return mentorQAService.requestMentorQAEntry()

        }catch (e: CancellationException) {
            throw e
        }catch (http: HttpException) {
            // A 401 sends the user to login, and other forbidden codes are reported; in both cases
            // the error is still thrown wrapped.
            if (http.code() == 401) {
                ApiErrorHandler.goToLogin()
            } else if(ApiErrorHandler.isForbidden(http.code())) {
                ApiErrorHandler.notifyForbidden()
            }
            throw TutorApiException(http)
        } catch (throwable: Throwable) {
            // Network, parsing and other errors are wrapped too, so callers see one exception
            // type.
            throw TutorApiException(throwable)
        }
    }

    override suspend fun getMentorQAList(
        episodeFinished: Boolean,
        startCursor: String,
        limit: Int
    ): ListEnvelope<MentorQAEpisode> {
        try {
            // Uses the same error mapping as getMentorQAEntry.
            return mentorQAService.requestMentorQAList(episodeFinished, startCursor, limit)
        }catch (e: CancellationException) {
            throw e
        }catch (http: HttpException) {
            if (http.code() == 401) {
                ApiErrorHandler.goToLogin()
            } else if(ApiErrorHandler.isForbidden(http.code())) {
                ApiErrorHandler.notifyForbidden()
            }
            throw TutorApiException(http)
        } catch (throwable: Throwable) {
            throw TutorApiException(throwable)
        }
    }

    override fun hasMentorQAEpisode(): Boolean {
        // Reads false until setHasMentorQAEpisode has stored a value.
        return PrefsStore.defaultStore().getBoolean(STORE, false)
    }

    override fun setHasMentorQAEpisode(hasEpisode: Boolean) {
        PrefsStore.defaultStore().putBoolean(STORE, hasEpisode)
    }

    override fun isMentorQAGuideShowed(): Boolean {
        return PrefsStore.defaultStore().getBoolean(MENTOR_QA_GUIDE_SHOWED, false)
    }

    override fun markMentorQAGuideShowed() {
        PrefsStore.defaultStore().putBoolean(MENTOR_QA_GUIDE_SHOWED, true)
    }

    override fun onEpisodeOpened() {
        // Having entered a Q&A room, the user no longer needs the entry guide.
        markMentorQAGuideShowed()
    }
}
