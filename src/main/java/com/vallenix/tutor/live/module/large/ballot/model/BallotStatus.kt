/*
 * Ballot lifecycle states, where isStarted is true for every state except IDLE.
 */
package com.vallenix.tutor.live.module.large.ballot.model

/**
 * desc  : 投票状态机.
 */

enum class BallotStatus(private val _started: Boolean) {

    IDLE(false),

    STARTED(true),

    SUBMITTING(true),

    SUBMITTED(true);

    val isStarted: Boolean
        get() = _started

}
