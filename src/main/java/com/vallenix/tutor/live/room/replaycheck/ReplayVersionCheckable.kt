/*
 * Contract for a room service that starts a replay version check.
 */
package com.vallenix.tutor.live.room.replaycheck

interface ReplayVersionCheckable {
    fun checkReplayVersion()
}
