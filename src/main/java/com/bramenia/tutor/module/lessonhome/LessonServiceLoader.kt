/*
 * Builds LessonService proxies through RetrofitClient with timeout 6000, and is invoked as a
 * Function0 supplier.
 */
package com.bramenia.tutor.module.lessonhome

import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.module.lessonhome.api.LessonService

internal class LessonServiceLoader private constructor() : Function0<LessonService> {
    override operator fun invoke(): LessonService {
        return createService()
    }

    fun createService(): LessonService {
        return RetrofitClient.createRetrofit(timeout = 6000)
            .create(LessonService::class.java)
    }

    companion object {

        /**
         * This is the only instance, as the constructor is private, and it carries no fields.
         */
        val instance = LessonServiceLoader()
    }
}
