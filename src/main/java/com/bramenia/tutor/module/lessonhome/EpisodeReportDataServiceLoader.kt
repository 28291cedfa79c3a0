/*
 * Creates an EpisodeReportDataService proxy through RetrofitClient with timeout 6000 each time it
 * is invoked.
 */
package com.bramenia.tutor.module.lessonhome

import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.module.lessonhome.api.EpisodeReportDataService

internal class EpisodeReportDataServiceLoader private constructor() : Function0<EpisodeReportDataService> {
    override operator fun invoke(): EpisodeReportDataService {
        return createService()
    }

    fun createService(): EpisodeReportDataService {
        return RetrofitClient.createRetrofit(timeout = 6000).create(EpisodeReportDataService::class.java)
    }

    companion object {

        /**
         * This is the only instance, since the constructor is private, and it holds no state of
         * its own.
         */
        val instance = EpisodeReportDataServiceLoader()
    }
}
