/*
 * Contract for the app's infrastructure; the start time is a plain millisecond value from a clock
 * the caller chooses, and each implementation decides what to do with it.
 */
package com.bramenia.android.mediator.infra.core

/**
 * The infrastructure the application sets up at start: configured once with the debug and online
 * switches, started, told when the app started, and stopped when the app ends.
 */
interface InfraManager {
    fun configure(debug: Boolean, online: Boolean)
    fun start()
    fun stop()
    fun setAppStartTime(timeMillis: Long)
}
