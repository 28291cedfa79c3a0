/*
 * Creates NotificationService proxies via RetrofitClient with timeout 6000 whenever it is invoked
 * or createService is called.
 */
package com.bramenia.tutor.module.lessonhome

import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.module.lessonhome.api.NotificationService

internal class NotificationServiceLoader private constructor() : Function0<NotificationService> {
    override operator fun invoke(): NotificationService {
        return createService()
    }

    fun createService(): NotificationService {
        return RetrofitClient.createRetrofit(timeout = 6000)
            .create(NotificationService::class.java)
    }

    companion object {

        /**
         * Shared entry point: the private constructor prevents any other instances, and the object
         * holds no state.
         */
        val instance = NotificationServiceLoader()
    }
}
