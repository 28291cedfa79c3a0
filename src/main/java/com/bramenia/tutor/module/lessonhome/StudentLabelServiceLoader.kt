/*
 * Builds StudentLabelService proxies through RetrofitClient with timeout 12000, exposed through
 * the companion instance as a Function0 supplier.
 */
package com.bramenia.tutor.module.lessonhome

import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.module.lessonhome.api.StudentLabelService

internal class StudentLabelServiceLoader private constructor() : Function0<StudentLabelService> {
    override operator fun invoke(): StudentLabelService {
        return createService()
    }

    /**
     * createRetrofit receives the timeout on every call rather than once when the loader is
     * constructed.
     */
    fun createService(): StudentLabelService {
        return RetrofitClient.createRetrofit(timeout = 12000)
            .create(StudentLabelService::class.java)
    }

    companion object {

        val instance = StudentLabelServiceLoader()
    }
}
