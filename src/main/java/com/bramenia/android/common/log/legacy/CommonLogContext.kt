/*
 * Keeps the application context that init gives it, for later reads.
 */
package com.bramenia.android.common.log.legacy

import android.content.Context

/**
 * Holds the application context for the legacy log database, which is built on first use.
 */
object CommonLogContext {
    private lateinit var appContext: Context

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    /**
     * Throws UninitializedPropertyAccessException if called before init.
     */
    @JvmStatic
    fun getAppContext(): Context = appContext
}
