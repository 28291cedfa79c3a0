/*
 * Creates the Retrofit service that loads keynote pages, using the shared client built with a
 * timeout of 12 * 1000 (12000).
 */
package com.bramenia.tutor.module.lessonhome.keynote

import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.module.lessonhome.api.KeynotePageService

internal object KeynotePageServiceFactory {

    fun createService(): KeynotePageService {
        val retrofit = RetrofitClient.createRetrofit(
            timeout = 12 * 1000
        )
        return retrofit.create(KeynotePageService::class.java)
    }
}
