/*
 * Copies a TutorApiException's code, response error body and message into an ApiError2.
 */
package com.bramenia.tutor.infra.api.retrofit

import com.bramenia.tutor.infra.network.retrofit.TutorApiException

/**
 * 将 [TutorApiException] 统一封装成 [ApiError2]
 */
fun TutorApiException.toApiError(): ApiError2 {
    return ApiError2(this.code, this.response?.errorBody(), this.errorMessage)
}
