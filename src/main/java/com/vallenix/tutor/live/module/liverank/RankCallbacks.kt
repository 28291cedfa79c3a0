package com.vallenix.tutor.live.module.liverank

import com.vallenix.tutor.live.network.ApiError

object RankCallbacks {
    /**
     * The type parameter T is the rank payload handed to onSuccess; a failure goes to onError with
     * ApiError.
     */
    interface Callback2<T> {
        fun onSuccess(rankData: T)
        fun onError(apiError: ApiError)
    }
}
