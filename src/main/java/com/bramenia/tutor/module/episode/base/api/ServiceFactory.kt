/*
 * Builds Retrofit service objects by handing the interface class to RetrofitClient.create;
 * @JvmStatic lets Java callers write ServiceFactory.create(...).
 */
package com.bramenia.tutor.module.episode.base.api

import com.bramenia.tutor.infra.api.retrofit.RetrofitClient

/**
 * Makes the Retrofit services of the episode APIs, on the app's shared Retrofit client (its host,
 * common parameters and interceptors).
 */
class ServiceFactory {

    companion object {

        @JvmStatic
        fun <T> create(serviceClass: Class<T>): T = RetrofitClient.create(serviceClass)
    }
}
