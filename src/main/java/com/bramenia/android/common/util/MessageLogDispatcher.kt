/*
 * Forwards every main-Looper message-logging line to each registered Printer. The dispatcher
 * installs itself on the main Looper only while at least one logger is registered. All three
 * methods lock on the object, so the set cannot change while println iterates over it.
 */
package com.bramenia.android.common.util

import android.os.Looper
import android.util.Printer

object MessageLogDispatcher : Printer {

    private val loggers by lazy { HashSet<Printer>() }

    override fun println(message: String?) {
        synchronized(this) {
            loggers.forEach {
                it.println(message)
            }
        }
    }

    @Synchronized
    fun addLogger(logger: Printer) {
        // This is checked before adding, so the Looper hook is set only when the set goes from
        // empty to non-empty. Adding the same logger twice leaves the HashSet unchanged.
        val shouldSet = loggers.isEmpty()
        loggers.add(logger)
        if (shouldSet) {
            Looper.getMainLooper().setMessageLogging(this)
        }
    }

    @Synchronized
    fun removeLogger(logger: Printer) {
        loggers.remove(logger)
        if (loggers.isEmpty()) {
            Looper.getMainLooper().setMessageLogging(null)
        }
    }
}
