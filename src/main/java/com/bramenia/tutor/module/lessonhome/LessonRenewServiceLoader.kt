/*
 * Supplies LessonRenewService proxies from RetrofitClient with timeout 6000; the private
 * constructor leaves the companion instance as its only object.
 */
package com.bramenia.tutor.module.lessonhome

import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.module.lessonhome.api.LessonRenewService

internal class LessonRenewServiceLoader private constructor() : Function0<LessonRenewService> {
    override operator fun invoke(): LessonRenewService {
        return createService()
    }

    /**
     * Each call makes a fresh create call, and no proxy is stored on this object.
     */
    fun createService(): LessonRenewService {
        return RetrofitClient.createRetrofit(timeout = 6000)
            .create(LessonRenewService::class.java)
    }

    companion object {

        val instance = LessonRenewServiceLoader()
    }
}
