/*
 * Fetches tutorial replay data through a Retrofit service with a timeout value of 12000, and keeps
 * two booleans in PrefsStore: whether a replay episode exists and whether the replay guide was
 * shown. Both network calls share one error path. Cancellation is rethrown unchanged, a 401 sends
 * the user to login, a forbidden code triggers the forbidden notice, and the error is then wrapped
 * in TutorApiException.
 */
package com.bramenia.tutor.module.tutorialreplay.repository

import com.bramenia.tutor.infra.api.callback.ResultCallback
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.infra.network.retrofit.ListEnvelope
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.infra.prefs.PrefsStore
import com.bramenia.tutor.module.tutorialreplay.api.TutorialReplayService
import com.bramenia.tutor.module.tutorialreplay.model.TutorialReplayEntry
import com.bramenia.tutor.module.tutorialreplay.model.TutorialReplayInfo
import java.net.HttpURLConnection
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

class TutorialReplayRepositoryImpl : TutorialReplayRepository {
    /**
     * The service and its client are built on first use, not when the repository is created.
     */
    private val tutorialReplayService by lazy {
        RetrofitClient.createRetrofit(timeout = 12000).create(TutorialReplayService::class.java)
    }

    override suspend fun getTutorialReplays(startCursor: String, limit: Int): ListEnvelope<TutorialReplayInfo>? {
        try {
            return tutorialReplayService.getReplays(startCursor, limit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            // Both branches still fall through to the throw below, so callers see an error even
            // after being sent to login.
            if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ResultCallback.goToLogin()
            } else if (ResultCallback.isForbidden(e.code())) {
                ResultCallback.notifyForbidden()
            }
            throw TutorApiException(e)
        } catch (e: Throwable) {
            // Every failure but cancellation reaches callers as TutorApiException, never as a raw
            // HttpException.
            throw TutorApiException(e)
        }
    }

    /**
     * Uses the same error handling as getTutorialReplays.
     */
    suspend fun getTutorialReplayEntry(): TutorialReplayEntry? {
        try {
            return tutorialReplayService.getReplaysEntry()
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ResultCallback.goToLogin()
            } else if (ResultCallback.isForbidden(e.code())) {
                ResultCallback.notifyForbidden()
            }
            throw TutorApiException(e)
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }

    override fun hasReplayEpisode(): Boolean {
        return PrefsStore.defaultStore().getBoolean(
            PrefsStore.suffixedKey("has_tutorial_replay_episode"),
            false
        )
    }

    /**
     * With the episode flag true and the guide flag unset, this returns true; after
     * setReplayGuideShowed(true), it returns false.
     */
    fun shouldShowReplayGuide(): Boolean {
        return PrefsStore.defaultStore().getBoolean(
            PrefsStore.suffixedKey("has_tutorial_replay_episode"),
            false
        ) && !PrefsStore.defaultStore().getBoolean(
            PrefsStore.suffixedKey("tutorial_replay_guide_showed"),
            false
        )
    }

    /**
     * Writes the same key that hasReplayEpisode and shouldShowReplayGuide read.
     */
    fun setHasReplayEpisode(value: Boolean) {
        PrefsStore.defaultStore().putBoolean(
            PrefsStore.suffixedKey("has_tutorial_replay_episode"),
            value
        )
    }

    fun setReplayGuideShowed(value: Boolean) {
        PrefsStore.defaultStore().putBoolean(
            PrefsStore.suffixedKey("tutorial_replay_guide_showed"),
            value
        )
    }

    /**
     * Tells a never-written flag apart from a stored false; hasReplayEpisode cannot, because it
     * defaults to false.
     */
    fun hasStoredReplayEpisode(): Boolean {
        return PrefsStore.defaultStore().contains(
            PrefsStore.suffixedKey("has_tutorial_replay_episode")
        )
    }

    companion object
}
