/*
 * Fetches a lesson's episode replay infos from the network and passes download-record changes on
 * to services taken from ServiceLocator. fetchReplayInfos uses a Retrofit service that is built
 * once, on first use, with a timeout value of 12 * 1000. Cancellation passes through unchanged.
 * Any other failure may first redirect to login or send a forbidden notice, and is then thrown as
 * TutorApiException. The other methods only forward to the offline cache service or the playback
 * config.
 */
package com.bramenia.tutor.module.lessonhome.agenda

import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.infra.api.callback.ResultCallback
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.model.common.live.EpisodeReplayInfo
import java.net.HttpURLConnection
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Path
import kotlin.coroutines.cancellation.CancellationException

internal class AgendaDownloadRepo {
    private interface Service {
        @GET("/tutor-student-episode/android/episodes/{lessonId}/replay-infos")
        suspend fun getReplayInfo(@Path("lessonId") lessonId: Int): List<EpisodeReplayInfo>
    }

    /**
     * Because this is lazy, the Retrofit client is created on the first fetch and reused after
     * that.
     */
    private val service by lazy {
        RetrofitClient.createRetrofit(timeout = 12 * 1000).create(Service::class.java)
    }

    suspend fun fetchReplayInfos(lessonId: Int): List<EpisodeReplayInfo> {
        return try {
            service.getReplayInfo(lessonId)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            // A 401 sends the user to login. Any code that isForbidden accepts sends a forbidden
            // notice. Non-HTTP errors and other codes trigger neither.
            when {
                t is HttpException && t.code() == HttpURLConnection.HTTP_UNAUTHORIZED -> ResultCallback.goToLogin()
                t is HttpException && ResultCallback.isForbidden(t.code()) -> ResultCallback.notifyForbidden()
            }
            // Every failure but cancellation, including non-HTTP ones, reaches callers wrapped as
            // TutorApiException.
            throw TutorApiException(t)
        }
    }

    suspend fun updateDownloadRecord(episodeId: Int, state: Int, path: String) {
        ServiceLocator.getOfflineCacheService().updateRecord(episodeId, state, path)
    }

    suspend fun removeDownloads(episodeIds: Array<Int>) {
        ServiceLocator.getPlaybackConfig().setEpisodeIds(episodeIds)
    }

    fun getDownloadCount(): Int{
        return ServiceLocator.getOfflineCacheService().getDownloadCount()
    }

    companion object
}
