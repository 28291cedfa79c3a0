/*
 * Fetches one episode's keynote pages over the network and rethrows every failure except coroutine
 * cancellation as TutorApiException. An HTTP 401 first sends the user to login, and a forbidden
 * code first raises a notice.
 */
package com.bramenia.tutor.module.lessonhome.keynote

import com.bramenia.tutor.infra.api.ApiErrorHandler
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.module.lessonhome.api.KeynotePageService
import com.bramenia.tutor.module.lessonhome.model.KeynotePage

import java.net.HttpURLConnection
import java.util.concurrent.CancellationException

import retrofit2.HttpException

class KeynotePageRepositoryImpl : KeynotePageLoader {

    /**
     * Built on first use, so creating the repository does no network setup.
     */
    private val service: KeynotePageService by lazy {
        KeynotePageServiceFactory.createService()
    }

    override suspend fun loadPages(episodeId: Int): List<KeynotePage> {
        return try {
            service.getKeynotePages(episodeId)
        } catch (e: HttpException) {
            if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ApiErrorHandler.goToLogin()
            } else if (ApiErrorHandler.isForbidden(e.code())) {
                ApiErrorHandler.notifyForbidden()
            }
            throw TutorApiException(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }
}
