/*
 * Thrown when a count or size read from chunk bytes is out of range.
 */
package com.vallenix.tutor.live.replay.player.data

class ChunkParseException(message: String): Exception(message)
