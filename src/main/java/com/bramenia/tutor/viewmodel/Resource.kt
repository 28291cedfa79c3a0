/*
 * Pairs a loaded value with its Status, and with the exception only when built through error.
 */
package com.bramenia.tutor.viewmodel

import com.bramenia.tutor.infra.api.base.NetApiException

data class Resource<out T>(val status: Status, val data: T?, val exception: NetApiException?) {

    companion object {
        /**
         * Data defaults to null in every factory, so callers may pass it or leave it out.
         */
        fun <T> success(data: T? = null): Resource<T> =
            Resource(Status.SUCCESS, data, null)

        fun <T> error(exception: NetApiException, data: T? = null): Resource<T> =
            Resource(Status.ERROR, data, exception)

        fun <T> loading(data: T? = null): Resource<T> =
            Resource(Status.LOADING, data, null)
    }

}
