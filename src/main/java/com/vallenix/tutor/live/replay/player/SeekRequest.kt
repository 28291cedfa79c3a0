/*
 * Pairs a seek id and target npt with a mutable confirmation flag.
 */
package com.vallenix.tutor.live.replay.player

class SeekRequest(
    val seekId: Int,
    val npt: Long,
    var confirmed: Boolean = false
)
