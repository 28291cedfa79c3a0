/*
 * Single-method contract BallotModel uses to fetch a ballot's vote asynchronously.
 */
package com.vallenix.tutor.live.module.large.ballot.model

import com.vallenix.tutor.live.data.ballot.Vote

interface BallotActionHandler {
    fun fetchVote(ballotId: Long, callback: ResultCallback<Vote>)
}
