/*
 * Fetches the invite-fresh configuration from an InviteFreshService that RetrofitClient creates
 * lazily, and maps errors the same way AppVersionRepository.fetchAppVersion does.
 */
package com.vallenix.tutor.app.version

import com.vallenix.tutor.app.helper.InviteFreshConfig
import com.vallenix.tutor.app.service.InviteFreshService
import com.bramenia.tutor.infra.api.callback.ResultCallback
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

class InviteFreshRepository {

    private val service: InviteFreshService by lazy { RetrofitClient.createService(InviteFreshService::class.java) }

    suspend fun fetchInviteFreshConfig(): InviteFreshConfig? {
        return try {
            service.fetchInviteFreshConfig()
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            if (e.code() == 401) {
                ResultCallback.goToLogin()
            } else if (ResultCallback.isForbidden(e.code())) {
                ResultCallback.notifyForbidden()
            }
            throw TutorApiException(e)
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }
}
