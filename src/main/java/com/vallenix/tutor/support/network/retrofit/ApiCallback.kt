package com.vallenix.tutor.support.network.retrofit

/**
 * The retrofit APIs' result callback under this package's name: the infra ApiCallback, told of
 * the parsed data on success or of the ApiError2 on failure.
 */
typealias ApiCallback<R> = com.bramenia.tutor.infra.api.retrofit.ApiCallback<R>
