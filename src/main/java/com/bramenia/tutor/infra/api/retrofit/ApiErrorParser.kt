/*
 * Only forwards to the exception's toApiError, giving Java callers a static entry point.
 */
package com.bramenia.tutor.infra.api.retrofit

import com.bramenia.tutor.infra.network.retrofit.TutorApiException

/**
 * Turns a failed Retrofit call's [TutorApiException] into an [ApiError2], whose error body is
 * read on first use.
 */
object ApiErrorParser {

    @JvmStatic
    fun parse(e: TutorApiException): ApiError2 = e.toApiError()
}
