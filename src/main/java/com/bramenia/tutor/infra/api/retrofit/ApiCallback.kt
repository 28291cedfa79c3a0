/*
 * Callback base class with no-op success, error and finish hooks, where unauthorized responses go
 * to login by default.
 */
package com.bramenia.tutor.infra.api.retrofit

import com.bramenia.tutor.infra.api.ApiErrorHandler

abstract class ApiCallback<R> {

    open fun onSuccess(data: R) {
    }

    open fun onError(apiError: ApiError2) {

    }

    open fun onFinish() {

    }

    open fun onUnauthorized() {
        ApiErrorHandler.goToLogin()
    }
}
