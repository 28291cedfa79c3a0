package com.vallenix.tutor.api.retrofit

/**
 * The retrofit APIs' base under this package's name: the infra BaseApi, which registers each
 * call under the API's tag so that the tag's calls can be cancelled together.
 */
typealias BaseApi = com.bramenia.tutor.infra.api.retrofit.BaseApi
