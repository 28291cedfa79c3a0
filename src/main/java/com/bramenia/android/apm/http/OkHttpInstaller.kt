/*
 * Keeps one replaceable listener factory that every client built through apply consults for each
 * call.
 */
package com.bramenia.android.apm.http

import okhttp3.EventListener
import okhttp3.OkHttpClient

/**
 * Holds the OkHttp event listener factory that APM's HTTP monitor installs; the app's OkHttp
 * clients take it through [apply] when they are built, and ask for it at each call, since APM
 * installs it after the app config is fetched, when the shared client already stands.
 */
object OkHttpInstaller {
    /**
     * Volatile so a factory installed on one thread is seen by calls running on other threads.
     */
    @Volatile
    private var factory: EventListener.Factory? = null

    @JvmStatic
    fun install(factory: EventListener.Factory) {
        this.factory = factory
    }

    @JvmStatic
    fun apply(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        // Calls started before any install get EventListener.NONE.
        builder.eventListenerFactory { call -> factory?.create(call) ?: EventListener.NONE }
        return builder
    }
}
