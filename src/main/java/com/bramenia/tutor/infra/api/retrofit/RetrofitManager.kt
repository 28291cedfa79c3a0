/*
 * Every create form ends in RetrofitClient.create, so all services share that one client's setup.
 * releaseTag hands the tag to CallRegistry, which keeps the record of running calls.
 */
package com.bramenia.tutor.infra.api.retrofit

import com.bramenia.tutor.infra.network.retrofit.CallRegistry

/**
 * Entry point for the Retrofit services of the app's API: makes service proxies on the shared
 * [RetrofitClient], and cancels the calls made under a tag when their owner goes away.
 */
object RetrofitManager {

    /** A proxy of [serviceClass] on the default Retrofit instance. */
    @JvmStatic
    fun <T> create(serviceClass: Class<T>): T = RetrofitClient.create(serviceClass)

    /** Same as [create]. */
    @JvmStatic
    fun <T> createService(serviceClass: Class<T>): T = create(serviceClass)

    /** Cancels every call still running under [tag] (null cancels nothing). */
    @JvmStatic
    fun releaseTag(tag: String?) {
        CallRegistry.cancelByTag(tag)
    }

    /** Makes service proxies, as [RetrofitManager.create]. */
    object ServiceCreator {
        /**
         * ServiceCreator calls RetrofitClient directly rather than through RetrofitManager, with
         * the same result.
         */
        @JvmStatic
        fun <T> create(serviceClass: Class<T>): T = RetrofitClient.create(serviceClass)
    }
}
