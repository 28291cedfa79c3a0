/*
 * A top-level Retrofit implementation of WebAppService, created once from ApiClient's shared
 * Retrofit instance.
 */
package com.vallenix.tutor.live.download.webapp

import com.vallenix.tutor.live.network.api.ApiClient

val webAppService = ApiClient.getRetrofit().create(WebAppService::class.java)
