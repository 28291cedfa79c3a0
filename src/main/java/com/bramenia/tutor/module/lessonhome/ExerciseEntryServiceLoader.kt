/*
 * Supplies ExerciseEntryService proxies built on a RetrofitClient Retrofit with timeout 6000.
 */
package com.bramenia.tutor.module.lessonhome

import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.module.lessonhome.api.ExerciseEntryService

internal class ExerciseEntryServiceLoader private constructor() : Function0<ExerciseEntryService> {
    override operator fun invoke(): ExerciseEntryService {
        return createService()
    }

    /**
     * createRetrofit is called again on every invocation, so the timeout given here applies to
     * each service this loader hands out.
     */
    fun createService(): ExerciseEntryService {
        return RetrofitClient.createRetrofit(timeout = 6000).create(ExerciseEntryService::class.java)
    }

    companion object {

        val instance = ExerciseEntryServiceLoader()
    }
}
