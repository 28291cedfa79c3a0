/*
 * Supplies LittleTeacherService proxies created by RetrofitClient with timeout 6000 on each
 * invocation.
 */
package com.bramenia.tutor.module.lessonhome

import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.module.lessonhome.api.LittleTeacherService

/**
 * Function0 typing lets callers hold this loader as a () -> LittleTeacherService and put off
 * building the service until it is invoked.
 */
internal class LittleTeacherServiceLoader private constructor() : Function0<LittleTeacherService> {
    override operator fun invoke(): LittleTeacherService {
        return createService()
    }

    fun createService(): LittleTeacherService {
        return RetrofitClient.createRetrofit(timeout = 6000)
            .create(LittleTeacherService::class.java)
    }

    companion object {

        val instance = LittleTeacherServiceLoader()
    }
}
