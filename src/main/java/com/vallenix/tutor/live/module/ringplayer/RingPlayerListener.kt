/*
 * Receives a callback when a bell started by RingPlayer finishes playing.
 */
package com.vallenix.tutor.live.module.ringplayer

interface RingPlayerListener {
    fun onPlayEnd()
}
