/*
 * Fallback that records what it is told and does nothing more; its public getters let callers read
 * back the two switches, the running flag and the start time.
 */
package com.bramenia.android.mediator.infra.core

/**
 * What ServiceLocator hands out when no module registered an InfraManager: it keeps the settings
 * and the running state it is given, and has nothing else to start.
 */
class DefaultInfraManager : InfraManager {
    /**
     * Values before any call: not debug, online, not started and a start time of 0.
     */
    var isDebug = false
        private set
    var isOnline = true
        private set
    var isStarted = false
        private set
    var appStartTime = 0L
        private set

    override fun configure(debug: Boolean, online: Boolean) {
        isDebug = debug
        isOnline = online
    }

    /**
     * start and stop only set the flag, so repeated calls leave the same state.
     */
    override fun start() {
        isStarted = true
    }

    override fun stop() {
        isStarted = false
    }

    override fun setAppStartTime(timeMillis: Long) {
        appStartTime = timeMillis
    }
}
