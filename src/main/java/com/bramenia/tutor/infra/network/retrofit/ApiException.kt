package com.bramenia.tutor.infra.network.retrofit

/**
 * The name under which the coroutine callers catch [TutorApiException] (an HTTP or network
 * failure of a Retrofit call).
 */
typealias ApiException = TutorApiException
