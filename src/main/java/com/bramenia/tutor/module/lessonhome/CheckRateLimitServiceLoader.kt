/*
 * Builds CheckRateLimitService proxies from a RetrofitClient configured with timeout 6000, exposed
 * as a no-argument function.
 */
package com.bramenia.tutor.module.lessonhome

import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.module.lessonhome.api.CheckRateLimitService

/**
 * Implementing Function0 lets the instance be passed wherever a () -> CheckRateLimitService
 * supplier is expected.
 */
internal class CheckRateLimitServiceLoader private constructor() : Function0<CheckRateLimitService> {
    override operator fun invoke(): CheckRateLimitService {
        return createService()
    }

    fun createService(): CheckRateLimitService {
        return RetrofitClient.createRetrofit(timeout = 6000).create(CheckRateLimitService::class.java)
    }

    companion object {

        val instance = CheckRateLimitServiceLoader()
    }
}
