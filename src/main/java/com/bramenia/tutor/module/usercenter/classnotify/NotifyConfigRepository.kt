/*
 * Exposes the notification settings from NotifyService through ClassNotifyRepository and converts
 * every failure into TutorApiException. Each method calls the lazily built service and uses the
 * same catch chain: cancellation is rethrown unchanged, HTTP errors go through handleHttpError,
 * and anything else is wrapped.
 */
package com.bramenia.tutor.module.usercenter.classnotify

import com.bramenia.tutor.api.NotifyService
import com.bramenia.tutor.infra.api.callback.ResultCallback
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import java.net.HttpURLConnection
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException
import retrofit2.Retrofit

/**
 * 通知配置仓库
 * 短信开关、语音通知开关。
 */
class NotifyConfigRepository : ClassNotifyRepository {
    /**
     * Built on first access, so no Retrofit instance exists until a method runs; later calls reuse
     * this service.
     */
    private val service: NotifyService by lazy {
        val retrofit: Retrofit = RetrofitClient.createRetrofit(timeout = 12000)
        retrofit.create(NotifyService::class.java)
    }

    /**
     * Returns Nothing so it can end a try expression that must yield a value. After triggering
     * login for 401 or the forbidden handler, it still throws, so callers never continue. A 500
     * gets only the wrapped exception.
     */
    private fun handleHttpError(e: HttpException): Nothing {
        when {
            e.code() == HttpURLConnection.HTTP_UNAUTHORIZED -> ResultCallback.goToLogin()
            ResultCallback.isForbidden(e.code()) -> ResultCallback.notifyForbidden()
        }
        throw TutorApiException(e)
    }

    override suspend fun fetchSmsConfig(): SmsConfig {
        return try {
            service.getSmsSetting()
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            handleHttpError(e)
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }

    /**
     * The disabled flag is passed to postSmsSetting unchanged.
     */
    override suspend fun setSmsDisabled(disabled: Boolean) {
        try {
            service.postSmsSetting(disabled)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            handleHttpError(e)
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }

    /**
     * The status is whatever getVoiceSetting returns.
     */
    override suspend fun fetchCheckStatus(): Boolean {
        return try {
            service.getVoiceSetting()
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            handleHttpError(e)
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }

    override suspend fun setCheckEnabled(enabled: Boolean) {
        try {
            service.postVoiceSetting(enabled)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            handleHttpError(e)
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }
}
