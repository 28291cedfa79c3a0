/*
 * Talks to BallotApi for one episode. The vote check suspends on the IO dispatcher and returns a
 * Boolean. Submit and cancel launch fire-and-forget requests on GlobalScope, so they return at
 * once and report no outcome to the caller.
 */
package com.vallenix.tutor.live.module.group.videointeraction

import com.vallenix.tutor.live.data.ballot.Choice
import com.vallenix.tutor.live.network.api.BallotApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BallotRemoteDataSource(val episodeId: Int) : BallotInteractionContract.BallotDataSource {

    private val ballotApi by lazy { BallotApi() }

    // Any failure is treated as "not voted"
    override suspend fun hasVoted(ballotId: Long): Boolean = withContext(Dispatchers.IO) {
        try {
            val response = ballotApi.fetchVote2(episodeId, ballotId).execute()
            // A non-successful response or a missing body gives null, which the elvis below turns
            // into 0 and so into false; only a choice whose count is above zero counts as voted.
            val voted = if (response.isSuccessful)
                response.body()?.choice
            else
                null
            voted?.count() ?: 0 > 0
        } catch (t: Throwable) {
            false
        }
    }

    override fun submitChoice(ballotId: Long, choice: Choice) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                ballotApi.submitVote2(episodeId, ballotId, choice).execute()
            } catch (e: Throwable) {
            }
        }
    }

    override fun cancelChoice(ballotId: Long, choice: Choice) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                ballotApi.submitSubscribedVote(episodeId, ballotId, choice).execute()
            } catch (e: Throwable) {
            }
        }
    }
}
