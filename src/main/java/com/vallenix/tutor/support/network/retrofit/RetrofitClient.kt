package com.vallenix.tutor.support.network.retrofit

/**
 * The app's Retrofit client under this package's name: the infra RetrofitClient, which makes
 * the API services on the shared OkHttp client and the app's API host.
 */
typealias RetrofitClient = com.bramenia.tutor.infra.api.retrofit.RetrofitClient
