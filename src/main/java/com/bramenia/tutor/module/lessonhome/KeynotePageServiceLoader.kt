/*
 * Supplies KeynotePageService proxies from RetrofitClient using timeout 12000, which is twice the
 * 6000 that most loaders in this package pass.
 */
package com.bramenia.tutor.module.lessonhome

import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.module.lessonhome.api.KeynotePageService

internal class KeynotePageServiceLoader private constructor() : Function0<KeynotePageService> {
    /**
     * invoke and createService give the same result; invoke exists so the instance works as a
     * Function0 supplier.
     */
    override operator fun invoke(): KeynotePageService {
        return createService()
    }

    fun createService(): KeynotePageService {
        return RetrofitClient.createRetrofit(timeout = 12000)
            .create(KeynotePageService::class.java)
    }

    companion object {

        val instance = KeynotePageServiceLoader()
    }
}
