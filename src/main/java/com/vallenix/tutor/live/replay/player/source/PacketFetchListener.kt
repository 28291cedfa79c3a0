/*
 * Callback raised when a chunk read yields no data.
 */
package com.vallenix.tutor.live.replay.player.source

interface PacketFetchListener {
    fun onMissingData()
}
