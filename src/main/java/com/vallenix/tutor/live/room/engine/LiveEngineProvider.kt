/*
 * Lets callers add and remove live-room callbacks and obtain the live engine service, which may be
 * null.
 */
package com.vallenix.tutor.live.room.engine

import com.vallenix.tutor.engine.agent.audio.AclProtocol
import com.vallenix.tutor.engine.agent.callback.live.LiveRoomCallback

interface LiveEngineProvider {
    fun addCallback(callback: LiveRoomCallback)
    fun removeCallback(callback: LiveRoomCallback)
    fun getLiveEngineService(): AclProtocol?
}
