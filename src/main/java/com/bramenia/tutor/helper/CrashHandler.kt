package com.bramenia.tutor.helper

import kotlin.jvm.JvmStatic

object CrashHandler : Thread.UncaughtExceptionHandler {

    private var defaultHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * Install the CrashHandler as the default uncaught exception handler, keeping the previous one to forward to.
     */
    @JvmStatic
    fun install() {
        // Keeps the earlier handler so crashes still reach it. Calling install twice would store
        // this object as its own previous handler.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(t: Thread?, e: Throwable?) {
        // Forwards every crash unchanged; when there was no previous handler, the crash is
        // silently dropped here.
        defaultHandler?.uncaughtException(t, e)
    }
}
