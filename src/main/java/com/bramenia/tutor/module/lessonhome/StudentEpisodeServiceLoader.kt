/*
 * Supplies StudentEpisodeService proxies from RetrofitClient with timeout 12000, the longer of the
 * two timeouts used by loaders in this package.
 */
package com.bramenia.tutor.module.lessonhome

import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.module.lessonhome.api.StudentEpisodeService

internal class StudentEpisodeServiceLoader private constructor() : Function0<StudentEpisodeService> {
    /**
     * Delegates to createService, so both routes yield an identically configured service.
     */
    override operator fun invoke(): StudentEpisodeService {
        return createService()
    }

    fun createService(): StudentEpisodeService {
        return RetrofitClient.createRetrofit(timeout = 12000).create(StudentEpisodeService::class.java)
    }

    companion object {

        val instance = StudentEpisodeServiceLoader()
    }
}
