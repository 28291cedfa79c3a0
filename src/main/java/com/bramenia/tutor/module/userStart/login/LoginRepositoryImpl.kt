/*
 * Implements UserRepository with a Retrofit login service for quick login and its switch config,
 * plus per-type shown flags kept in a private SharedPreferences file. Both network calls let
 * coroutine cancellation pass through untouched, and a 401 response also sends the user to login
 * through ApiErrorHandler. Only quickLogin reports its call, success and failure to apiLogger. The
 * service and the preferences are built lazily on first use, so the auth URL is read when the
 * first request runs.
 */
package com.bramenia.tutor.module.userStart.login

import android.content.Context
import android.content.SharedPreferences
import com.vallenix.tutor.app.model.SwitchConfig
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.base.TutorUrl
import com.bramenia.tutor.infra.api.ApiErrorHandler
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.infra.model.user.User
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.infra.pagelog.ApiLogger
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

class LoginRepositoryImpl : UserRepository {
    companion object {
        /**
         * Builds one preference key per type, e.g. type 3 gives "yfd_product_showed_3".
         */
        private fun productKey(type: Int) = "yfd_product_showed_$type"
    }

    private val apiLogger = ApiLogger("LoginPageView", "Login")
    override suspend fun quickLogin(token: String, keyFrom: String): Response<User> {

        // Every failure but coroutine cancellation is rethrown as TutorApiException after logging;
        // callers never see raw HttpException.
        try {
            apiLogger.logCall()
            val response = loginService.quickLogin(token, keyFrom)
            apiLogger.logSuccess()
            return response
        } catch (e: CancellationException) {
            // This catch must come before the Throwable one, or cancellation would be wrapped and
            // the coroutine would not stop normally.
            throw e
        } catch (e: HttpException) {
            if (e.code() == 401) {
                ApiErrorHandler.goToLogin()
            }
            apiLogger.logFailure(NetApiException(e.code(), e.message()))
            throw TutorApiException(e)
        } catch (e: Throwable) {
            // A generic Throwable has no HTTP status, so the logged code and message come from the
            // wrapping exception.
            TutorApiException(e).also { apiException ->
                apiLogger.logFailure(NetApiException(apiException.code, apiException.message))
                throw apiException
            }
        }
    }

    override suspend fun quickLoginSwitchConfig(): SwitchConfig {
        return try {
            loginService.quickLoginSwitchConfig()
        }catch (e:CancellationException){
            throw e
        }catch (e:HttpException){
            if(e.code()==401){
                ApiErrorHandler.goToLogin()
            }else if(ApiErrorHandler.isForbidden(e.code())){
                ApiErrorHandler.notifyForbidden()
            }
            throw TutorApiException(e)
        }catch (e:Throwable){
            throw TutorApiException(e)
        }
    }

    /**
     * Created on first access, so TutorUrl.getAuthApi() is read at that point and reused
     * afterwards.
     */
    private val loginService:UserService by lazy {
        val url = TutorUrl.getAuthApi()
        RetrofitClient.createRetrofit(url).create(UserService::class.java)
    }

    private val agreementConfPref: SharedPreferences by lazy {
        ApplicationHelper.get().getSharedPreferences("agreement_config", Context.MODE_PRIVATE)
    }
    /**
     * Returns false for a type that has never been marked.
     */
    override fun hasShownIdentityNotice(type: Int) = agreementConfPref.getBoolean(productKey(type), false)

    override fun markIdentityNoticeShown(type: Int) {
        // apply writes to disk asynchronously, but a later read through the same preferences
        // already sees true.
        agreementConfPref.edit().putBoolean(productKey(type), true).apply()
    }
}
